/*
 * Adapts SearchFragment actions to a Kotlin Function1, chosen by kind. Kind 0 forwards a String
 * keyword to onKeywordReceived. Any other kind expects an Integer and queues a DeferredAction for
 * the fragment on TaskExecutor under the name "trackSearchRvDisplay".
 */
package com.alrera.kalostv.ui.search;

import app.ui.common.DeferredAction;

import app.util2.TaskExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchCallback implements Function1 {
    public final int kind;
    public final SearchFragment fragment;

    public SearchCallback(SearchFragment fragment,
                          int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return SearchFragment.onKeywordReceived(fragment, (String) obj);
            default:
                Integer value = (Integer) obj;
                int type = SearchFragment.DEFAULT_TYPE;
                TaskExecutor.INSTANCE.addTask(new DeferredAction(fragment, 21), "trackSearchRvDisplay");
                // Function1 must return a value, so this side-effect-only branch returns Unit.
                return Unit.INSTANCE;
        }
    }
}
