/*
 * Turns each countdown tick into the remaining-seconds text of the fragment's subtitle.
 */
package app.main2;

import app.databinding.HomeMainBinding;

import com.alrera.kalostv.lite.main.LiteMainContainerFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class CountdownConsumer implements Consumer {

    public final HistoryObserver observer;

    public CountdownConsumer(HistoryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Object o) {
        HistoryObserver observer1 = observer;
        HomeMainBinding binding = (HomeMainBinding) LiteMainContainerFragment.bindingOf(observer1.fragment);
        // Tick n shows 10 - n: tick 0 shows "10s" and the last tick, 10, shows "0s".
        binding.mainSubtitle.setText((11 - ((Long) o) - 1) + "s");
    }

}
