/*
 * Returns Observable.empty(), an observable that completes without items, from each get call.
 */
package io.reactivex.rxjava3.core;

import java.util.function.Supplier;

public final class EmptyObservableSupplier implements Supplier {

    @Override
    public final Object get() {
        return Observable.empty();
    }
}
