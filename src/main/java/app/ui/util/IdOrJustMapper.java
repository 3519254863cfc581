package app.ui.util;

import com.alrera.kalostv.pojo.foryou.ForYouTagBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.function.Function;

// Maps a ForYouTagBean to its id, or wraps the value with Observable.just
public final class IdOrJustMapper implements Function {
    public final int mode; // 0 = .id, otherwise just

    public IdOrJustMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object it) {
        // A nonzero mode wraps any input in a one-item Observable. Mode 0 requires a
        // ForYouTagBean.
        if (mode != 0) {
            return Observable.just(it);
        } else {
            return ((ForYouTagBean) it).getId();
        }
    }
}
