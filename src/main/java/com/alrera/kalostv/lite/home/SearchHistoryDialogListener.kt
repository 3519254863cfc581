/*
 * Handles the two buttons of the dialog that clears search history; both log a click attributed to
 * SearchFragment and dismiss. Confirm also stores an empty JSON list under the history key and
 * empties the view model's searchHistory.
 */
package com.alrera.kalostv.lite.home

import analytics.EventLogger
import app.clickable.AlertDialog
import app.util2.SpUtils
import com.google.gson.Gson
import com.alrera.kalostv.ui.search.SearchFragment
import java.util.ArrayList

class SearchHistoryDialogListener(val fragment: LiteSearchFragment) : AlertDialog.AlertDialogListener {
    override fun onConfirm(dialog: AlertDialog) {
        EventLogger.logConfirmClick(SearchFragment::class.java)
        val model = LiteSearchFragment.getViewModelOf(fragment)
        // With no view model nothing is cleared, but the dialog is still dismissed.
        if (model != null) {
            val list = ArrayList<Any>()
            SpUtils.getInstance("").putString2("search_history_key", Gson().toJson(list))
            model.searchHistory?.setValue(ArrayList())
        }
        dialog.dismiss()
    }

    override fun onCancel(dialog: AlertDialog) {
        EventLogger.logCancelClickOnPage(SearchFragment::class.java)
        dialog.dismiss()
    }

}
