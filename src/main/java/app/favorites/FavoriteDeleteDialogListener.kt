/*
 * Handles the two buttons of the delete-favorites dialog shown by a LiteLibraryFragment. Confirm
 * leaves edit mode, marks the FavoriteVideoViewModel as not loaded, and sends the checked videos'
 * ids to delFanVideo with the view model observing the request. It then logs the click and
 * dismisses the dialog; cancel only logs and dismisses.
 */
package app.favorites

import analytics.EventLogger
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import app.ui.common.SwitchAction
import app.ui.common.ViewModelHttpObserver
import app.clickable.AlertDialog

class FavoriteDeleteDialogListener(val mFragment: LiteLibraryFragment) : AlertDialog.AlertDialogListener {
    override fun onConfirm(alertDialog: AlertDialog) {
        mFragment.setEditMode(false)
        (LiteLibraryFragment.getBaseViewModel(mFragment) as FavoriteVideoViewModel?)?.loaded = false
        // Collect checked favorite video ids (type == 1, checked state == 2)
        val favIds = (mFragment.adapter.getData().filterIsInstance<EpisodeFavBean>().filter { it.itemType == 1 && it.checked.state == 2 }.map { it.videoId })
        // For checked ids 12 and 40 this yields "12,40"; the request is skipped only when the view
        // model is null.
        var favIdsStr = favIds.joinToString(",")
        val baseViewModel = LiteLibraryFragment.getBaseViewModel(mFragment) as FavoriteVideoViewModel?
        if (baseViewModel != null) {
            baseViewModel.uc.showDialogEvent.call()
            // doFinally runs SwitchAction once the request completes, fails or is disposed.
            ApiServices.getInstance().delFanVideo(favIdsStr).doFinally(SwitchAction(baseViewModel, 9)).subscribe(ViewModelHttpObserver(baseViewModel, 5))
        }
        EventLogger.logConfirmClick(LiteLibraryFragment::class.java)
        alertDialog.dismiss()
    }

    override fun onCancel(alertDialog: AlertDialog) {
        EventLogger.logCancelClickOnPage(LiteLibraryFragment::class.java)
        alertDialog.dismiss()
    }
}
