/*
 * Video lifecycle callbacks that override nothing, keeping every default.
 */
package app.ui

import com.google.android.gms.ads.VideoController

class VideoLifecycleAdapter : VideoController.VideoLifecycleCallbacks()
