package account.viewmodel

import IlllLii1ll.iililLliIllI

class ViewEffectCoroutine(
    private val vm: AccountViewModel,
    private val errorEffect: AccountViewModel.AlertState.ResponseErrorAlert,
) : suspend (iililLliIllI) -> Unit {
    override suspend fun invoke(scope: iililLliIllI) {
        // Forwards the given error alert through the pager as an effect.
        vm.pager.sendEffect(errorEffect)
    }
}
