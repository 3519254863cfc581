package com.alrera.kalostv.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that delivers each value once: an observer that subscribes later, or is re-created
 * after a configuration change, does not receive the last event again. Every observer present when
 * a value is set gets it once (AccountViewModel.vipEvent, say, feeds both the tab container and
 * the Me tab's badge).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /** An observer with its own "a value is due" flag. */
    private static final class Pending<T> implements Observer<T> {
        final Observer<? super T> observer;
        final AtomicBoolean due = new AtomicBoolean(false);

        Pending(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if (due.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        }
    }

    private final List<Pending<T>> pending = new ArrayList<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        Pending<T> wrapper = new Pending<>(observer);
        pending.add(wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        for (Pending<T> wrapper : new ArrayList<>(pending)) {
            if (wrapper == observer || wrapper.observer == observer) {
                pending.remove(wrapper);
                super.removeObserver(wrapper);
            }
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        for (Pending<T> wrapper : pending) {
            wrapper.due.set(true);
        }
        super.setValue(t);
    }

    /**
     * Fires the event with no value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
