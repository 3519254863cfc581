/*
 * Lets one LiveData observer class serve three screens, picking a static handler by the which code
 * given at construction and casting the stored owner and the emitted value to the types that
 * handler expects.
 */
package com.alrera.kalostv.lite.home;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.pojo.OpenAdStatusBean;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

public final class CaseObserver implements Observer {
    public final Object owner;
    public final int which;

    public CaseObserver(Object obj, int i) {
        this.which = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 goes to the search fragment, 1 to the player activity, any other value to the main
        // container; a wrong owner or value type throws ClassCastException.
        switch (this.which) {
            case 0:
                LiteSearchFragment.onResultSelected((LiteSearchFragment) this.owner, obj);
                return;
            case 1:
                VideoPlayerActivity.onEpisodesLoaded((VideoPlayerActivity) this.owner, (EpisodesContent) obj);
                return;
            default:
                LiteMainContainerFragment.postIncentiveState((LiteMainContainerFragment) this.owner, (OpenAdStatusBean) obj);
                return;
        }
    }
}
