/*
 * Items with view type 2 in the fragment's adapter take two spans; all others, or any item while
 * the adapter is null, take one.
 */
package com.alrera.kalostv.ui.welfare

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup (val mRoot: CheckinDialogFragment): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (mRoot.adapter?.getItemViewType(position) == 2) {
            return 2
        }
        return 1
    }
}
