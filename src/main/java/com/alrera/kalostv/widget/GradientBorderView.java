/*
 * Draws a thin rounded outline stroked with a diagonal grey-to-white gradient. onSizeChanged
 * builds the gradient, the inset rectangle and the corner radius, and onDraw only strokes them, so
 * drawing depends on a size change having happened first.
 */
package com.alrera.kalostv.widget;

import app.util2.DimenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class GradientBorderView extends View {
    public RectF bounds;
    public final Paint borderPaint;
    public final float strokeWidth = DimenUtils.dipToPx(1);
    /**
     * Replaced by the view height on every size change.
     */
    public int cornerRadius = DimenUtils.dipToPx(100);

    public GradientBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change so that it spans the current top-left to bottom-right
        // corner.
        LinearGradient linearGradient = new LinearGradient(
                0, 0, getWidth(), getHeight(),
                new int[]{Color.parseColor("#ffAAAAAA"), Color.parseColor("#ffffffff")},
                null,
                Shader.TileMode.CLAMP
        );
        borderPaint.setShader(linearGradient);

        // Inset by half the stroke width, since the stroke is centred on the path and would
        // otherwise be cut at the edges.
        bounds = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        cornerRadius = h;
    }
}
