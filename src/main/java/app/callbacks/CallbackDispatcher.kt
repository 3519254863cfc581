package app.callbacks

import adapters.BaseListAdapter
import analytics.EventReporter
import analytics.PageTypes
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.media3.common.MediaMetadata
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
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
import levels.DeliveryLevel
import listeners.OnItemClickListener
import persistence.EventDatabase
import persistence.PersistedEvent
import persistence.StoredEvent
import picker.OptionPicker
import player.PlayerController
import results.TaskResult
import runtime.DeliveryContext
import sync.GuardedSection
import uploader.UploadWorker
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet

/** Shared callback implementation; [kind] picks the behaviour where one interface serves several uses. */
class CallbackDispatcher(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : OnSuccessListener<Any?>,
    GuardedSection,
    ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TextTrackInfo>,
    OnUserEarnedRewardListener,
    OptionPicker.OnSelectListener,
    OnItemClickListener, PlayVideoView.ProgressListener, EventDatabase.Function {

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

    /**
     * Builds one delivery batch. Events at the context's own level are loaded first, then other
     * levels fill the gap. For example, with a batch size of 50 and 30 own-level events, at most
     * 20 are taken from the next level, and the loop stops once nothing remains.
     */
    override fun apply(obj: Any?): Any? {
        val database = obj as SQLiteDatabase
        val store = owner as EventDatabase
        val config = store.config
        val limit = config.loadBatchSize()
        val context = payload as DeliveryContext
        val events = store.loadEvents(database, context, limit)
        // Fill the rest of the batch with events of the other levels
        for (level in DeliveryLevel.values()) {
            if (level != context.level) {
                // The batch size is re-read and compared with the current events.size on each
                // pass, so the batch never grows past the limit.
                val remaining = config.loadBatchSize() - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, context.withLevel(level), remaining))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<EventDatabase.Metadata>>()
        // Builds an id list for the metadata query. Ids 4, 7 and 9 give "event_id IN (4,7,9)". Ids
        // are numeric and appended directly, with a comma between each pair.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            builder.append((events[i] as PersistedEvent).id())
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), builder.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set = metadataByEvent[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataByEvent[eventId] = set
                }
                set.add(EventDatabase.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close()
        }
        // Replace each event that has stored metadata with a copy carrying it
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            if (!metadataByEvent.containsKey(event.id())) {
                continue
            }
            val eventBuilder = event.event().toBuilder()
            for (metadata in metadataByEvent[event.id()]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            // Replaced through the iterator, so the batch order stays unchanged. Events without
            // metadata keep their original object.
            iterator.set(StoredEvent(event.id(), event.context(), eventBuilder.build()))
        }
        return events
    }

    override fun create(
        i: Int,
        trackGroup: TrackGroup,
        iArr: IntArray
    ): List<DefaultTrackSelector.TextTrackInfo> {
        return DefaultTrackSelector.Ii1ilIIl1ll(
            owner as DefaultTrackSelector.Parameters,
            payload as String, i, trackGroup, iArr
        )
    }

    /**
     * Returns null; the section has no result.
     */
    override fun execute(): Any? {
        (owner as UploadWorker).store.markDelivered(payload as Iterable<PersistedEvent>)
        return null
    }

    override fun onSelected(i: Int) {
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

    override fun onUserEarnedReward(rewardItem: RewardItem) {
            GoogleMediationAdapter.zenmeRel1L1(
                owner as GoogleMediationAdapter,
                payload as String,
                rewardItem
            )
    }

    override fun invoke(obj: Any) {
        val listener = obj as AnalyticsListener
        // payload must match kind: 2 expects DecoderCounters, 3 expects an Exception, and all
        // others expect MediaMetadata.
        when (kind) {
            2 -> DefaultAnalyticsCollector.IlLiIlii1(
                owner as AnalyticsListener.EventTime,
                payload as DecoderCounters, listener
            )
            3 -> DefaultAnalyticsCollector.iiiIl1L1Ili1(
                owner as AnalyticsListener.EventTime,
                payload as Exception, listener
            )
            else -> DefaultAnalyticsCollector.IlIi1LilI(
                owner as AnalyticsListener.EventTime,
                payload as MediaMetadata, listener
            )
        }
    }

}
