/*
 * Implements three unrelated callbacks in one class: a list-item click that forwards to a section
 * binder's handler and logs a limit_off click, a picker selection that stores the chosen country
 * on a dialog, and an app-update success that passes the result to the settings fragment. None of
 * the callbacks reads kind; each casts owner and payload to its own fixed types, so an instance
 * works only for the interface whose types it was built with.
 */
package app.callbacks

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.EventLogger
import analytics.PagePathTracker
import android.view.View
import app.home.HomeFragment
import app.home.LimitFreeSectionBinder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.alrera.kalostv.lite.profile.LiteSettingFragment
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import app.ui.common.CountryPickerDialog
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrera.kalostv.widget.pickerview.contrarywind.listener.OnItemSelectedListener
import java.lang.ref.WeakReference

/** Shared callback implementation; [kind] picks the behaviour where one interface serves several uses. */
class CallbackDispatcher(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : OnSuccessListener<Any?>,
    OnItemSelectedListener,
    OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Throws ClassCastException unless owner is a LimitFreeSectionBinder; a null handler skips
        // forwarding, but the click is still logged below.
        val listener = (owner as LimitFreeSectionBinder).fragmentClickHandler
        var bean: DiscoverBean? = null
        if (listener != null) {
            val data = adapter.data
            // Forwards the clicked item, or null when the adapter has no data list.
            listener.dispatchClick(view, i, if (data != null) data[i] else null)
        }
        val tracker = EventLogger.trackers
        val data = adapter.data
        // Only a DiscoverBean item sets bean; any other item leaves it null, so the logged id
        // falls back to 0.
        val item = if (data != null) data[i] else null
        if (item is DiscoverBean) {
            bean = item
        }
        // payload must be the HomeSection whose recommendId tags the event, which is logged under
        // the HomeFragment page name.
        tracker.trackClickEvent(
            bean?.id ?: 0, "limit_off",
            (payload as HomeSection).recommendId, PagePathTracker.pageNameOf(HomeFragment::class.java)
        )
    }

    override fun onItemSelected(i: Int) {
        // payload must be a list of CountrySetBean indexed by picker position; an index past its
        // end throws.
        val bean = (payload as List<*>)[i] as CountrySetBean
        (owner as CountryPickerDialog).selectedCountry = bean
    }

    /**
     * obj must be a non-null AppUpdateInfo and payload a WeakReference, or the casts throw.
     */
    override fun onSuccess(obj: Any?) {
        // The app-update info goes to LiteSettingFragment.
        LiteSettingFragment.onUpdateInfo(
            owner as LiteSettingFragment,
            payload as WeakReference<*>,
            obj as AppUpdateInfo
        )
    }

}
