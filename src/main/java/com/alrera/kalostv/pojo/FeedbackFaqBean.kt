/*
 * Holds one FAQ question and answer from the q and a JSON keys, plus an observable expanded flag
 * for the UI. It can be written to and rebuilt from a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: question, answer, then the flag.
 */
package com.alrera.kalostv.pojo

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean

import com.alrera.kalostv.R

import com.google.gson.annotations.SerializedName

import app.web.layout.ResourceHelper

data class FeedbackFaqBean(
    @SerializedName("q") var question: String? = null,
    @SerializedName("a") var answer: String? = null,
    var isExpended: ObservableBoolean = ObservableBoolean(false)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Picks the up arrow while expanded and the down arrow otherwise, using the flag's value at
     * the moment of the call.
     */
    fun iconRes(): Drawable {
        return if(isExpended.get()) ResourceHelper.getDrawable(R.drawable.vc_feedback_arrow_up) else ResourceHelper.getDrawable(R.drawable.vc_feedback_arrow_down)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(question)
        out.writeString(answer)
        out.writeParcelable(isExpended,flags)
    }

    class Creator : Parcelable.Creator<FeedbackFaqBean> {
        override fun createFromParcel(parcel: Parcel): FeedbackFaqBean {
            // Reads back in write order; the cast fails if a null flag was read.
            return FeedbackFaqBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<ObservableBoolean>(FeedbackFaqBean::class.java.classLoader) as ObservableBoolean
            )
        }

        override fun newArray(size: Int): Array<FeedbackFaqBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackFaqBean> = Creator()
    }

}
