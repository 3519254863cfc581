/*
 * An RxJava Action whose run only calls ApiServices.runGuestLoginCleanup.
 */
package com.alrera.kalostv.api;

import io.reactivex.rxjava3.functions.Action;

public final class ApiServicesInitAction implements Action {
    @Override
    public final void run() {
        ApiServices.runGuestLoginCleanup();
    }
}
