/*
 * Runs on each tick of the view model's polling timer and rotates a hint through the current
 * search results, posting the chosen entry's book name to keywordEvent.
 */
package com.alrera.kalostv.ui.search;

import io.reactivex.rxjava3.functions.Consumer;

public final class SearchPollConsumer implements Consumer {
    public final SearchViewModel viewModel;

    public SearchPollConsumer(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        Long currentTime = (Long) obj;

        SearchViewModel vm = viewModel;
        try {
            // With lastPollIndex 2 and dataSize 5, tick 0 selects index 2 and tick 4 selects
            // (4+2)%5 = 1. A dataSize of 0, a missing result or an index outside the list throws,
            // and the empty catch turns that tick into a no-op.
            vm.currentPollIndex = (int) ((currentTime + vm.lastPollIndex) % vm.dataSize);
            vm.keywordEvent.postValue(vm.searchResult.getValue().data.get(vm.currentPollIndex).getBookName());
        } catch (Exception e) {

        }

    }
}
