/*
 * Holds a selector, a target object and a boolean so one object can act as two kinds of callback.
 * As a gc.a it hands the target, flag and received s0 to an r0 method; as a ListenerSet event it
 * passes the target, flag and listener to the analytics collector.
 */
package com.applovin.impl;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class FlagEventCallback implements gc.a, ListenerSet.Event {
    public final int tag;
    public final Object target;
    public final boolean flag;

    public FlagEventCallback(int i, Object obj, boolean z) {
        this.tag = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // com.applovin.impl.gc$a
    public void a(Object error) {
        // Tag 0 routes to the first r0 method, and every other tag, negatives included, routes to
        // the second one, with the same arguments and casts.
        switch (this.tag) {
            case 0:
                boolean z = this.flag;
                s0 s0Var = (s0) error;
                r0.iI1IlLILli((s0.a) this.target, z, s0Var);
                return;
            default:
                boolean z2 = this.flag;
                s0 s0Var2 = (s0) error;
                r0.IILlLlLI((s0.a) this.target, z2, s0Var2);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        boolean z = this.flag;
        DefaultAnalyticsCollector.iilIILlLIil1((AnalyticsListener.EventTime) this.target, z, (AnalyticsListener) obj);
    }
}
