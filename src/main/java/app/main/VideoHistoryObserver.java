/*
 * Shows or refreshes the continue-watching bar in MainContainerFragment when a new video history
 * value arrives. For a non-null value, the bar stays hidden while the for-you tab is selected and
 * is shown otherwise, and the value is bound to the history layout. It then restarts a one-second
 * ticker whose callbacks come back to this observer through HomeEventConsumer and SwitchingAction.
 */
package app.main;

import account.viewmodel.SwitchingAction;

import app.databinding.HistoryTabsBinding;
import app.home.HomeEventConsumer;
import app.video.player.ForYouFragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.ui.mains.MainContainerFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public final class VideoHistoryObserver implements Observer {

    public final MainContainerFragment fragment;

    public VideoHistoryObserver(MainContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        VideoHistoryBean videoHistoryBean = (VideoHistoryBean) o;
        // A null value leaves the bar and any running ticker unchanged.
        if (videoHistoryBean != null) {

            MainContainerFragment fragment = this.fragment;
            if (((HistoryTabsBinding) MainContainerFragment.getBindingForTabs(fragment)).tabLayout.getSelectedTabPosition() == MainTabs.tabIndexOf(ForYouFragment.class)) {
                ((HistoryTabsBinding) MainContainerFragment.getBindingForHide(fragment)).infoLayout.setVisibility(View.GONE);
            } else {
                MainContainerFragment fragment2 = this.fragment;
                View infoLayout = (((HistoryTabsBinding) MainContainerFragment.getBindingForShow(fragment2)).infoLayout);
                fragment2.showHistoryView(infoLayout);
            }

            HistoryTabsBinding historyBinding = (HistoryTabsBinding) MainContainerFragment.getBindingForHistory(fragment);

            historyBinding.setVariable(23, videoHistoryBean);
            // Disposing the previous ticker first keeps only one countdown alive, so repeated
            // history updates restart it instead of stacking timers.
            if (fragment.historyDisposable != null) {
                fragment.historyDisposable.dispose();
            }
            Observable<Long> ob = Observable.interval(1, 1, TimeUnit.SECONDS);
            // take(11) emits ticks 0 to 10 after a one-second initial delay, which lasts about 11
            // seconds. The ticks are observed on the main thread so the consumers can touch views,
            // and completion runs the SwitchingAction.
            fragment.historyDisposable = ob.take(11)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HomeEventConsumer(this, 1), new ErrorConsumer(), new SwitchingAction(this, 6));

        }
    }
}
