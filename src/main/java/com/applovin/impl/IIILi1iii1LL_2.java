/*
 * Static shims that call qo methods with an extra trailing zero argument: one passes a holder and
 * flags, the other a buffer, index and retry flag.
 */
package com.applovin.impl;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class IIILi1iii1LL_2 {

    public static void iII1lliI1LL1(qo encoder, ah formatHolder, int flags) {
        encoder.a(formatHolder, flags, 0);
    }

    public static int zenmeRel1L1(qo receiver, f5 bytesRead, int inputIndex, boolean retry) throws c1.a, li.a, np.a, o8.b, pa.c, r4.b, EOFException, InterruptedIOException {
        return receiver.a(bytesRead, inputIndex, retry, 0);
    }
}
