/*
 * Routes two-argument callbacks to one of several handlers chosen by caseIndex, with target
 * holding the object each handler acts on. Cases 0, 1 and the default take a response string and
 * an exception: they post a firefly task URL, splice firefly tasks into the welfare display list,
 * or publish an expanded task list. Cases 2 and 3 show countdown ticks on the two episode popups,
 * and case 4 forwards a click to VideoPlayerActivity. Case 4 returns the click handler's result;
 * every other case returns Unit.
 */
package welfare

import com.alrera.kalostv.pojo.MultiItemEntity
import analytics2.Analytics2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import android.text.TextUtils
import android.util.Log
import android.view.View

class CallbackDispatcher(
    val target: Any?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // A non-null result posts the current task's open URL, which is null when the view
            // model has no task. A null result posts an empty string.
            0 -> {
                val result = p1 as String?
                val error = p2 as Exception?
                val vm = target as FireflyViewModel
                if (result != null) {
                    vm.messageEvent.postValue(vm.task?.taskOpenUrl)
                } else {
                    vm.messageEvent.postValue("")
                }
            }

            1 -> {
                val result = p1 as String?
                val error = p2 as Exception?
                val vm = target as WelfareViewModel
                if (result != null) {
                    // The response is read as a JSON object. parsed becomes true whenever it has a
                    // data member, even one that is not an array, and in that case nothing else
                    // changes.
                    val root = Gson().fromJson(result, com.google.gson.JsonObject::class.java)
                    val dataEl = root.get("data")
                    val parsed = if (dataEl != null) {
                        if (dataEl is JsonArray) {
                            val list = try {
                                val type = TypeToken.getParameterized(List::class.java, FireflyTask::class.java).type
                                Gson().fromJson<List<FireflyTask>>(dataEl, type) ?: emptyList()
                            } catch (e: Exception) {
                                // A deserialization failure is sent to analytics with code 1115
                                // and the exception message, then treated as an empty list. A
                                // failure while sending is ignored.
                                val reporter = Analytics2.ProducerHolder.instance
                                val message = e.message
                                try {
                                    val map = HashMap<String, String?>()
                                    map["code"] = "1115"
                                    map["event"] = "fireflyGetError"
                                    map["extras"] = message
                                    reporter.send(map as HashMap<String, String>)
                                } catch (e2: Exception) {
                                }
                                emptyList()
                            }
                            val items = list.map { t ->
                                Log.d("fireflyTaskTAG", "${t.taskDetail} ${t.taskId} ${t.taskOpenUrl} ${t.taskCount}")
                                // A task gets status 1 when its count equals its completed count,
                                // for example 3 of 3, and -1 otherwise. Every item uses type 17
                                // and target web_firefly.
                                WelfareItem(
                                    status = if (t.taskCount == t.taskCompleteCount) 1 else -1,
                                    target = "web_firefly",
                                    name = t.taskDetail,
                                    reachNum = t.taskCount,
                                    rule = t.taskDetail,
                                    bonus = t.taskBonus,
                                    speed = t.taskCompleteCount,
                                    remarks = t.taskOpenUrl,
                                    type = 17,
                                    firefleyId = t.taskId,
                                )
                            }
                            // The template items are replaced, not appended, so repeated responses
                            // do not pile up.
                            vm.fireflyTemplateItems.clear()
                            vm.fireflyTemplateItems.addAll(items)
                            // insert the firefly task items into the display list
                            val oldList = mutableListOf<MultiItemEntity>()
                            oldList.addAll(vm.displayList)
                            val channelTaskItem = vm.channelTaskItem
                            // The position is the first WelfareItem whose channel and taskGroup
                            // are both non-empty, or -1 when there is none.
                            channelTaskItem?.fireflyPosition = oldList.indexOfFirst { its -> 
                                its is WelfareItem && !TextUtils.isEmpty(its.channel) && !TextUtils.isEmpty(its.taskGroup)
                            }
                            
                            // The matched entry is replaced by the firefly items, e.g. [A, C, B]
                            // with C at 1 becomes [A, items..., B]. With no channelTaskItem, or
                            // no match, the display list stays as it is.
                            if (vm.channelTaskItem != null && -1 != vm.channelTaskItem?.fireflyPosition) {
                                oldList.removeAt(channelTaskItem?.fireflyPosition ?: 0)
                                
                                channelTaskItem?.fireflyPosition?.let { pos ->
                                    oldList.addAll(pos, items)
                                }
                                // The spliced copy replaces displayList before the refresh, so the
                                // old list is not edited in place.
                                vm.displayList = ArrayList(oldList)
                                vm.refreshDisplayList(false)
                            }
                        }
                        true
                    } else {
                        false
                    }
                    // A response without a data member clears channelTaskItem and refreshes, the
                    // same as a null response below.
                    if (!parsed) {
                        vm.channelTaskItem = null
                        vm.refreshDisplayList(false)
                    }
                } else {
                    vm.channelTaskItem = null
                    vm.refreshDisplayList(false)
                }
            }

            // Countdown ticks with code 1001 show the remaining seconds on the purchase popup,
            // padded to two digits: 7 gives 00:07 and 12 gives 00:12. At 0 or below, the cover
            // image comes back.
            2 -> {
                val what = p1 as Int
                val durationSec = p2 as Int
                if (what == 1001) {
                    val b = (target as EpisodePurchasePopupWindow).binding

                    if (durationSec > 0) {
                        b.coverImage.visibility = View.INVISIBLE
                        b.durationText.visibility = View.VISIBLE
                        b.durationText.text = if (durationSec >= 10) "00:$durationSec" else "00:0$durationSec"
                    } else {
                        b.coverImage.visibility = View.VISIBLE
                        b.durationText.visibility = View.GONE
                    }
                } else {
                    EpisodePurchasePopupWindow.initialFlag
                }
            }

            // Shows the same countdown as the purchase popup, on the recharge popup's cover image
            // and llDuration text.
            3 -> {
                val what = p1 as Int
                val durationSec = p2 as Int
                if (what == 1001) {
                    val b = (target as EpisodeRechargePopupWindow).binding

                    if (durationSec > 0) {
                        b.coverImage.visibility = View.INVISIBLE
                        b.llDuration.visibility = View.VISIBLE
                        b.llDuration.text = if (durationSec >= 10) "00:$durationSec" else "00:0$durationSec"
                    } else {
                        b.coverImage.visibility = View.VISIBLE
                        b.llDuration.visibility = View.GONE
                    }
                } else {
                    EpisodeRechargePopupWindow.defaultInt
                }
            }

            // The click is handled by VideoPlayerActivity.handleViewClick, and its result is
            // returned instead of Unit.
            4 -> {
                val view = p1 as View
                val adapterPosition = p2 as Int
                return VideoPlayerActivity.handleViewClick(target as VideoPlayerActivity, view)
            }

            else -> {
                val result = p1 as String?
                val error = p2 as Exception?
                val vm = target as AppViewModel
                if (result != null) {
                    val json = Gson().fromJson(result, JsonObject::class.java)
                    val dataEl = json.get("data")
                    val parsed = dataEl != null
                    if (dataEl is JsonArray) {
                        Gson().fromJson<List<FireflyTask>>(dataEl, object : TypeToken<List<FireflyTask>>() {}.type)
                            ?.let<List<FireflyTask>, Unit> { list ->
                                val expanded = mutableListOf<FireflyTask>()
                                // Each task is repeated once for each unfinished completion, so a
                                // count of 5 with 2 done adds 3 copies. repeat runs zero times
                                // when the difference is zero or negative.
                                list.forEach { task -> repeat(task.taskCount - task.taskCompleteCount) { expanded.add(task.copy()) } }
                                val old = vm.fireflyTasksLiveData.value
                                // The post is skipped when the current value is non-empty, has the
                                // same size, and matches taskId and taskDetail at every index, so
                                // observers are not notified again with an equal list.
                                val unchange = !old.isNullOrEmpty()
                                        && old?.size == expanded.size
                                        && old.withIndex().all { (i, t) -> t.taskId == expanded.getOrNull(i)?.taskId && t.taskDetail == expanded.getOrNull(i)?.taskDetail }
                                if (!unchange) vm.fireflyTasksLiveData.postValue(expanded)
                            }
                    }
                    // A data member that is not an array posts nothing. A missing data member or a
                    // null result posts an empty list.
                    if (!parsed) vm.fireflyTasksLiveData.postValue(mutableListOf())
                } else vm.fireflyTasksLiveData.postValue(mutableListOf())
            }
        }
        return Unit
    }
}
