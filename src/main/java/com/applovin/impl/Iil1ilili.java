/*
 * Runnable that defers a call with a stored object and long value: selector 0 casts the object to
 * an adview type and passes it to v9, and any other selector casts it to a presenter type and
 * calls its static method. The cast happens only at run time, so a mismatched object fails then.
 */
package com.applovin.impl;

public final class Iil1ilili implements Runnable {
    public final long iILiL1iiLL;
    public final Object IILlLlLI;
    public final int iiIlIIIlII1L;

    public Iil1ilili(Object obj, long j, int i) {
        this.iiIlIIIlII1L = i;
        this.IILlLlLI = obj;
        this.iILiL1iiLL = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.iiIlIIIlII1L) {
            case 0:
                v9.ILLllIiili((com.applovin.impl.adview.l) this.IILlLlLI, this.iILiL1iiLL);
                return;
            default:
                com.vungle.ads.internal.presenter.IILlLlLL_2.iII1lliI1LL1((com.vungle.ads.internal.presenter.IILlLlLL_2) this.IILlLlLI, this.iILiL1iiLL);
                return;
        }
    }
}
