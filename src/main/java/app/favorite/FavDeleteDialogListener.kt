/*
 * Handles the favorites delete confirmation dialog. On confirm it calls the fragment's list
 * callback with false and clears the view model's deleting flag. If the favorites list has items,
 * it sends the ids of every item checked with state 2 to delFanVideo as one comma-separated
 * string. Both buttons log a library-page event and dismiss the dialog.
 */
package app.favorite

import analytics.EventLogger
import app.clickable.AlertDialog
import app.ui.common.SwitchAction
import app.ui.common.ViewModelHttpObserver
import app.ui.library.LibraryFragment
import app.util2.DisplayTextUtils
import com.alrera.kalostv.api.ApiServices

class FavDeleteDialogListener(val fragment: MyListFragment) : AlertDialog.AlertDialogListener {
    override fun onConfirm(alertDialog: AlertDialog) {
        fragment.listCallback?.onEnabledChanged(false)
        (fragment.getViewModel<FavoriteViewModel>()).deleting =
            false
        val viewModel = fragment.getViewModel<FavoriteViewModel>()
        val list = viewModel.episodeFavList
        // No request is made for an empty list, but the confirm event is still logged and the
        // dialog dismissed.
        if (!list.isNullOrEmpty()) {
            val temp = StringBuffer()
            for (bean in list) {
                // only items whose check state is 2 are sent for deletion
                if (bean.checked.get() == 2) {
                    temp.append(bean.videoId.toString() + ",")
                }
            }
            var parmasStr = temp.toString()
            // Trims the trailing comma only when something was appended, so ids 5 and 9 give
            // "5,9," and then "5,9".
            if (!DisplayTextUtils.isEmpty(temp)) {
                parmasStr = parmasStr.substring(0, parmasStr.length - 1)
            }
            viewModel.uc.showDialogEvent.call()
            // doFinally runs SwitchAction once the request succeeds, fails or is disposed.
            ApiServices.getInstance().delFanVideo(parmasStr)
                .doFinally(SwitchAction(viewModel, 1))
                .subscribe(
                    ViewModelHttpObserver(
                        viewModel,
                        1
                    )
                )
        }
        EventLogger.logConfirmClick(LibraryFragment::class.java)

        alertDialog.dismiss()
    }

    override fun onCancel(alertDialog: AlertDialog) {
        EventLogger.logCancelClickOnPage(LibraryFragment::class.java)
        alertDialog.dismiss()
    }
}
