/*
 * Adapts one of two SearchFragment callbacks to a Kotlin Function1, chosen by kind. Kind 0 passes
 * the received String to onTextReceived. Any other kind calls onSearchDataLoaded with the fragment
 * alone.
 */
package com.alrera.kalostv.ui.search;

import com.alrera.kalostv.pojo.AdapterDataEntity;

import kotlin.jvm.functions.Function1;

public final class SearchActionHandler implements Function1 {
    public final int kind;
    public final SearchFragment fragment;

    public SearchActionHandler(SearchFragment fragment,
                               int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return SearchFragment.onTextReceived(fragment, (String) obj);
            default:
                // The argument must still be an AdapterDataEntity, or this cast throws, even
                // though only the fragment is passed on.
                AdapterDataEntity entity = (AdapterDataEntity) obj;
                return SearchFragment.onSearchDataLoaded(fragment);
        }
    }
}
