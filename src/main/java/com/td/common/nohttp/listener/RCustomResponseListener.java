package com.td.common.nohttp.listener;

import com.td.common.nohttp.rest.OnResponseListener;
import com.td.common.nohttp.rest.Response;

/**
 * Start, finish and both result callbacks are final, so subclasses only implement the three
 * abstract hooks, and each result reaches exactly one of them.
 */
public abstract class RCustomResponseListener<T> implements OnResponseListener<T> {

    /**
     * The request is started; nothing is done here.
     */
    public final void onStart(int what) {

    }

    /**
     * The request is completed; nothing is done here.
     */
    public final void onFinish(int what) {

    }

    /**
     * The server responded for this request. If the http code is in the [200, 209] range,
     * {@link #onRequestSucceed(int, Response)} is called, otherwise {@link #onCodeError(int, Response)}.
     *
     * @param what     identifies the request.
     * @param response server response information, including data.
     */
    public final void onSucceed(int what, Response<T> response) {
        // A null response throws NullPointerException here before any hook runs.
        int responseCode = response.responseCode();// The http code.
        // Both bounds are inclusive: 200 and 204 reach onRequestSucceed, while 210 and above,
        // including other 2xx codes, reach onCodeError.
        if (responseCode >= 200 && responseCode <= 209) {
            onRequestSucceed(what, response);// The http code is in the success range.
        } else {
            onCodeError(what, response);
        }
    }

    /**
     * The server responded for this request and the http code returned by the server
     * is in the [200, 209] range.
     *
     * @param what     identifies the request.
     * @param response server response information, including data.
     */
    public abstract void onRequestSucceed(int what, Response<T> response);

    /**
     * The request failed; passed on to {@link #onRequestFailed(int, Response)}.
     *
     * @param what     identifies the request.
     * @param response server response information, including data.
     */
    public final void onFailed(int what, Response<T> response) {
        // No response code check here; every failure goes to onRequestFailed, never to
        // onCodeError.
        onRequestFailed(what, response);
    }

    /**
     * The server responded for this request, but the http code returned by
     * the server is not in the [200, 209] range.
     *
     * @param what     identifies the request.
     * @param response server response information, including data.
     */
    public abstract void onCodeError(int what, Response<T> response);

    /**
     * Called when the request fails.
     *
     * @param what     identifies the request.
     * @param response server response information, including data.
     */
    public abstract void onRequestFailed(int what, Response<T> response);

}
