/*
 * Confirm handler for the video-history delete dialog: it leaves edit mode, joins the checked
 * entries' video IDs into a comma-separated string, raises the dialog event and sends the delete
 * request. Both confirm and cancel dismiss the dialog.
 */
package com.alrera.kalostv.lite.profile

import com.alrera.kalostv.api.ApiServices
import app.ui.common.SwitchAction
import app.ui.common.ViewModelObserver
import app.clickable.AlertDialog
import app.util2.DisplayTextUtils
import com.alrera.kalostv.pojo.video.VideoHistoryBean

class HistoryDeleteListener(
    private val fragment: LiteVideoHistoryFragment
) : AlertDialog.AlertDialogListener {
    override fun onConfirm(alertDialog: AlertDialog) {
        fragment.setEditMode(false)
        LiteVideoHistoryFragment.getViewModel(fragment).editMode = false
        val viewModel = LiteVideoHistoryFragment.getViewModel(fragment)
        // Only VideoHistoryBean items count; with none, no request is sent but the dialog is still
        // dismissed.
        val dataList = fragment.adapter.data.filterIsInstance<VideoHistoryBean>()
        if (dataList.isNotEmpty()) {
            viewModel.pageIndex = 1
            val idBuilder = StringBuffer()
            for (entity in dataList) {
                if (entity != null) {
                    // Only entries whose checked value equals 2 add an ID.
                    if (entity.checked.get() == 2) {
                        idBuilder.append(entity.videoId.toString() + ",")
                    }
                }
            }
            var idString = idBuilder.toString()
            // Drops the trailing comma, e.g. IDs 5 and 9 give "5,9," then "5,9"; if nothing is
            // checked, the string stays empty and is still sent.
            if (!DisplayTextUtils.isEmpty(idBuilder)) {
                idString = idString.substring(0, idString.length - 1)
            }
            viewModel.uc.showDialogEvent.call()
            ApiServices.getInstance().delHistoryVideo(idString)
                .doFinally(SwitchAction(viewModel, 12))
                .subscribe(ViewModelObserver(viewModel, 6))
        }
        alertDialog.dismiss()
    }

    override fun onCancel(alertDialog: AlertDialog) {
        alertDialog.dismiss()
    }
}
