/*
 * Pushes a collect index bean into the view model's event flow.
 */
package com.alrera.kalostv

import com.alrera.kalostv.pojo.video.CollectIndexBean

suspend fun AppViewModel.CollectEpisodeEmitter(collectIndex: CollectIndexBean) {
    eventFlow.emit(collectIndex)
}
