/*
 * Dismisses the dialog passed in; a null argument throws NullPointerException.
 */
package com.alrera.kalostv.ui.welfare

import app.clickable.AlertNoteDialog

class DismissDialogClickListener: AlertNoteDialog.ActionListener{
    override fun onAction(view: AlertNoteDialog?) {
        view!!.dismiss()
    }
}
