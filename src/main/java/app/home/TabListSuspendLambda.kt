package app.home

/**
 * Suspends while collecting bannerFlow. Each HomeTab is routed through HomeTabCollector.
 */
suspend fun HomeDataFragment.collectHomeTabs() {
    // Collect home tabs from the home fragment view model
    homeFragmentViewModel.bannerFlow.collect(HomeTabCollector(this))
}
