/*
 * Holds the paints, path and gradient stops for drawing a fading shadow, spreading one base color
 * into three alpha steps. It defaults to black.
 */
package drawing.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import colors.ColorUtils;

public final class ShadowRenderer {

    public static final int[] edgeColors = new int[3];

    public static final float[] edgePositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
	
	@NonNull
    public final Paint shadowPaint = new Paint();
	@NonNull
	public final Paint cornerPaint;
	@NonNull
	public final Paint edgePaint;
	
	public ShadowRenderer(){
		setColor(Color.BLACK);
		
		// clearPaint is declared further down, but every field initializer runs before the
		// constructor body, so it already exists here.
		clearPaint.setColor(Color.TRANSPARENT);
		
		// Flag 4 is Paint.DITHER_FLAG; edgePaint then copies this paint's flags and fill style.
		cornerPaint = new Paint(4);
		cornerPaint.setStyle(Paint.Style.FILL);
		
		edgePaint = new Paint(cornerPaint);
	}
	
	public int endColor;
	public int midColor;
	public int startColor;
	
	public final Path shadowPath = new Path();
	
	public final Paint clearPaint = new Paint();

    public final void setColor(int color) {
        // For black, alphas 68, 20 and 0 give 0x44000000, 0x14000000 and a fully transparent
        // 0x00000000.
        startColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(startColor);
    }
}
