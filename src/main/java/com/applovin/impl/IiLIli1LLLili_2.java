/*
 * Pairs a u9 instance with a selector as a Runnable, so the work can be posted to run later;
 * running it calls one static u9 method for selector 0 and another for any other value.
 */
package com.applovin.impl;

public final class IiLIli1LLLili_2 implements Runnable {
    public final int iiIlIIIlII1L;
    public final u9 iILiL1iiLL;

    public IiLIli1LLLili_2(u9 u9Var, int i) {
        this.iiIlIIIlII1L = i;
        this.iILiL1iiLL = u9Var;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.iiIlIIIlII1L) {
            case 0:
                u9.iiIlIIIlII1L(this.iILiL1iiLL);
                return;
            default:
                u9.iILi1llLi(this.iILiL1iiLL);
                return;
        }
    }
}
