package com.applovin.impl;

public final class ILil1IIlli1_2 implements gc.a {
    public final int iILiL1iiLL;
    public final Object IILlLlLI;
    public final o2 IIL1LlILI;
    public final int iiIlIIIlII1L;

    /**
     * This constructor fixes tag 0 and stores two qh.f values plus an int.
     */
    public ILil1IIlli1_2(qh.f fVar, qh.f fVar2, int i) {
        this.iiIlIIIlII1L = 0;
        this.iILiL1iiLL = i;
        this.IILlLlLI = fVar;
        this.IIL1LlILI = fVar2;
    }

    @Override // com.applovin.impl.gc$a
    public final void a(Object obj) {
        // The constructor used fixes the tag, so these casts match what was stored.
        switch (this.iiIlIIIlII1L) {
            case 0:
                qh.f fVar = (qh.f) this.IIL1LlILI;
                b8.ILlIIilL11(this.iILiL1iiLL, (qh.f) this.IILlLlLI, fVar, (qh.c) obj);
                return;
            default:
                int i = this.iILiL1iiLL;
                r0.iI1iI1Il((s0.a) this.IILlLlLI, (sd) this.IIL1LlILI, i, (s0) obj);
                return;
        }
    }

    /**
     * Tag 1 stores an s0.a, an sd and an int.
     */
    public ILil1IIlli1_2(s0.a aVar, sd sdVar, int i) {
        this.iiIlIIIlII1L = 1;
        this.IILlLlLI = aVar;
        this.IIL1LlILI = sdVar;
        this.iILiL1iiLL = i;
    }
}
