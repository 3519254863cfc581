package app.skeleton

import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.R
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonStyle
import com.faltenreich.skeletonlayout.applySkeleton

/**
 * A list's loading skeleton: the list's own adapter and a skeleton adapter of placeholder rows,
 * either of which the caller sets on the list.
 */
class RecyclerSkeleton(val recyclerView: RecyclerView, config: SkeletonConfig) {
    val originalAdapter: RecyclerView.Adapter<*>? = recyclerView.adapter
    private val skeleton = recyclerView.applySkeleton(R.layout.item_home_hot_video, 10, config)
    val style: SkeletonStyle
        get() = skeleton
    val skeletonAdapter: RecyclerView.Adapter<*>?

    init {
        skeleton.showSkeleton()
        skeletonAdapter = recyclerView.adapter
        recyclerView.adapter = originalAdapter
    }
}
