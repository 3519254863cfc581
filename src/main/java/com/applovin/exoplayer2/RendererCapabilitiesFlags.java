/*
 * Packs and unpacks renderer capability bits in one int: mask 32 takes the tunneling bit, and mask
 * 7 takes the low three bits of format support.
 */
package com.applovin.exoplayer2;

import android.annotation.SuppressLint;

public final class RendererCapabilitiesFlags {
    @SuppressLint({"WrongConstant"})
    public static int getTunnelingSupport(int flags) {
        return flags & 32;
    }

    @SuppressLint({"WrongConstant"})
    public static int getFormatSupport(int flags) {
        return flags & 7;
    }

    /**
     * Ors zero into the other two parts, so create(4) returns 4.
     */
    public static int create(int flags) {
        return create(flags, 0, 0);
    }

    @SuppressLint({"WrongConstant"})
    public static int create(int first, int second, int third) {
        return first | second | third;
    }
}
