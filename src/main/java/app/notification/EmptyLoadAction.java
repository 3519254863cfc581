package app.notification;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyLoadAction implements Action {

    @Override
    public void run() throws Throwable {

    }

}
