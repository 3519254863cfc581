/*
 * Declares an empty final class with no fields or methods.
 */
package com.applovin.exoplayer2.b;

public final class ILllilIL_2 {
}
