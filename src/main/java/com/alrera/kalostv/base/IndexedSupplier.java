package com.alrera.kalostv.base;

import quatetra.ApiDns;

import app.flags.ResolutionSwitchFlag;

import kotlin.jvm.functions.Function0;

/**
 * Builds an object chosen by the index given at construction. A new instance is returned on every
 * call. Only index 5 (ApiDns's lazy instance) is built in the app; the other merged suppliers
 * (the discover adapter and the resolution flags other than ResolutionSwitchFlag) name classes
 * that exist nowhere and are left out.
 */
public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Index 3 selects the resolution switch flag. Any other value, negatives included,
        // returns ApiDns.
        switch (this.index) {
            case 3:
                return new ResolutionSwitchFlag();
            default:
                return new ApiDns();
        }
    }
}
