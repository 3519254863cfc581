package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels after every item but the last (RecyclerViewHelper.initRecyclerView). */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position in 0 until last) {
            val vertical = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
                ?.orientation != RecyclerView.HORIZONTAL
            if (vertical) outRect.bottom = space else outRect.right = space
        }
    }
}
