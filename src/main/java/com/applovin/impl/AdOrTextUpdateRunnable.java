/*
 * Wraps one of two deferred actions in a Runnable, chosen by the constructor that sets kind. Kind
 * 0 hands a flag, a listener and an ad to a helper on l2, and kind 1 pushes a text into a
 * MultiScrollNumberTextView. The shared target and argument fields hold different types for each
 * kind, and run casts them back.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public final class AdOrTextUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public AdOrTextUpdateRunnable(String text, MultiScrollNumberTextView multiScrollNumberTextView, boolean flag) {
        this.kind = 1;
        this.target = text;
        this.argument = multiScrollNumberTextView;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                l2.ILLllIiili(this.flag, (MaxAdListener) this.target, (MaxAd) this.argument);
                return;
            default:
                MultiScrollNumberTextView multiScrollNumberTextView = (MultiScrollNumberTextView) this.argument;
                boolean flag = this.flag;
                String text = (String) this.target;
                // A null text skips the update silently.
                if (text != null) {
                    // The view receives the inverse of the stored flag, so true here means false
                    // there.
                    boolean invertedFlag = !flag;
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

    public AdOrTextUpdateRunnable(boolean flag, MaxAdListener maxAdListener, MaxAd maxAd) {
        this.kind = 0;
        this.flag = flag;
        this.target = maxAdListener;
        this.argument = maxAd;
    }
}
