/*
 * Reacts to a non-null video history bean by showing or hiding the fragment's overlay, binding the
 * bean into the layout and restarting an eleven-tick countdown. The subscription is stored on the
 * fragment so that the next change can dispose it. Ticks go to CountdownConsumer, errors to
 * ErrorLogger, and completion to an ActionDispatcher built with this observer. A null bean changes
 * nothing.
 */
package app.main2;

import app.callbacks.ActionDispatcher;
import app.databinding.HomeMainBinding;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HistoryObserver implements Observer {

    public final LiteMainContainerFragment fragment;

    public HistoryObserver(LiteMainContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object video) {
        VideoHistoryBean bean = (VideoHistoryBean) video;
        if (bean != null) {
            LiteMainContainerFragment fragment1 = fragment;
            // When tab position 1 is selected the overlay root is hidden rather than shown.
            if (((HomeMainBinding) LiteMainContainerFragment.bindingForTabs(fragment1)).tabLayout
                    .getSelectedTabPosition() == 1) {
                ((HomeMainBinding) LiteMainContainerFragment.bindingOf(fragment1)).root
                        .setVisibility(View.GONE);
            } else {
                fragment1.showOverlay(((HomeMainBinding) LiteMainContainerFragment.bindingOf(fragment1)).root);
            }
            ((HomeMainBinding) LiteMainContainerFragment.bindingForMain(fragment1)).setVariable(23, bean);

            // Disposing the previous countdown first leaves a single subscription writing to the
            // subtitle; without it, a second change would run two timers at once.
            if (fragment1.disposable != null) {
                fragment1.disposable.dispose();
            }
            // Ticks once a second, 11 times, on the main thread
            Disposable disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .take(11)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownConsumer(this), new ErrorLogger(), new ActionDispatcher(this, 11));
            fragment1.disposable = disposable;
        }
    }

}
