/*
 * Delivers a stored event time and label to an analytics listener through one of two collector
 * methods, picked by eventKind.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class LabelledAnalyticsEvent implements ListenerSet.Event {
    public final int eventKind;
    public final AnalyticsListener.EventTime eventTime;
    public final String eventLabel;

    /**
     * Takes the kind last, though it is the first field set.
     */
    public LabelledAnalyticsEvent(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.eventKind = i;
        this.eventTime = eventTime;
        this.eventLabel = str;
    }

    @Override
    public final void invoke(Object obj) {
        // Only kind 0 takes the first call; any other value takes the second.
        switch (this.eventKind) {
            case 0:
                DefaultAnalyticsCollector.ii1L1l1l111(this.eventTime, this.eventLabel, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.iiilLI1IIlI(this.eventTime, this.eventLabel, (AnalyticsListener) obj);
                return;
        }
    }
}
