package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Shows a blurred backdrop: the thumbnail handed in (already shrunk by [scaleFactor]) is stretched
 * back over the whole view with bitmap filtering, which smooths it into a blur.
 */
class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    var blurRadius = 0
    var source: View? = null
    var needsRedraw = false
    var scaleFactor = 4
    var capturing = false
    var frameIndex = 0
    private var thumbBitmap: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dst = Rect()

    fun getThumbBitmap(): Bitmap? = thumbBitmap

    fun setThumbBitmap(bitmap: Bitmap?) {
        thumbBitmap = bitmap
        needsRedraw = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = thumbBitmap ?: return
        dst.set(0, 0, width, height)
        canvas.drawBitmap(bitmap, null, dst, paint)
        needsRedraw = false
    }
}
