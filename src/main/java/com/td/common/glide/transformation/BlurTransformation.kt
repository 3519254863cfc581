/*
 * Glide bitmap transformation that draws the source into a pooled bitmap shrunk by sampling, then
 * blurs it with radius, trying RenderScript first. The cache key, hashCode and equals are built
 * from radius and sampling only, so two instances with equal settings share cached results
 * whatever their context.
 */
package com.td.common.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import com.td.common.glide.load.Key
import com.td.common.glide.load.engine.bitmap_recycle.BitmapPool
import com.td.common.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image after downscaling it by [sampling].
 */
public class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    public val radius: Int = 30,
    public val sampling: Int = 2
) : BitmapTransformation() {
    private val transformationName: String = "com.td.common.glide.transformation.BlurTransformation"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The name, radius and sampling are joined as text, so radius 30 and sampling 2 append
        // "302".
        val uniqueId = transformationName + radius + sampling
        messageDigest.update(uniqueId.toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val shrinkSize = sampling
        // This uses integer division: a 1001x600 source with sampling 2 gives a 500x300 bitmap,
        // and a sampling of 0 throws. outWidth and outHeight are not consulted.
        val result = pool.get(toTransform.width / shrinkSize, toTransform.height / shrinkSize, Bitmap.Config.ARGB_8888)
        result.density = toTransform.density
        val canvas = Canvas(result)
        // Scaling the canvas lets the full-size source be drawn at the origin and land exactly in
        // the smaller bitmap; the filter flag smooths the downscale.
        canvas.scale(1 / shrinkSize.toFloat(), 1 / shrinkSize.toFloat())
        canvas.drawBitmap(toTransform, 0f, 0f, Paint().apply {
            flags = Paint.FILTER_BITMAP_FLAG
        })
        // Falls back to the plain blur when RenderScript fails.
        return try {
            RSBlur.blur(context, result, radius)
        } catch (e: RSRuntimeException) {
            FastBlur.blur(result, radius, true)
        }
    }

    override fun hashCode(): Int {
        var result = transformationName.hashCode()
        result += 1000 * radius
        result += 10 * sampling
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

}
