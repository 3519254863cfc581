package com.alrera.kalostv.base;

import quatetra.ApiDns;

import flags.ResolutionDefaultFlag;
import flags.ResolutionRuleFlag;
import flags.ResolutionSimpleFlag;
import app.flags.ResolutionSwitchFlag;

import kotlin.jvm.functions.Function0;

/**
 * Builds an object chosen by the index given at construction. A new instance is returned on every
 * call.
 */
public final class IndexedSupplier implements Function0 {
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 select a specific type. Any other value, negatives included, returns
        // ApiDns.
        switch (this.index) {
            case 0:
                return DiscoverMultiItemQuickAdapter.create();
            case 1:
                return new ResolutionSimpleFlag();
            case 2:
                return new ResolutionRuleFlag();
            case 3:
                return new ResolutionSwitchFlag();
            case 4:
                return new ResolutionDefaultFlag();
            default:
                return new ApiDns();
        }
    }
}
