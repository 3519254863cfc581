package com.alrera.kalostv.ui.welfare

import androidx.lifecycle.Observer

/**
 * It does nothing on change, but attaching it still counts as an active observer of the LiveData.
 */
class BooleanObserver : Observer<Boolean> {

    // The emitted value is ignored.
    override fun onChanged(t: Boolean) {
    }
}
