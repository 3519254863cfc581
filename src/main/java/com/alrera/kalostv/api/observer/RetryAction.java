/*
 * Drives RxJava retryWhen for API calls: each upstream error either becomes a delayed signal that
 * resubscribes the request or is passed on to end it. Token errors refresh credentials first,
 * either by storing the token sent with a 402 response or by running a third-party or guest login.
 * A static flag shared by all instances lets only one login run at a time. Once maxRetries errors
 * have been retried the next one ends the stream, and an EmptyAdIdException at that point, or from
 * a login, opens a profile page on the main thread.
 */
package com.alrera.kalostv.api.observer;

import app.util2.DisplayTextUtils;
import app.util2.JsonUtils2;

import app.web.layout.ActivityUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.alrera.kalostv.api.ApiException;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.exception.EmptyAdIdException;
import com.alrera.kalostv.api.exception.TokenInvalidException;
import com.alrera.kalostv.api.exception.TokenRefreshException;
import com.alrera.kalostv.lite.profile.LiteProfileActivity;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.utils.AppUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RetryAction implements Function<Flowable<? extends Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts every error this instance sees, retried or not, and is never reset, so reusing an
     * instance carries the count over.
     */
    private int retryCount;

    /**
     * Static, so all RetryAction instances share it; set by the first TokenRefreshException and
     * cleared by doFinally of a login or after gotoLoginPage runs.
     */
    private static final AtomicBoolean isProcessingRefreshToken = new AtomicBoolean(false);
    public RetryAction(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> flowable) {

        return flowable.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) {
                boolean hasToken = throwable instanceof TokenInvalidException;
                boolean isTokenRefresh = throwable instanceof TokenRefreshException;
                boolean isApiException = throwable instanceof ApiException;
                boolean isEmptyAdIdException = throwable instanceof EmptyAdIdException;
                // The count rises before any type check; with maxRetries 3 the fourth error ends
                // the stream whatever its type.
                if (++retryCount > maxRetries) {

                    if(isEmptyAdIdException){
                        Log.d("gotoLoginPage","retry max isEmptyAdId");
                        gotoLoginPage();
                    }
                    return Flowable.error(throwable);
                }


                // 如果是404 , 那么就不再请求,直接返回错误
                if(isApiException && 404 == ((ApiException) throwable).getCode() ){
                    // A 404 is final and is never retried.
                    return Flowable.error(throwable);
                }else if(hasToken){
                    Log.d("loginProcess","retry isInvalid");
                    String str = ((TokenInvalidException) throwable).getData();
                    JsonObject object = JsonUtils2.fromJson2(str,JsonObject.class);
                    // The data text from ResponseConverter's 402 branch must hold a token field; a
                    // missing one throws inside flatMap and ends the stream.
                    String newToken = object.get("token").getAsString();
                    // 需要将新的token保存到本地 , 要不然下次还是会拿老的token去请求
                    UserManager.changeToken(newToken);
                    // Emitting any item makes retryWhen resubscribe; the delay spaces the retry.
                    return Flowable.just(true).delay(retryDelayMillis, TimeUnit.MILLISECONDS);
                } else if(isTokenRefresh){
                    Log.d("loginProcess","accountLogin check isProcessingRefreshToken:" + isProcessingRefreshToken.get());

                    // 同一时间 只有一个会进入
                    if (isProcessingRefreshToken.compareAndSet(false,true)) {
                        // The winner runs the login; its emitted result resubscribes the request,
                        // and doFinally releases the flag.
                        return accountLogin();
                    } else {
                        // Other callers skip the login and retry after the delay; each later
                        // TokenRefreshException uses up another retry.
                        return Flowable.just(true).delay(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                }else if(isEmptyAdIdException){
                    Log.d("gotoLoginPage","retry isEmptyAdId");
                    // Retried until the count runs out; the max branch then opens the login page.
                    return Flowable.just(true).delay(retryDelayMillis, TimeUnit.MILLISECONDS);
                }else{
                    // Any other error type ends the stream without a retry.
                    return Flowable.error(throwable);
                }
            }
        });
    }

        private Publisher<?> accountLogin() {
        // A user id of 0 counts as no account, so a guest login is done instead.
        User user = UserManager.INSTANCE.getUser();
        if(user.getId() == 0){
            Log.d("loginProcess","accountLogin user null");
           return guestLogin();
        }

        // A third-party login needs a bound account and a third id that is neither empty nor "0".
        if(user.hasBindThirdpartAccount()
                && DisplayTextUtils.isNotEmpty(user.getThirdId()) &&
                !"0".equals(user.getThirdId())){
            Log.d("loginProcess","accountLogin thirdpart login");


            HashMap params = new HashMap<>();
            params.put("third_id",user.getThirdId());
            params.put("nick_name",user.getNickname());
            int type = user.getLoginType();
            return  ApiServices
                    .getInstance()
                    .thirdLogin(params, type)
                    .delay(retryDelayMillis, TimeUnit.MILLISECONDS)
                    .toFlowable()
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String jsonStr) throws Throwable {
                            // The login response must hold a token; a missing one throws in
                            // doOnNext and ends the stream with that error.
                            String token = JsonUtils2.fromJson2(jsonStr,JsonObject.class).get("token").getAsString();
                            // 替换服务端的返回
                            UserManager.changeToken(token);
                        }
                    })
                    .doOnError(throwable -> {
                        // Other login errors pass on unchanged and end the retried request.
                        if(throwable instanceof EmptyAdIdException){
                            Log.d("gotoLoginPage","thirdLogin empty ad id error");
                            gotoLoginPage();
                        }
                    }).doFinally(new Action() {
                        @Override
                        public void run() throws Throwable {
                            // Runs on success, error or cancel, so the shared flag cannot stay set
                            // after this login.
                            cleanRefreshProcessing();
                        }
                    });
        }else{
            Log.d("loginProcess","accountLogin other login");
            // 其他情况也当做guest登录
            return guestLogin();
        }
    }

    private void cleanRefreshProcessing() {
        isProcessingRefreshToken.set(false);
    }

    private void gotoLoginPage() {
        // Posted to the main looper so the activity work runs on the UI thread, whichever thread
        // the error arrived on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    User user = UserManager.INSTANCE.getUser();
                    // Users with id 0 or isPromoUser() equal to 0 go to ProfileActivity; others go
                    // to LiteProfileActivity.
                    if(user.getId() == 0 || user.isPromoUser() == 0){
                        Log.d("loginProcess","accountLogin user null");
                        Activity currentActivity = ActivityUtils.findTopActivity();
                        Intent intent = new Intent();
                        // NEW_TASK is required because the intent is started from the application
                        // context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(AppUtils.getApp(), ProfileActivity.class);
                        AppUtils.getApp().startActivity(intent);
                        if(!currentActivity.getClass().equals(ProfileActivity.class)){// 当前Activity 不是Profile时才finish
                            currentActivity.finish();
                        }
                    }else{
                        Activity currentActivity = ActivityUtils.findTopActivity();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(AppUtils.getApp(), LiteProfileActivity.class);
                        AppUtils.getApp().startActivity(intent);
                        if(!currentActivity.getClass().equals(LiteProfileActivity.class)){// 当前Activity 不是LiteProfile时才finish
                            currentActivity.finish();
                        }
                    }

                } catch (Exception e) {
                } finally {
                    // Clears the refresh flag even when finding or finishing the top activity
                    // throws.
                    cleanRefreshProcessing();
                }
            }
        });

    }

    private Publisher<?> guestLogin() {
        return  ApiServices
                .getInstance()
                .guestLogin()
                .delay(retryDelayMillis, TimeUnit.MILLISECONDS)
                .toFlowable()
                .doOnNext(jsonStr -> {
                    try {
                        // A response without a token is ignored here, so the stream still emits
                        // and the request is retried with the old token.
                        String token = JsonUtils2.fromJson2(jsonStr,JsonObject.class).get("token").getAsString();
                        // 替换服务端的返回
                        UserManager.changeToken(token);
                    } catch (Exception e) {
                        // 解析token失败时忽略
                    }
                })
                .doOnError(new DispatchConsumer(this , 0))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        cleanRefreshProcessing();
                    }
                });
    }

    /**
     * Target of DispatchConsumer kind 0: only an EmptyAdIdException leads to the login page; other
     * errors are just logged.
     */
    public static void handleGuestLoginError(RetryAction retryAction, Throwable throwable) {
        throwable.printStackTrace();
        Log.d("loginProcess","guestLogin login error ");
        if(throwable instanceof EmptyAdIdException){
            retryAction.gotoLoginPage();
        }
    }
}
