package deeplink

import android.net.Uri
import result.DataResult

/** Gives the deep link the app was last opened with. */
interface DeepLinkUriProvider {
    fun getDeepLinkUri(): DataResult<Uri>
}
