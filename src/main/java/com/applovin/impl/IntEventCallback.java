package com.applovin.impl;

public final class IntEventCallback implements gc.a {
    public final int value;
    public final Object first;
    public final o2 second;
    public final int tag;

    /**
     * This constructor fixes tag 0 and stores two qh.f values plus an int.
     */
    public IntEventCallback(qh.f fVar, qh.f fVar2, int i) {
        this.tag = 0;
        this.value = i;
        this.first = fVar;
        this.second = fVar2;
    }

    @Override // com.applovin.impl.gc$a
    public final void a(Object obj) {
        // The constructor used fixes the tag, so these casts match what was stored.
        switch (this.tag) {
            case 0:
                qh.f fVar = (qh.f) this.second;
                b8.ILlIIilL11(this.value, (qh.f) this.first, fVar, (qh.c) obj);
                return;
            default:
                int i = this.value;
                r0.iI1iI1Il((s0.a) this.first, (sd) this.second, i, (s0) obj);
                return;
        }
    }

    /**
     * Tag 1 stores an s0.a, an sd and an int.
     */
    public IntEventCallback(s0.a aVar, sd sdVar, int i) {
        this.tag = 1;
        this.first = aVar;
        this.second = sdVar;
        this.value = i;
    }
}
