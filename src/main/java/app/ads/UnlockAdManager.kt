/*
 * Exposes unlock results as LiveData events and callbacks, and runs one coroutine per stage on the
 * main dispatcher. startStage replaces any running job for a stage and stores its interval.
 * getCount and reportPlayInterval read that interval back, giving 0 for an unknown stage.
 */
package app.ads

import analytics2.Analytics2
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UnlockAdManager {
    val unlockSuccessEvent = SingleLiveEvent<Void>()
    val unlockFailEvent = SingleLiveEvent<Void>()
    val unlockAdBeanEvent = SingleLiveEvent<UnlockEpisodesAdBean>()
    val unlockResultEvent = SingleLiveEvent<Map<Boolean, UnlockEpisodesAdBean>>()
    val unlockLoading = MutableLiveData<Boolean>()

    var unlockCallback: ((Int, Int) -> Unit)? = null
    var adCallback: ((Int, Int) -> Unit)? = null

    val unlockOutcomeEvent = SingleLiveEvent<Map<Boolean, UnlockEpisodesAdBean>>()
    val unlockKeywords = listOf(
        "unlock", "free_unlock",
        "fq_free_unlock", "fq_unlock",
        "unlock_iaa", "free_unlock_iaa",
        "fq_free_unlock_iaa", "fq_unlock_iaa"
    )

    val stageIntervals = SparseArray<Int>()
    private val stageJobs = hashMapOf<Int, Job>()
    private val scope = CoroutineScope(Dispatchers.Main)
    fun startStage(stage: Int, interval: Int) {
        // Cancelling before launching keeps at most one job per stage, so restarting a stage does
        // not leave the old job running.
        stageJobs[stage]?.cancel()
        stageJobs.remove(stage)
        stageIntervals.put(stage, interval)
        stageJobs[stage] = scope.launch {
            processAdCount(stage)
        }
    }

    fun getCount(stage: Int): Int = stageIntervals[stage] ?: 0

    fun reportPlayInterval(stage: Int): Int {
        val interval = stageIntervals[stage] ?: 0
        val producer = Analytics2.instance
        // Send failures are swallowed, and the stored interval is returned either way.
        try {
            val map = HashMap<String, String>()
            map["code"] = "128"
            map["stage"] = stage.toString()
            map["playInterval"] = interval.toString()
            producer.send(map)
        } catch (_: Exception) {
        }
        return interval
    }
}
