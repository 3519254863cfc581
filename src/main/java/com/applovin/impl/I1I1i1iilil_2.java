package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

/**
 * Kind is set only by the constructors: flag, listener and ad give kind 0. Text, view and flag
 * give kind 1.
 */
public final class I1I1i1iilil_2 implements Runnable {
    public final int Ii1ilIIl1ll;
    public final Object iILiL1iiLL;
    public final Object IILlLlLI;
    public final boolean iiIlIIIlII1L;

    public I1I1i1iilil_2(String text, MultiScrollNumberTextView multiScrollNumberTextView, boolean flag) {
        this.Ii1ilIIl1ll = 1;
        this.iILiL1iiLL = text;
        this.IILlLlLI = multiScrollNumberTextView;
        this.iiIlIIIlII1L = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Ii1ilIIl1ll) {
            case 0:
                l2.ILLllIiili(this.iiIlIIIlII1L, (MaxAdListener) this.iILiL1iiLL, (MaxAd) this.IILlLlLI);
                return;
            default:
                MultiScrollNumberTextView multiScrollNumberTextView = (MultiScrollNumberTextView) this.IILlLlLI;
                boolean flag = this.iiIlIIIlII1L;
                String text = (String) this.iILiL1iiLL;
                // A null text leaves the view untouched.
                if (text != null) {
                    // The view receives the opposite of the stored flag.
                    boolean invertedFlag = !flag;
                    // Any exception from the view update is swallowed, so this branch never
                    // throws.
                    try {
                        multiScrollNumberTextView.zenmeRel1L1(text, invertedFlag);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
        }
    }

    public I1I1i1iilil_2(boolean flag, MaxAdListener maxAdListener, MaxAd maxAd) {
        this.Ii1ilIIl1ll = 0;
        this.iiIlIIIlII1L = flag;
        this.iILiL1iiLL = maxAdListener;
        this.IILlLlLI = maxAd;
    }
}
