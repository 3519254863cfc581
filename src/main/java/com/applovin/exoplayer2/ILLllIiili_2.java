package com.applovin.exoplayer2;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.j.h;

/**
 * Every method here has an empty body. Each call ignores its arguments, including null listeners
 * and the Nullable values, and returns without any effect.
 */
public final class ILLllIiili_2 {
    public static void I1LiiLiLiL(an.b listener, ba value, int i) {
    }

    public static void IIL1LlILI(an.b listener, @Nullable ak value) {
    }

    /**
     * The Deprecated methods behave exactly like the others and also do nothing.
     */
    @Deprecated
    public static void IILlLlLI(an.b listener, int i) {
    }

    public static void IILlLlLL(an.b listener, an.e first, an.e second, int i) {
    }

    public static void ILIilLLlIi1L(an.b listener, ak value) {
    }

    public static void ILL1iilli(an.b listener, boolean flag) {
    }

    public static void ILLllIiili(an.b listener, ac value) {
    }

    public static void ILlIIilL11(an.b listener, an.a value) {
    }

    public static void ILllilIL(an.b listener, an source, an.c value) {
    }

    public static void Ii1ilIIl1ll(an.b listener, com.applovin.exoplayer2.h.ad first, h second) {
    }

    public static void IiL1iILi(an.b listener, boolean flag) {
    }

    public static void IiL1iILl(an.b listener, boolean flag) {
    }

    @Deprecated
    public static void IllI11iIli(an.b listener, boolean flag) {
    }

    @Deprecated
    public static void i1il1il(an.b listener, boolean flag, int i) {
    }

    public static void iII1lliI1LL1(an.b listener, @Nullable ab value, int i) {
    }

    public static void iILi1llLi(an.b listener, am value) {
    }

    public static void iILiL1iiLL(an.b listener, int i) {
    }

    @Deprecated
    public static void iLllilL(an.b listener) {
    }

    public static void ii1L1l1l111(an.b listener, boolean flag, int i) {
    }

    public static void iiIlIIIlII1L(an.b listener, int i) {
    }

    public static void zenmeRel1L1(an.b listener, int i) {
    }
}
