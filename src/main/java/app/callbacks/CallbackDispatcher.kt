package app.callbacks

import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import analytics.EventReporter
import analytics.PageTypes
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.tasks.OnSuccessListener
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.lite.profile.LiteSettingFragment
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.ui.settings.SettingFragment
import app.ui.common.CountryPickerDialog
import discover.DiscoverPage
import discover.DiscoverSection
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrera.kalostv.widget.pickerview.contrarywind.listener.OnItemSelectedListener
import player.PlayerController
import results.TaskResult
import java.lang.ref.WeakReference

/** Shared callback implementation; [kind] picks the behaviour where one interface serves several uses. */
class CallbackDispatcher(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : OnSuccessListener<Any?>,
    OnItemSelectedListener,
    OnItemClickListener, PlayVideoView.ProgressListener {

    /**
     * The first value is not forwarded; only l1, l2 and i reach the controller.
     */
    override fun onProgress(l: Long, l1: Long, l2: Long, i: Int) {
        PlayerController.onProgressUpdate(owner as PlayerController, payload as ExoPlayer,
            l1, l2, i)
    }

    override fun onItemClick(
        adapter: BaseListAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The section's listener, if set, gets the click first. Tracking below runs either way.
        val listener = (owner as DiscoverSection).itemClickListener
        var bean: DiscoverBean? = null
        if (listener != null) {
            val data = adapter.data
            listener.onItemClicked(view, i, if (data != null) data[i] else null)
        }
        val tracker = EventReporter.tracker
        val data = adapter.data
        val item = if (data != null) data[i] else null
        if (item is DiscoverBean) {
            bean = item
        }
        // Items that are not a DiscoverBean, or a null data list, are tracked with id 0.
        tracker.trackItemClick(
            bean?.id ?: 0, "limit_off",
            (payload as HomeSection).recommendId, PageTypes.pageTypeOf(DiscoverPage::class.java)
        )
    }

    override fun onItemSelected(i: Int) {
        // i must be a valid index into the payload list.
        val bean = (payload as List<*>)[i] as CountrySetBean
        (owner as CountryPickerDialog).selectedCountry = bean
    }

    override fun onSuccess(obj: Any?) {
        // kind 0 goes to SettingFragment, and any other value to LiteSettingFragment.
        when (kind) {
            0 -> SettingFragment.onTaskResult(
                owner as SettingFragment, payload as WeakReference<SettingFragment>,
                obj as TaskResult
            )
            else -> LiteSettingFragment.onTaskResult(
                owner as LiteSettingFragment,
                payload as WeakReference<LiteSettingFragment>,
                obj as TaskResult
            )
        }
    }

}
