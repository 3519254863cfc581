/*
 * Routes many callbacks through one class. A numeric selector picks a branch in invoke, and each
 * branch casts the captured owner to the type it expects and acts on it, for example by updating
 * task state, dismissing dialogs, opening the player or logging. Instances can be passed as plain
 * functions or registered as LiveData observers, since onChanged forwards every value to invoke.
 * The selector must match the owner's type, and the argument must match the branch's type, or the
 * casts throw ClassCastException.
 */
package app.dialog

import analytics.EventTracker2
import analytics2.AppConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.favorites.LiteLibraryFragment
import app.home.CategoriesFragment
import app.home.DispatchRunnable
import app.subscribe.SubscribeFragment
import app.util2.TaskExecutor
import app.video.player.BillingHelper
import app.video.ui.RankingFragment
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.ui.discover.LimitedTimeOffSubFragment
import com.alrera.kalostv.ui.discover.RecommendFragment
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.video.VideoDetailActivity
import com.alrera.kalostv.ui.video.VideoMoreFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.CheckinDialogFragment

// Shared callback whose behaviour is selected by `$completer`; `$dataManagerRef` is the captured owner.
class ObserverCallback(
    val `$dataManagerRef`: Any,
    val `$completer`: Int,
) : Function1<Any?, Any?>, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override operator fun invoke(param1: Any?): Any? {
        // Branches that end in a Unit expression return Unit. The others return whatever their
        // last call returns, and branch 3 returns the key string it builds.
        return when(`$completer`) {
            1 -> {
                val taskId = param1 as String
                val binding = `$dataManagerRef` as FireflyTaskDialog
                val value = binding.avm.fireflyTasksLiveData.value
                var obj: FireflyTask? = null
                if (value != null) {
                    for (next in value) {
                        // Only the first matching task not yet at status 1 is marked, so duplicate
                        // taskIds are updated one per call. If nothing matches or the list is
                        // null, nothing changes.
                        if (next.taskId == taskId && next.localTaskStatus != 1) {
                            obj = next
                            break
                        }
                    }
                }
                obj?.localTaskStatus = 1
                Unit
            }
            2 -> {
                param1 as Void?
                val binding = `$dataManagerRef` as AdSecondDialog
                // The callback receives 1 before the dialog is flagged as rewarded and dismissed.
                binding.dismissCallback?.invoke(1)
                binding.rewarded = true
                binding.dismissAllowingStateLoss()
            }
            3 -> {
                // The key joins the index and the book id with an underscore, so index 2 with id
                // 57 gives "2_57". An index outside the list throws.
                val index = param1 as Int
                "${index}_${(`$dataManagerRef` as List<SearchBookBean>)[index].id}"
            }
            5 -> {
                val isSubscribed = param1 as Boolean
                (`$dataManagerRef` as CheckinDialogFragment).dismissAllowingStateLoss()
            }
            7 -> {
                param1 as Int
                TaskExecutor.instance.addTask(
                    DispatchRunnable(`$dataManagerRef` as CategoriesFragment, 0),
                    "trackRvDisplay_home"
                )
                Unit
            }
            9 -> {
                val item = param1 as DiscoverBean
                val fragment = `$dataManagerRef` as RecommendFragment
                val bundle = Bundle()
                bundle.putInt("video_id", item.id)
                bundle.putInt("module_recommend_id", 21)
                bundle.putInt("recommend_id", 21)
                bundle.putString("recommend_type", "module")
                AppConfig.userName = "start_recommend"
                bundle.putString("first_video_thumb", item.bookUrl)
                val intent = Intent(fragment.context, VideoPlayerActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent,RecommendFragment::class.java,VideoPlayerActivity::class.java, bundle)
                // Leaves the recommend screen once the player has been launched.
                fragment.goBack()
                Unit
            }
            11 -> {
                // Any list is accepted here, and its element types are not checked before it is
                // passed to setupPager.
                val items = param1 as List<*>
                RankingFragment.setupPager(`$dataManagerRef` as RankingFragment, items)
            }
            12 -> {
                val i = param1 as Int
                VideoDetailActivity.navigateToPlayer(`$dataManagerRef` as VideoDetailActivity, i)
            }
            14 -> {
                val result = param1 as Boolean
                Log.d((`$dataManagerRef` as BillingHelper).TAG, "mid pay billing:" + result)
                Unit
            }
            15 -> {
                val element = param1 as String
                (`$dataManagerRef` as ArrayList<String>).add(element)
                Unit
            }
            16 -> {
                param1 as Boolean
                val activity = `$dataManagerRef` as LiteProfileActivity
                // The result is set before finish() so the caller receives it.
                activity.setResult(Activity.RESULT_OK)
                activity.showShortToast(activity.getString(R.string.login_success_text))
                activity.finish()
            }
            17 -> {
                val headerData = param1 as AdapterDataEntity<*>
                (`$dataManagerRef` as LiteVideoHistoryFragment).onHistoryDataChanged(headerData)
            }
            else -> {
                // This branch is reached for every selector not listed above, including 4, 6, 8,
                // 10 and 13. The argument must be an EventTracker2 and the owner must be an array.
                param1 as EventTracker2
                // The whole captured array is passed as a single argument
                param1.logPlain(`$dataManagerRef` as Array<*>)
            }
        }
    }
}
