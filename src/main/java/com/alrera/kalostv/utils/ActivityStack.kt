package com.alrera.kalostv.utils

import android.app.Activity

/**
 * The live activities as callers ask for them; ActivityTracker keeps the list.
 */
class ActivityStack private constructor() {
    fun getActivities(): List<Activity> = ArrayList(ActivityTracker.activityCache)

    companion object {
        @JvmField
        val instance = ActivityStack()

        fun getActivities(): List<Activity> = instance.getActivities()

        @JvmStatic
        fun getActivityList(): List<Activity> = instance.getActivities()
    }
}
