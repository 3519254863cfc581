/*
 * Suspend function object that tells the view model's history store, with null, whether the given
 * history list holds entries.
 */
package account.viewmodel

import IlllLii1ll.iililLliIllI
import com.alrera.kalostv.pojo.video.VideoHistoryBean

class HistoryNonEmptyCoroutine(
    private val vm: AccountViewModel,
    private val history: List<VideoHistoryBean>,
) : suspend (iililLliIllI) -> Unit {
    override suspend fun invoke(scope: iililLliIllI) {
        vm.historyStore.updateState(null, !history.isEmpty())
    }
}
