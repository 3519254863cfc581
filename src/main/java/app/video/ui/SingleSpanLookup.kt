/*
 * Gives every grid position a span size of one, so each item fills exactly one column.
 */
package app.video.ui

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
