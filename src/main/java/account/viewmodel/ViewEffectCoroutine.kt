/*
 * Suspend function object that, when invoked in a scope, sends the given response-error alert to
 * the view model's pager.
 */
package account.viewmodel

import kotlinx.coroutines.CoroutineScope

class ViewEffectCoroutine(
    private val vm: AccountViewModel,
    private val errorEffect: AccountViewModel.AlertState.ShowAlertWithResponseError,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.pager.send(errorEffect)
    }
}
