package com.applovin.impl;

/**
 * Passes the stored j instance to a static helper: kind 0 goes to d8, any other kind to e2.
 */
public final class SdkTaskRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.sdk.j sdk;

    public SdkTaskRunnable(int kind, com.applovin.impl.sdk.j sdk) {
        this.kind = kind;
        this.sdk = sdk;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                d8.zenmeRel1L1(this.sdk);
                return;
            default:
                e2.zenmeRel1L1(this.sdk);
                return;
        }
    }
}
