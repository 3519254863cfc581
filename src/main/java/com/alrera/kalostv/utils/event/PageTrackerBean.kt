/*
 * Holds a page id, name and timestamp and moves them between components, either by Java
 * serialization or as a Parcelable, with CREATOR rebuilding exactly what writeToParcel wrote.
 */
package com.alrera.kalostv.utils.event

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PageTrackerBean : Serializable, Parcelable {
    var pageId: String? = null

    var pageName: String? = null

    var timestamp: Long = 0

    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID = 6861998832410618843L

        @JvmField
        val CREATOR: Parcelable.Creator<PageTrackerBean?> = object : Parcelable.Creator<PageTrackerBean?> {
            // Reads the fields in the same order writeToParcel writes them: name, id, then
            // timestamp. Changing one order without the other swaps name and id.
            override fun createFromParcel(source: Parcel): PageTrackerBean {
                val bean = PageTrackerBean()
                bean.pageName = source.readString()
                bean.pageId = source.readString()
                bean.timestamp = source.readLong()
                return bean
            }

            override fun newArray(size: Int): Array<PageTrackerBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageName)
        dest.writeString(pageId)
        dest.writeLong(timestamp)
    }
}
