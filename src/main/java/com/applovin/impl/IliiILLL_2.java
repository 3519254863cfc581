/*
 * Holds one static method taking a view and two floats whose body does nothing.
 */
package com.applovin.impl;

public final class IliiILLL_2 {

    public static void zenmeRel1L1(qi view, float f, float f2) {
    }
}
