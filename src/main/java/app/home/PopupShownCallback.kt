/*
 * Shows a recommend popup: records its id in shared preferences, queues it as a high-priority
 * SplashDialog on the DialogQueue, and logs an event with its popup and video ids.
 */
package app.home

import analytics.EventLogger
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.ui.main.MainActivity
import app.ui.common.ActionFunction
import app.dialog.SplashDialog
import app.dialog.queue.DialogQueue
import app.dialog.queue.DialogRequest
import app.util2.SpUtils2
import java.lang.ref.WeakReference

class PopupShownCallback(
    private val activity: MainActivity,
    private val owner: HomeFragment
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val popup = p1 as Popup
        val sp = SpUtils2.getInstance()
        val shownPopupIds = sp.preferences.getString("shown_popup_ids", "")
        // Ids build up in one string, each appended as "-id." plus the id; an empty store and
        // popupId 7 give "-id.7".
        sp.putString2("shown_popup_ids", "$shownPopupIds-id.${popup.popupId}")
        
        val dialog = SplashDialog.newInstance(popup)
        // Dismissal runs an ActionFunction built from 2, the popup and the owning fragment.
        dialog.dismissCallback = { ActionFunction(2, popup, owner).invoke(it) }
        
        // The queue gets only weak references to the activity.
        val activityRef = WeakReference<androidx.appcompat.app.AppCompatActivity>(activity)
        val request = DialogRequest.Builder()
            .apply {
                setLabel("RecommendDialog${popup.popupId}")
                setDialog(dialog)
                setHighPriority()
                setShouldShow()
            }
            .build()
        
        DialogQueue.getInstance().enqueue(activityRef, request)
        // showNext follows enqueue so the queue is prompted at once to display.
        DialogQueue.getInstance().showNext(WeakReference<androidx.appcompat.app.AppCompatActivity>(activity))
        
        val eventData = HashMap<String, Any?>().apply {
            put("popup_id", popup.popupId)
            put("video_id", popup.videoId)
        }
        
        EventLogger.logPopupWithTargetParams(
            HomeFragment::class.java,
            eventData,
            "recommend",
        )
        // Unit satisfies the (Any?) -> Any signature.
        return Unit
    }
}
