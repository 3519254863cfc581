/*
 * RxJava consumer that passes each received string to RetryAction.saveTokenFromJson.
 */
package com.alrera.kalostv.api.observer;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 将收到的字符串交给 RetryAction 处理。
 */
public final class RetryConsumer implements Consumer<String> {
    @Override
    public final void accept(String header) {
        RetryAction.saveTokenFromJson(header);
    }
}
