package app.home

/**
 * Suspends for as long as refreshFlow keeps running. Each emission may show loading.
 */
suspend fun HomeDataFragment.collectLoadingState() {
    // Collect loading visibility from the home fragment view model
    homeFragmentViewModel.refreshFlow.collect(LoadingStateCollector(this))
}
