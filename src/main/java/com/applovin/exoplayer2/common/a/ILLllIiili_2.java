/*
 * Forwards to gV on the given au and returns the Set it produces.
 */
package com.applovin.exoplayer2.common.a;

import java.util.Set;

public final class ILLllIiili_2 {
    public static Set zenmeRel1L1(au source) {
        return source.gV();
    }
}
