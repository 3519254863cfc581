package com.applovin.impl;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * One callback type with two dispatch paths; the int tag picks the handler that receives the
 * stored object and flag.
 */
public final class I1Llli1Il1lIl_2 implements gc.a, ListenerSet.Event {
    public final int iiIlIIIlII1L;
    public final Object iILiL1iiLL;
    public final boolean IILlLlLI;

    public I1Llli1Il1lIl_2(int i, Object obj, boolean z) {
        this.iiIlIIIlII1L = i;
        this.iILiL1iiLL = obj;
        this.IILlLlLI = z;
    }

    @Override // com.applovin.impl.gc$a
    public void a(Object error) {
        // Tag 0 goes to one handler and every other value goes to the default, so an unknown tag
        // never throws here.
        switch (this.iiIlIIIlII1L) {
            case 0:
                boolean z = this.IILlLlLI;
                s0 s0Var = (s0) error;
                r0.iI1IlLILli((s0.a) this.iILiL1iiLL, z, s0Var);
                return;
            default:
                boolean z2 = this.IILlLlLI;
                s0 s0Var2 = (s0) error;
                r0.IILlLlLI((s0.a) this.iILiL1iiLL, z2, s0Var2);
                return;
        }
    }

    /**
     * This path ignores the tag and always expects the stored object to be an EventTime.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        boolean z = this.IILlLlLI;
        DefaultAnalyticsCollector.iilIILlLIil1((AnalyticsListener.EventTime) this.iILiL1iiLL, z, (AnalyticsListener) obj);
    }
}
