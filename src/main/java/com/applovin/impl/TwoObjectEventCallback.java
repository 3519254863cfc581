package com.applovin.impl;

/**
 * Two stored objects whose expected types depend on the tag and entry point.
 */
public final class TwoObjectEventCallback implements gc.a, dc.a {
    public final int tag;
    public final Object first;
    public final Object second;

    public TwoObjectEventCallback(int i, Object obj, Object obj2) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.applovin.impl.dc.a
    public void a(kb kbVar, cc ccVar) {
        un.zenmeRel1L1((un) this.first, (com.applovin.impl.sdk.j) this.second, kbVar, ccVar);
    }

    @Override // com.applovin.impl.gc$a
    public void a(Object error) {
        // Tag 0 expects an Exception as the second object and any other tag expects an nh; a
        // mismatch fails with ClassCastException.
        switch (this.tag) {
            case 0:
                Exception exc = (Exception) this.second;
                s0 s0Var = (s0) error;
                r0.ILL1iilli((s0.a) this.first, exc, s0Var);
                return;
            default:
                nh nhVar = (nh) this.second;
                s0 s0Var2 = (s0) error;
                r0.IlLiIliiL((s0.a) this.first, nhVar, s0Var2);
                return;
        }
    }
}
