/*
 * Holds one task's counts, detail text, open URL, sequence, type, bonus and local status, and
 * makes it Parcelable so Android can pass it between components. writeToParcel and
 * Creator.createFromParcel walk the fields in one fixed order, with the nullable sequence preceded
 * by a presence flag, so any field added or moved must change in both.
 */
package com.alrera.kalostv.pojo

import android.os.Parcel
import android.os.Parcelable

data class FireflyTask(
    var taskId: String = "",
    var taskCount: Int = 0,
    var taskCompleteCount: Int = 0,
    var taskDetail: String? = "",
    var taskOpenUrl: String? = "",
    var taskSequence: Int? = 0,
    var taskType: Int = 0,
    var taskBonus: Int = 0,
    var localTaskStatus: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireflyTask> = Creator()
    }

    class Creator : Parcelable.Creator<FireflyTask> {
        /**
         * Rebuilds the task by reading values in writeToParcel's order; for the sequence, a flag
         * of 0 gives null, while a flag of 1 followed by 7 gives 7.
         */
        override fun createFromParcel(parcel: Parcel): FireflyTask {
            return FireflyTask(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FireflyTask?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeInt(taskCount)
        dest.writeInt(taskCompleteCount)
        dest.writeString(taskDetail)
        dest.writeString(taskOpenUrl)
        // A leading 0/1 marks whether taskSequence is present
        taskSequence.let {
            if (null == it) {
               dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeInt(taskType)
        dest.writeInt(taskBonus)
        dest.writeInt(localTaskStatus)
    }
}
