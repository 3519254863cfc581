/*
 * Handles the clear-history dialog. Confirming logs the click, stores an empty JSON list under
 * search_history_key and empties the view model's historyList so observers refresh. Cancelling
 * only logs and dismisses.
 */
package com.alrera.kalostv.ui.search

import analytics.EventLogger
import com.google.gson.Gson
import app.clickable.AlertDialog
import app.clickable.AlertDialog.AlertDialogListener
import app.util2.SpUtils

class ClearHistoryDialogListener(@JvmField val fragment: SearchFragment) : AlertDialogListener {
    override fun onConfirm(alertDialog: AlertDialog) {
        EventLogger.logConfirmClick(SearchFragment::class.java)
        (SearchFragment.getSearchViewModel(fragment) as SearchViewModel?)?.run {
            val emptyList = mutableListOf<Any>()
            SpUtils.getInstance("").putString2("search_history_key", Gson().toJson(emptyList))
            historyList.value = mutableListOf()
        }
        alertDialog.dismiss()
    }

    override fun onCancel(alertDialog: AlertDialog) {
        EventLogger.logCancelClickOnPage(SearchFragment::class.java)
        alertDialog.dismiss()
    }
}
