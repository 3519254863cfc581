/*
 * Span lookup for a GridLayoutManager that gives every position a span of one cell.
 */
package welfare;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public final int getSpanSize(int i) {
        return 1;
    }
}
