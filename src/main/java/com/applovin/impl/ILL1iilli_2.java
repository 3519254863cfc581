package com.applovin.impl;

/**
 * Passes the stored j instance to a static helper: kind 0 goes to d8, any other kind to e2.
 */
public final class ILL1iilli_2 implements Runnable {
    public final int Ii1ilIIl1ll;
    public final com.applovin.impl.sdk.j iiIlIIIlII1L;

    public ILL1iilli_2(int kind, com.applovin.impl.sdk.j sdk) {
        this.Ii1ilIIl1ll = kind;
        this.iiIlIIIlII1L = sdk;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Ii1ilIIl1ll) {
            case 0:
                d8.zenmeRel1L1(this.iiIlIIIlII1L);
                return;
            default:
                e2.zenmeRel1L1(this.iiIlIIIlII1L);
                return;
        }
    }
}
