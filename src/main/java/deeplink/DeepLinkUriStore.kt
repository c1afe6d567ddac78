package deeplink

import android.net.Uri
import errors.DataError
import result.DataResult

/**
 * The app's one store of the last opened deep link.
 */
class DeepLinkUriStore : DeepLinkUriProvider {
    @Volatile
    var deepLinkUri: Uri? = null

    override fun getDeepLinkUri(): DataResult<Uri> =
        deepLinkUri?.let { DataResult.Success(it) } ?: DataResult.Failure(DataError("no deep link"))
}
