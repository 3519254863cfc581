/*
 * Describes one feedback category with a title and a numeric type, maps the type to an icon, and
 * can be sent through a Parcel. isSelected is declared in the body, not the constructor. So it is
 * left out of the Parcel, equals, hashCode and copy, and a rebuilt instance always starts
 * unselected.
 */
package com.alrera.kalostv.pojo

import app.web.layout.ResourceHelper

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.alrera.kalostv.R

data class FeedbackTypeBean(var title:String? = null, var type:Int = 1) : Parcelable {
    val isSelected = ObservableBoolean(false)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Types 2 to 6 each get their own icon; type 1, the default, and any other value fall back to
     * the others icon.
     */
    fun typeIcon():Drawable{
        return when (type){
            1 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_others)
            }
            2 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_encourage_us)
            }
            3 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_topup)
            }
            4 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_content)
            }
            5 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_account)
            }
            6 -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_task)
            }
            else -> {
                ResourceHelper.getDrawable(R.drawable.vc_feedback_others)
            }
        }
    }

    /**
     * Writes title, then type; createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(type)
    }

    class Creator : Parcelable.Creator<FeedbackTypeBean> {
        override fun createFromParcel(parcel: Parcel): FeedbackTypeBean {
            return FeedbackTypeBean(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FeedbackTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackTypeBean> = Creator()
    }


}
