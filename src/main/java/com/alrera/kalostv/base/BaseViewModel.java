package com.alrera.kalostv.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * ViewModel base: the UI events every screen observes (loading dialog, screen start, recreate)
 * and the requests it disposes of when cleared.
 */
public class BaseViewModel extends ViewModel {

    private UIChangeLiveData uc;

    private CompositeDisposable mCompositeDisposable;

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    /** Stops the requests still running, as a new load that replaces them does first. */
    public void cancelRequest() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Requests still running stop delivering into a cleared ViewModel.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public static final class UIChangeLiveData {
        private final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Integer> showActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> recreateEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getShowDialogEvent() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Integer> getShowActivityEvent() {
            return showActivityEvent;
        }

        public SingleLiveEvent<Void> getRecreateEvent() {
            return recreateEvent;
        }
    }
}
