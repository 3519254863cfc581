package com.applovin.exoplayer2;

import android.annotation.SuppressLint;

public final class ILllilIL_2 {
    @SuppressLint({"WrongConstant"})
    public static int ILIilLLlIi1L(int flags) {
        // Keeps only the 32 bit, so 39 gives 32 and 7 gives 0.
        return flags & 32;
    }

    @SuppressLint({"WrongConstant"})
    public static int ILLllIiili(int flags) {
        // Keeps the low three bits, giving 0 to 7. For example, 45 gives 5.
        return flags & 7;
    }

    /**
     * ORing with two zeros returns the flags unchanged.
     */
    public static int iII1lliI1LL1(int flags) {
        return zenmeRel1L1(flags, 0, 0);
    }

    @SuppressLint({"WrongConstant"})
    public static int zenmeRel1L1(int first, int second, int third) {
        return first | second | third;
    }
}
