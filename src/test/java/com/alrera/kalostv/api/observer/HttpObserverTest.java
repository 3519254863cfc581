package com.alrera.kalostv.api.observer;

import static org.junit.Assert.assertEquals;

import com.alrera.kalostv.api.ApiException;
import com.alrera.kalostv.api.ApiExceptionHandle;

import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** HttpObserver's dispatch of the failures that ApiServices hands on (ApiExceptionHandle's ResponseThrowable). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpObserverTest {
    static class Recorder extends HttpObserver<Object> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRequestSuccess(Object o) {
            calls.add("success:" + o);
        }

        @Override
        public void addDispose(Disposable disposable) {
        }

        @Override
        public void notEnough(Object data) {
            calls.add("notEnough:" + data);
        }

        @Override
        public void notBuyVideo(Object data) {
            calls.add("notBuy:" + data);
        }

        @Override
        public void onApiError(int code, String msg, Object data) {
            calls.add("apiError:" + code + ":" + msg);
        }

        @Override
        public void showError(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void onAfter() {
            calls.add("after");
        }
    }

    private static List<String> fail(Throwable cause) {
        Recorder observer = new Recorder();
        observer.onError(ApiExceptionHandle.handleException(cause, "test"));
        return observer.calls;
    }

    @Test
    public void notEnoughCoinsGoesToItsHookWithTheData() {
        assertEquals(Arrays.asList("notEnough:{\"need\":10}", "after"), fail(new ApiException(-204, "coins", "{\"need\":10}")));
    }

    @Test
    public void notBoughtGoesToItsHook() {
        assertEquals(Arrays.asList("notBuy:null", "after"), fail(new ApiException(-413, "buy first")));
    }

    @Test
    public void emptyDataIsASuccessWithNull() {
        assertEquals(Arrays.asList("success:null", "after"), fail(new ApiException(404, "empty data")));
    }

    @Test
    public void aFailingSuccessHandlerEndsOnce() {
        Recorder observer = new Recorder() {
            @Override
            public void onRequestSuccess(Object o) {
                throw new IllegalStateException("bad data");
            }
        };
        observer.onSuccess("x");
        assertEquals(Arrays.asList("error:bad data", "after"), observer.calls);
    }

    @Test
    public void otherServerCodesGoToOnApiErrorWithTheMessage() {
        assertEquals(Arrays.asList("apiError:-9:bad request", "after"), fail(new ApiException(-9, "bad request")));
    }

    @Test
    public void transportFailureShowsTheHandlersMessage() {
        assertEquals(Arrays.asList("error:Network unavailable", "after"), fail(new ConnectException("refused")));
    }

    @Test
    public void invalidRedeemCodeShowsAToast() {
        assertEquals(Arrays.asList("after"), fail(new ApiException(-421, "invalid")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
