package app.ui.resource

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Looks up a drawable resource for the bindings (vector and tinted drawables included). */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun resolveDrawable(context: Context, id: Int): Drawable? = getDrawable(context, id)
}
