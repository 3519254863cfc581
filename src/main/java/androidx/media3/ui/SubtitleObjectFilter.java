/*
 * Tests each object by handing it to a static SubtitleViewUtils helper.
 */
package androidx.media3.ui;

import filters.SubtitleFilter;

public final class SubtitleObjectFilter implements SubtitleFilter {
    @Override
    public final boolean apply(Object obj) {
        return SubtitleViewUtils.zenmeRel1L1(obj);
    }
}
