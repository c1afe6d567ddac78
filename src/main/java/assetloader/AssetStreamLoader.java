package assetloader;

import android.content.Context;

import gx.c_2;
import gx.f_2;
import gx.g_2;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends f_2 {

    public final Context context;
    public final String fileName;

    public AssetStreamLoader(Context contextInput, String assetInput) {
        this.context = contextInput;
        this.fileName = assetInput;
    }

    public void a() {
        // The stream is closed in finally, before g_2.d(source) runs, whether or not c_2 was
        // built.
        InputStream is = null;
        c_2 source;
        try {
            is = this.context.getAssets().open(this.fileName);
            source = new c_2(is);
        } catch (IOException ex) {
            // A missing or unreadable asset becomes an unchecked IllegalStateException with the
            // IOException as cause.
            final String message = this.fileName + " missing from assets";
            throw new IllegalStateException(message, ex);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException exx) {
                //ignore, not much we can do.
            }
        }
        g_2.d(source);
    }

}
