package app.ads

import ads.bridge.AdBridge
import ads.bridge.BridgeJob
import ads.bridge.launchJob
import analytics2.Analytics2
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean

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

    private val stageIntervals = SparseArray<Int>()
    private val stageJobs = hashMapOf<Int, BridgeJob>()
    private val scope = AdBridge.createScope()
    /**
     * Cancels and replaces any job already running for the stage, so each stage has at most one
     * job; the interval is kept for reporting.
     */
    fun startStage(stage: Int, interval: Int) {
        stageJobs[stage]?.cancel(null)
        stageJobs.remove(stage)
        stageIntervals.put(stage, interval)
        stageJobs[stage] = scope.launchJob {

        }
    }

    /**
     * Returns 0 for a stage never started. A failed send is ignored, so the interval is still
     * returned.
     */
    fun reportPlayInterval(stage: Int): Int {
        val interval = stageIntervals[stage] ?: 0
        val producer = Analytics2.AnalyticsLog.ProducerHolder.instance
        try {
            val map = HashMap<String, String>()
            map["code"] = "128"
            map["stage"] = stage.toString()
            map["playInterval"] = interval.toString()
            producer.sendCustomEvent(map)
        } catch (_: Exception) {
        }
        return interval
    }
}
