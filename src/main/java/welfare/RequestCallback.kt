package welfare

/**
 * Answer of the firefly task start request sent from the task dialog. A started task is picked up
 * by the next refresh; a failure is posted to the view model's error event, which the dialog
 * shows as a toast. [kind] tells the request apart; 0 is the start request.
 */
class RequestCallback(val viewModel: FireflyViewModel, val kind: Int) : GsonRequestCallback() {
    override fun onSuccess(str: String) {
    }

    override fun onFailure(str: String?) {
        viewModel.errorEvent.postValue(str)
    }
}
