/*
 * Shows the fragment's loading view on each emitted value, true or false, unless it is already
 * visible.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val fragment: HomeDataFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!fragment.isLoadingVisible) {
            fragment.showLoading()
        }
    }
}
