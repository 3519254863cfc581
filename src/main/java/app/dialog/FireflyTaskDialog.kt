/*
 * Shows up to two uncompleted firefly tasks in a dialog that cannot be cancelled, and keeps their
 * completion state current. processLogic and onResume read the lateinit view models, so both
 * depend on initViews having filled them from the activity and the application. processLogic
 * copies the first two tasks whose local status is not 1 from the app-wide list into the firefly
 * view model's list event, whose observer passes the list to UiCallbackDispatcher. onResume asks
 * the server to refresh the view model's current task; once its count is reached, it marks that
 * task done in the list and posts the list again.
 */
package app.dialog

import analytics.EventLogger
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.clickable.BaseDialogFragment
import app.util2.JsonUtils2
import app.databinding.ChargePageBinding
import com.alrera.kalostv.utils.ToastUtils
import com.google.gson.JsonObject
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiRoutes
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils
import crypto.RequestSigner
import kotlin.jvm.internal.FunctionAdapter
import welfare.FireflyViewModel

class FireflyTaskDialog : BaseDialogFragment<ChargePageBinding>() {

    var videoId: Int = 0
    var episodeId: Int = 0
    lateinit var viewModel: FireflyViewModel
    lateinit var avm: AppViewModel
    @JvmField var onDismissListener: ((isTaskCompleted: Boolean) -> Unit)? = null

    companion object Factory {
        /**
         * The three values go into the arguments bundle, which the framework keeps when it
         * recreates the fragment, and initViews reads them back.
         */
        fun newInstance(videoId: Int, episodeId: Int, unlockEpisodes: Boolean): FireflyTaskDialog {
            val dialog = FireflyTaskDialog()
            val bundle = Bundle()
            bundle.putBoolean("unlock_episodes", unlockEpisodes)
            bundle.putInt("video_id", videoId)
            bundle.putInt("episode_id", episodeId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.dialog_firefly_task

    override fun processLogic() {
        val firefly = viewModel
        val app = avm
        // A null task list becomes empty, and status 1 counts as completed.
        val uncompletedTaskList = app.fireflyTasksLiveData.value.orEmpty().filter { it.localTaskStatus != 1 }
        val fireflyTaskList = mutableListOf<FireflyTask>()
        for ((index, value) in uncompletedTaskList.withIndex()) {
            // Only indexes 0 and 1 pass, so at most two tasks are shown; with five uncompleted
            // tasks the loop stops at the third.
            if (index > 1) break
            // Each entry is copied before it enters the view model's list, which onResume later
            // edits in place.
            fireflyTaskList.add(value.copy())
        }
        firefly.taskListEvent.postValue(fireflyTaskList)
    }

    override fun initViews() {
        // Scoped to the activity, so fragments of the same activity share this FireflyViewModel
        // and its current task.
        viewModel = ViewModelProvider(requireActivity()).get(FireflyViewModel::class.java)
        // Scoped to the application object, so fireflyTasksLiveData is the task list shared across
        // the app.
        avm = ViewModelProvider(AppUtils.getApp() as App).get(AppViewModel::class.java)

        // If arguments are missing, null is passed here, and the adEnabled check below then picks
        // the welfare page.
        binding.setAdEnabled(arguments?.getBoolean("unlock_episodes", false))
        videoId = arguments?.getInt("video_id", 0) ?: 0
        episodeId = arguments?.getInt("episode_id", 0) ?: 0

        binding.item = TaskDialogStub()

        // Each observer ignores null values; a non-null message replaces the description text.
        viewModel.messageEvent.observe(viewLifecycleOwner, ObserverWrapper { message ->
            message?.let { binding.descriptionText.text = it }
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, ObserverWrapper { message ->
            message?.let { ToastUtils.showErrorToast(it) }
        })
        viewModel.taskListEvent.observe(viewLifecycleOwner, ObserverWrapper { list ->
            list?.let { UiCallbackDispatcher(this, 0).invoke(it) }
        })

        // Back presses and taps outside both leave the dialog open.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The page class logged with the opening event depends on whether ads were enabled.
        val page = if (binding.adEnabled == true) VideoPlayerActivity::class.java else WelfareCenterFragment::class.java
        EventLogger.logEvent(" fallback_ad", page, mapOf("video_id" to videoId, "episode_id" to episodeId))
    }

    inner class TaskDialogStub {
        val dialog get() = this@FireflyTaskDialog
    }

    fun setTextColorByState(isCompleted: Boolean, view: TextView) {
        view.setTextColor(resources.getColor(if (isCompleted) R.color.profile_light_text_color else R.color.white))
    }

    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(resources.getColor(colorRes))
    }

    /**
     * Forwards each value to a Kotlin function, and takes its equality and hash code from that
     * function, so two wrappers of the same function compare equal.
     */
    class ObserverWrapper<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            return function == other.functionDelegate
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }

    override fun onResume() {
        super.onResume()
        val fireflyViewModel = viewModel
        // Without a current task in the view model, nothing is refreshed.
        val task = fireflyViewModel.task ?: return
        val params = FireflyViewModel.buildRequestParams()
        params["taskId"] = task.taskId.orEmpty()
        val requestBody = JsonUtils2.toJson2(params)
        // The signature is computed from the same params map that was serialized into the body.
        val authorization = RequestSigner.sign(params)
        fireflyViewModel.lazyValue.value.sendPostRequest(
            ApiRoutes.fireflyUrl(ApiRoutes.FIREFLY_TASK_REFRESH),
            requestBody!!,
            authorization!!
        ) { result, error ->
            if (result != null) {
                // The answer carries the task with its count; once the count is reached the task
                // is marked done in the list, which redraws the dialog.
                val edited = JsonUtils2.fromJson2(result, JsonObject::class.java)?.getAsJsonObject("data")
                // For example, a count of 3 of 3 marks the task done, while 2 of 3 leaves it
                // unchanged.
                if (edited != null && edited.get("taskCompleteCount").asInt >= edited.get("taskCount").asInt) {
                    val list = fireflyViewModel.taskListEvent.value.orEmpty()
                    // Only the first matching uncompleted entry changes, and the same list is
                    // posted again so that its observer redraws.
                    list.firstOrNull { it.taskId == task.taskId && it.localTaskStatus != 1 }?.localTaskStatus = 1
                    fireflyViewModel.taskListEvent.postValue(list)
                }
            } else {
                // A failed request sends its message to errorEvent, whose observer shows an error
                // toast; a null message shows nothing.
                fireflyViewModel.errorEvent.postValue(error?.message)
            }
        }
    }

    fun setOnDismissListener(listener: (isTaskCompleted: Boolean) -> Unit) {
        onDismissListener = listener
    }
}
