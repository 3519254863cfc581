/*
 * Callback interface that receives a ComponentActivity through its single method.
 */
package app.activity.listener

import androidx.activity.ComponentActivity

interface ComponentActivityCallback {
    fun onActivity(activity: ComponentActivity)
}
