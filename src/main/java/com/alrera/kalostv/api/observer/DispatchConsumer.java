/*
 * Routes an RxJava callback by kind: 0 sends a Throwable to RetryAction.handleGuestLoginError, and
 * any other kind sends a Boolean to MainContainerFragment.handleBooleanResult. Target and value
 * must match the kind, or the casts throw.
 */
package com.alrera.kalostv.api.observer;

import com.alrera.kalostv.ui.mains.MainContainerFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 根据 kind 把回调分发给对应的目标
 */
public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object e) {
        switch (kind) {
            case 0: {
                RetryAction.handleGuestLoginError(((RetryAction) target), ((Throwable) e));
                break;
            }
            default: {
                MainContainerFragment.handleBooleanResult(((MainContainerFragment) target), ((Boolean) e));
            }
        }
    }
}
