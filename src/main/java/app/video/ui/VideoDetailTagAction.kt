/*
 * Acts as both a one-argument function and a LiveData observer for VideoDetailActivity, and
 * functionId chooses the behavior. For id 0 the value must be a ForYouTagBean: the click is logged
 * and a TagSubFragment for that tag is added over fragmentHost. Any other id treats the value as a
 * list and replaces the activity's recommend adapter data with it.
 */
package app.video.ui

import analytics.EventLogger
import android.os.Bundle
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.forYou.TagSubFragment
import com.alrera.kalostv.ui.video.VideoDetailActivity

 class VideoDetailTagAction(
    val activity: VideoDetailActivity,
    val functionId: Int
) : Function1<Any?, Any?>, androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(p1: Any?): Any? {
        when (functionId) {
            0 -> {
                // A null or non-ForYouTagBean value throws here, before anything is logged.
                val bean = p1 as ForYouTagBean
                val bundle0 = Bundle()
                bundle0.putParcelable("bundle_tab_content", bean)
                bundle0.putInt("tag_id", bean.id)
                bundle0.putString("tag_str", bean.name ?: "")
                EventLogger.logEvent(
                    "click_foryou_tag", VideoDetailActivity::class.java,
                    mutableMapOf(
                        Pair("tag_id", bean.id),
                        Pair("tag_str", bean.name ?: "")
                    ),
                    null
                )

                // runCatching swallows any failure from the transaction; commitAllowingStateLoss
                // lets the page open even after the activity's state has been saved.
                runCatching {
                    activity.supportFragmentManager?.let { manager ->
                        val fragmentTransaction = manager.beginTransaction()
                        val fragment = TagSubFragment().apply {
                            arguments = bundle0
                        }
                        fragmentTransaction.add(R.id.fragmentHost, fragment, "TagSubFragment")
                        // Adding the transaction to the back stack lets Back remove the tag page.
                        fragmentTransaction.addToBackStack("TagSubFragment")
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                }

                return Unit
            }
        }
        @Suppress("UNCHECKED_CAST")
        val list = p1 as List<Any?>?
        activity.recommendAdapter.setList(list!!.toMutableList() as MutableList<DiscoverBean>)
        return Unit
    }
}
