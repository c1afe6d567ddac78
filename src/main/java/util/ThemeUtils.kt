package util

import android.content.Context
import android.util.TypedValue
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider

/**
 * Reads colours from a context's theme.
 */
object ThemeUtils {
    /** Whether the theme is one of Material's. */
    @JvmStatic
    fun isMaterialTheme(context: Context): Boolean {
        val value = TypedValue()
        return context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true) && value.data != 0
    }

    /** The theme's colour [attr], with the elevation overlay a surface at [elevation] gets. */
    @JvmStatic
    fun resolveColor(context: Context, elevation: Float, attr: Int): Int =
        ElevationOverlayProvider(context).compositeOverlayIfNeeded(MaterialColors.getColor(context, attr, 0), elevation)
}
