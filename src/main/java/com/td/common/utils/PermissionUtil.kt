/*
 * Returns true only when every permission passed is granted, stopping at the first denied one; an
 * empty list returns true.
 */
package com.td.common.utils

import android.content.Context
import android.content.pm.PackageManager

import isAdEnabled.DrawableUtil

object PermissionUtil {

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean {

        for (perm in perms) {
            val res: Int = DrawableUtil.checkSelfPermission(context, perm)
            if (res != PackageManager.PERMISSION_GRANTED) return false
        }
        return true;
    }

}
