/*
 * Receives a bitmap loaded by Glide and puts it into a custom notification that is already posted.
 * Both layouts get the image under the same view id, then the notification is rebuilt from the
 * same builder and reposted under the same id, which replaces the text-only version.
 */
package DalsaDex

import android.app.NotificationManager
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.alrera.kalostv.R

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationImageTarget(
    val bigViews: RemoteViews,
    val smallViews: RemoteViews,
    val context: ContextWrapper,
    val notificationId: Int,
    val builder: NotificationCompat.Builder
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        Log.d("showNotification", "onResourceReady")

        bigViews.setImageViewBitmap(R.id.notify_image, bitmap)
        smallViews.setImageViewBitmap(R.id.notify_image, bitmap)

        val notificationManager =
            context.getSystemService("notification") as NotificationManager
        // The builder still holds these RemoteViews objects, so build() picks up the image just
        // set.
        notificationManager.notify(notificationId, builder.build())
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // A failed load leaves the text-only notification in place.
        Log.d("showNotification", "onLoadFailed")
    }
}
