/*
 * Packs an integer kind and two untyped values so one object can serve as a listener-set event, a
 * track-info factory or an item-click listener. Each method casts owner and argument to the types
 * it expects, so an instance fits only the role it was built for, and a mismatch fails with a
 * ClassCastException.
 */
package androidx.media3.exoplayer.analytics;

import adapter.ItemAdapter;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import java.util.List;

public final class AnalyticsListenerEvent implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, listener.OnItemClickListener {
    /**
     * Read only by invoke; create and onItemClick ignore it.
     */
    public final int eventKind;
    public final Object owner;
    public final Object argument;

    public AnalyticsListenerEvent(int i, Object obj, Object obj2) {
        this.eventKind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Expects selector parameters in owner and a String in argument.
        return DefaultTrackSelector.Ii1ilIIl1ll((DefaultTrackSelector.Parameters) this.owner, (String) this.argument, i, trackGroup, iArr);
    }

    @Override
    public void onItemClick(ItemAdapter adapter, View view, int i) {
        int flag = WelfareCenterFragment.stateFlag;
        ((WelfareCenterFragment) this.owner).handleItemClick(adapter, view, i, (BaseActivity) this.argument);
    }

    @Override
    public void invoke(Object obj) {
        // Kind 0 sends decoder counters, 1 sends player commands, and any other value sends
        // tracks. Each call also passes the event time and the listener handed in.
        switch (this.eventKind) {
            case 0:
                DefaultAnalyticsCollector.iIlILlI((AnalyticsListener.EventTime) this.owner, (DecoderCounters) this.argument, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.IiI1LLIIiLL((AnalyticsListener.EventTime) this.owner, (Player.Commands) this.argument, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.iLLiil11ll((AnalyticsListener.EventTime) this.owner, (Tracks) this.argument, (AnalyticsListener) obj);
                return;
        }
    }
}
