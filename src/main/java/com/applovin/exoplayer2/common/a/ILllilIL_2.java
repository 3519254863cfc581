/*
 * Forwards a key that may be null to j on the given z and returns the resulting Collection as it
 * is.
 */
package com.applovin.exoplayer2.common.a;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ILllilIL_2 {
    public static Collection zenmeRel1L1(z source, @NullableDecl Object key) {
        return source.j(key);
    }
}
