/*
 * Declares a final class with no members, holding no state or behavior.
 */
package com.applovin.impl;

public final class Il1lilIII_2 {
}
