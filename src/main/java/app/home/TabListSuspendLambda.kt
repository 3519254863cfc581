package app.home

/**
 * Suspends while collecting currentTabFlow. Each HomeTab is routed through HomeTabCollector.
 */
suspend fun HomeDataFragment.collectHomeTabs() {
    // Collect home tabs from the home fragment view model
    homeFragmentViewModel.currentTabFlow.collect(HomeTabCollector(this))
}
