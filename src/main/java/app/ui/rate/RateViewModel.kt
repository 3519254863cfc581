package app.ui.rate

import androidx.lifecycle.ViewModel

/** The rate dialog's view model (GoodRateDialog keeps one per dialog; it holds no state of its own). */
class RateViewModel : ViewModel()
