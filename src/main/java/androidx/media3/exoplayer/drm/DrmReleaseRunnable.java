/*
 * Runs one of three deferred calls, chosen by the integer kind, using a receiver and two arguments
 * held as untyped fields. Kind 0 passes a listener, a DrmSession and an OfflineLicenseHelper to a
 * static OfflineLicenseHelper method, kind 1 passes a postback and an AppLovinPostbackListener to
 * a static helper, and any other value takes the default branch.
 */
package androidx.media3.exoplayer.drm;

import android.content.Context;

import com.applovin.impl.sdk.ad.e;
import com.applovin.impl.sdk.ae;
import com.applovin.impl.sdk.network.i;
import com.applovin.impl.sdk.t;
import com.applovin.sdk.AppLovinPostbackListener;

public final class DrmReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DrmReleaseRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // The fields are cast only here, so an argument of the wrong type fails with
        // ClassCastException when the task runs, not when it is built.
        switch (this.kind) {
            case 0:
                ILl1lliIllIL.ILlIIilL11_2 referenceCountListener = (ILl1lliIllIL.ILlIIilL11_2) this.arg1;
                DrmSession drmSession = (DrmSession) this.arg2;
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.target;
                OfflineLicenseHelper.IILlLlLL(referenceCountListener, drmSession, offlineLicenseHelper);
                break;
            case 1:
                i postback = (i) this.arg1;
                AppLovinPostbackListener appLovinPostbackListener = (AppLovinPostbackListener) this.arg2;
                ae.ILIilLLlIi1L((ae) this.target, postback, appLovinPostbackListener);
                break;
            default:
                t.iII1lliI1LL1((t) this.target, (e) this.arg1, (Context) this.arg2);
        }
    }
}
