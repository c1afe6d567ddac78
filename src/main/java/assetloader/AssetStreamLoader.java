/*
 * Supplies time-zone rules to the ThreeTen backport from a bundled Android asset. ThreeTen calls
 * initializeProviders, which opens the named asset, parses it into a TzdbZoneRulesProvider and
 * registers that provider globally.
 */
package assetloader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetStreamLoader extends ZoneRulesInitializer {

    public final Context context;
    public final String fileName;

    public AssetStreamLoader(Context contextInput, String assetInput) {
        this.context = contextInput;
        this.fileName = assetInput;
    }

    @Override
    public void initializeProviders() {
        // The stream is closed in finally, before the provider is registered, whether or not it
        // was built.
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = this.context.getAssets().open(this.fileName);
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException ex) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException that
            // carries the file name, so zone setup stops instead of going on with no rules.
            throw new IllegalStateException(this.fileName + " missing from assets", ex);
        } finally {
            // A failure while closing is swallowed, so it cannot hide an exception already thrown
            // from the try block.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException exx) {
                //ignore, not much we can do.
            }
        }
        // Reached only when parsing succeeded, because every failure in the try block leaves by
        // exception.
        ZoneRulesProvider.registerProvider(provider);
    }

}
