/*
 * Serves two SearchFragment callbacks as one Kotlin function. Kind 0 hands the loaded
 * AdapterDataEntity to SearchFragment.onSearchResultsLoaded and returns its result. Any other kind
 * reads the argument as a Boolean and hides the soft keyboard when it is true.
 */
package com.alrera.kalostv.ui.search;

import com.alrera.kalostv.pojo.AdapterDataEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Shared callback for SearchFragment; kind selects which action runs. */
public final class SearchActionHandler2 implements Function1 {

    public final int kind;
    public final SearchFragment fragment;

    public SearchActionHandler2(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        SearchFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return SearchFragment.onSearchResultsLoaded(fragment, (AdapterDataEntity)p1);
            default:
                Boolean visible = (Boolean) p1;
                int defaultValue = SearchFragment.DEFAULT_VALUE;
                // The Boolean is unboxed here, so a null argument throws NullPointerException;
                // false only skips hiding the keyboard before Unit is returned.
                if (visible) {
                    fragment.hideSoftInput();
                }
                return Unit.INSTANCE;
        }
    }
}
