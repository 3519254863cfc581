/*
 * Builds toast views with a rounded background and a chosen text color, and attaches them to the
 * one Toast each instance holds. Callers set up an instance through showMessage, showResource,
 * showLong or setVerticalOffset, then call show. The setup methods only set the view, duration and
 * gravity and never display anything themselves. The companion helpers create a throwaway instance
 * just to return an inflated view, so that instance's Toast is never used.
 */
package app.util2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import app.web.layout.ResourceHelper

import com.alrera.kalostv.R

class CustomToast @JvmOverloads constructor(
    gravity: Int = 0
) {

    /**
     * Every inflation and string lookup in this class goes through this context, which is taken
     * from ResourceHelper when the instance is created.
     */
    private val context: ContextWrapper = ResourceHelper.ActivityUtils.getAppContext()
    val toast: Toast = Toast(context)

    companion object {


        // Dark preset with a semi-transparent black background and white text. Only the View is
        // returned, so the caller must attach and show it.
        fun createDarkToast(message: String): View {
            return CustomToast().buildView(0xCC000000.toInt(), Color.WHITE, message)
        }

        fun createLightToast(message: String): View {
            return CustomToast().buildView(0xA3FFFFFF.toInt(), Color.BLACK, message)
        }
    }

    /** 设置 Toast 居中显示，并指定垂直偏移像素 */
    fun setVerticalOffset(px: Int) {
        toast.setGravity(Gravity.CENTER, 0, px)
    }

    fun showWithBackground(@ColorInt backgroundColor: Int, message: String) {
        val view = buildView(backgroundColor, Color.WHITE, message)
        toast.duration = 2000
        toast.view = view
    }

    /**
     * Inflates custom_toast and styles its toast_text. The rounded background goes on the
     * TextView, not on the root view, with a 10dp corner radius that DimenUtils converts to
     * pixels.
     */
    fun buildView(@ColorInt backgroundColor:Int, @ColorInt textColor: Int, message: String): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_toast, null)
        val toastText = view.findViewById<TextView>(R.id.toast_text)
        toastText.text = message
        toastText.setTextColor(textColor)


        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DimenUtils.dipToPx(10f).toFloat() // 圆角半径
            setColor(backgroundColor)
        }
        toastText.background = bg




        return view
    }

    /** 设置 Toast 内容，支持传入字符串资源ID */
    fun showResource(@StringRes textResId: Int) {
        val message = context.getString(textResId)
        showWithBackground(0xCC000000.toInt(),message)
        // Gravity is reset to centre with no offset on every call, which overrides any earlier
        // setVerticalOffset.
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    /** 设置 Toast 内容，支持直接字符串 */
    fun showMessage(message: String): CustomToast {
        showWithBackground(0xCC000000.toInt(),message)
        toast.setGravity(Gravity.CENTER, 0, 0)
        // Returns this so the call can chain straight into show().
        return this
    }

    fun setMessage(@StringRes textResId: Int) = showResource(textResId)

    fun setMessage(message: String) = showMessage(message)

    fun setText(message: String) = showMessage(message)

    /**
     *  显示 Toast
     */
    fun show(){
       toast.show()
    }

    /**
     * Works like showMessage but with Toast.LENGTH_LONG. It still needs show() afterwards.
     */
    fun showLong(message: String){

        val view = buildView(0xCC000000.toInt(), Color.WHITE, message)

        toast.duration = Toast.LENGTH_LONG
        toast.view = view

        toast.setGravity(Gravity.CENTER, 0, 0)
    }

}
