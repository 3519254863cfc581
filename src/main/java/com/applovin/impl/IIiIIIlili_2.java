package com.applovin.impl;

/**
 * Two stored objects whose expected types depend on the tag and entry point.
 */
public final class IIiIIIlili_2 implements gc.a, dc.a {
    public final int iiIlIIIlII1L;
    public final Object iILiL1iiLL;
    public final Object IILlLlLI;

    public IIiIIIlili_2(int i, Object obj, Object obj2) {
        this.iiIlIIIlII1L = i;
        this.iILiL1iiLL = obj;
        this.IILlLlLI = obj2;
    }

    @Override // com.applovin.impl.dc.a
    public void a(kb kbVar, cc ccVar) {
        un.zenmeRel1L1((un) this.iILiL1iiLL, (com.applovin.impl.sdk.j) this.IILlLlLI, kbVar, ccVar);
    }

    @Override // com.applovin.impl.gc$a
    public void a(Object error) {
        // Tag 0 expects an Exception as the second object and any other tag expects an nh; a
        // mismatch fails with ClassCastException.
        switch (this.iiIlIIIlII1L) {
            case 0:
                Exception exc = (Exception) this.IILlLlLI;
                s0 s0Var = (s0) error;
                r0.ILL1iilli((s0.a) this.iILiL1iiLL, exc, s0Var);
                return;
            default:
                nh nhVar = (nh) this.IILlLlLI;
                s0 s0Var2 = (s0) error;
                r0.IlLiIliiL((s0.a) this.iILiL1iiLL, nhVar, s0Var2);
                return;
        }
    }
}
