/*
 * Closes the dialog this action is invoked for by dismissing it.
 */
package com.alrera.kalostv.ui.welfare

import app.clickable.AlertNoteDialog

class DismissAlertListener: AlertNoteDialog.ActionListener {
    override fun onAction(alertDialog: AlertNoteDialog) {
        alertDialog.dismiss()
    }
}
