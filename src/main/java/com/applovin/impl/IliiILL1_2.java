/*
 * Pairs a t9 instance with a selector as a Runnable; running it calls one static t9 method for
 * selector 0 and another for any other value.
 */
package com.applovin.impl;

public final class IliiILL1_2 implements Runnable {
    public final int iiIlIIIlII1L;
    public final t9 iILiL1iiLL;

    public IliiILL1_2(t9 t9Var, int i) {
        this.iiIlIIIlII1L = i;
        this.iILiL1iiLL = t9Var;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.iiIlIIIlII1L) {
            case 0:
                t9.iLllilL(this.iILiL1iiLL);
                return;
            default:
                t9.iILi1llLi(this.iILiL1iiLL);
                return;
        }
    }
}
