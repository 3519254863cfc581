package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's bundled fonts (res/font) by resource id. */
object FontLoader {

    @JvmStatic
    fun load(fontResId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontResId)

    @JvmStatic
    fun loadFont(fontResId: Int, context: Context): Typeface? = load(fontResId, context)

    @JvmStatic
    fun getFont(fontResId: Int, context: Context): Typeface? = load(fontResId, context)

    @JvmStatic
    fun loadTypeface(fontResId: Int, context: Context): Typeface? = load(fontResId, context)

    /** Receives a font fetched asynchronously. */
    interface FontCallback {
        fun applyTypeface(typeface: Typeface?)
    }
}
