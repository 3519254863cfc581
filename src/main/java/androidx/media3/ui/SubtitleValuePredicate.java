package androidx.media3.ui;

import function.ValuePredicate;

public final class SubtitleValuePredicate implements ValuePredicate {
    @Override
    public final boolean apply(Object obj) {
        // Holds no state. The whole test is done by SubtitleViewUtils.zenmeRel1L1.
        return SubtitleViewUtils.zenmeRel1L1(obj);
    }
}
