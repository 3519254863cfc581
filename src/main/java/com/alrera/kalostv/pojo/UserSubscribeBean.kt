/*
 * Subscription payload plus helpers that parse "yyyy-MM-dd HH:mm:ss" timestamps using the device's
 * default locale.
 */
package com.alrera.kalostv.pojo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class UserSubscribeBean(
    val subscribe_info: List<UserSubscribeInfoBean>? = null,
    val can_get_bonus: Boolean? = false
)

/**
 * Reformats a timestamp to "MM/dd yyyy". Malformed input makes parse throw ParseException rather
 * than return null.
 */
fun convertToMMDDYYYY(time:String):String?{
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val outputFormat = SimpleDateFormat("MM/dd yyyy", Locale.getDefault())
    val date = inputFormat.parse(time)
    return if (date != null) {
        outputFormat.format(date)
    } else {
        null
    }

}
/**
 * Returns the latest deadline among entries whose level, with null counted as 0, is below 4, in
 * the input pattern. Returns null when none qualify.
 */
fun findLatestTime(timeList: MutableList<UserSubscribeInfoBean>): String? {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var latestDate:Date? = null

    for (element in timeList) {
        // Only subscriptions below level 4 count towards the latest deadline
        if(element.level?:0<4){
            val currentDate = element.deadline_date?.let { format.parse(it) }
            // Because after() is strict, the earlier of two equal deadlines is kept. A null
            // deadline is only taken while nothing has been found.
            if (latestDate == null || (currentDate?.after(latestDate) == true)) {
                latestDate = currentDate
            }
        }


    }

    return if (latestDate != null) {
        format.format(latestDate)
    } else {
        null
    }
}
