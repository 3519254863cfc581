/*
 * Runs the static method iII1lliI1LL1 of Ii1ilIIl1ll_2 when executed.
 */
package com.vungle.ads.internal.executor;

public final class ILllilIL_2 implements Runnable {

    @Override
    public final void run() {
        Ii1ilIIl1ll_2.iII1lliI1LL1();
    }
}
