/*
 * Holds the paints and colours used to draw shadows, together with shared gradient stop tables.
 * The constructor builds the paints and derives the shadow tones, and setShadowColor can later
 * change those tones on an existing instance.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {

    /**
     * The colour arrays start as all zeros, which means fully transparent, until something fills
     * them. Because they are static, every instance shares them.
     */
    public static final int[] threeStopShadowColors = new int[3];
    public static final float[] threeStopShadowRatios = new float[] {0f, .5f, 1f};
    public static final int[] fourStopShadowColors = new int[4];
    public static final float[] fourStopShadowRatios = new float[] {0f, 0.0f, 0.5f, 1f};

    public Paint clearPaint;

    public final Paint ambientPaint;
    public int ambientColor;
    public int penumbraColor;
    public int umbraColor;

    public final Paint shadowPaint;

    public final Paint edgePaint;

    public final Path shadowPath = new Path();

    public ShadowRenderer() {
        clearPaint = new Paint();
        ambientPaint = new Paint();
        // This call has to come after ambientPaint is created, because it calls setColor on that
        // paint.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        shadowPaint = new Paint(Paint.DITHER_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The copy is taken after setStyle, so edgePaint inherits both the dither flag and the
        // FILL style from shadowPaint.
        edgePaint = new Paint(shadowPaint);
    }

    // Derives the three shadow tones from the given color with alpha 68, 20 and 0.
    public void setShadowColor(int cornerShadowColor) {
        // An alpha of 68 out of 255 gives about 27% opacity, so black becomes 0x44000000, and an
        // alpha of 20 gives 0x14000000.
        ambientColor = ColorUtils.setAlphaComponent(cornerShadowColor, 68);
        penumbraColor = ColorUtils.setAlphaComponent(cornerShadowColor, 20);
        umbraColor = ColorUtils.setAlphaComponent(cornerShadowColor, 0);
        ambientPaint.setColor(ambientColor);
    }
}
