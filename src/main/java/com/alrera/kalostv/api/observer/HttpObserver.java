/*
 * Base SingleObserver for API calls that turns server error codes into hook calls, toasts or a
 * success with null, so pages handle only what differs. Subclasses supply onRequestSuccess and
 * addDispose, which receives each subscription's Disposable; the other hooks default to toasts or
 * no-ops. onAfter runs once per delivered result: in onSuccess when the request succeeds, and in
 * onError's finally otherwise.
 */
package com.alrera.kalostv.api.observer;

import app.util2.CustomToast;
import app.util2.DisplayTextUtils;

import app.web.layout.ActivityUtils;

import com.alrera.kalostv.Keys;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiException;
import com.alrera.kalostv.api.ApiExceptionHandle;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 需要对数据错误进行统一处理时则使用此类，避免每个页面中都需要重新对相同的数据错误进行处理
 */
public abstract class HttpObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
        // Every subscription is handed to addDispose, so the subclass holds what it needs to
        // cancel pending requests.
        addDispose(d);
    }
    @Override
    public void onSuccess(T t) {
        // An exception from onRequestSuccess goes to onError. On that path onAfter is called only
        // in onError's finally.
        try {
            onRequestSuccess(t);
        } catch (Exception e) {
            onError(e);

            // Runs only after onError has reacted, with both the exception and the value that made
            // onRequestSuccess fail.
            onLogError(e,t);
            return;
        }
        onAfter();
    }

    /**
     * Hook for the value that made onRequestSuccess throw; does nothing by default.
     */
    public void onLogError(Exception e, T t){

    }

    public void showError(String msg) {
        DisplayTextUtils.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        boolean handledBySuccess = false;
        try {
                //异常后的统一操作
                ApiExceptionHandle.ResponseThrowable responseThrowable = (ApiExceptionHandle.ResponseThrowable) e;
                // A Throwable that is not a ResponseThrowable fails the cast above, and the catch
                // below then shows its own message.
                int errCode = ((ApiExceptionHandle.ResponseThrowable) e).code;
                // Only an ApiException cause carries a server code to dispatch on; any other
                // ResponseThrowable just shows its message.
                if (e.getCause() instanceof ApiException) {
                    // Each code below maps to a hook that receives the throwable's data; for
                    // example -204 calls notEnough(data), and a code with no branch goes to
                    // onApiError.
                    if(-204 == errCode){
                        notEnough(( (ApiExceptionHandle.ResponseThrowable)e).data);
                    }else if(-413 == errCode){
                        notBuyVideo(((ApiExceptionHandle.ResponseThrowable) e).data);
                    }else if( -201 == errCode){
                        notExistVideo(((ApiExceptionHandle.ResponseThrowable) e).data);
                    }else if(404 == errCode) {
                        // 404 is handled as success with null, so onRequestSuccess must accept
                        // null. onAfter then runs inside onSuccess only.
                        handledBySuccess = true;
                        onSuccess(null);
                    }else if(-502 == errCode){
                        fastRequest(((ApiExceptionHandle.ResponseThrowable) e).data);
                    }else if(-600 == errCode){
                        // -600 gets the same onApiError call as the default branch, without
                        // setting Keys.EXCEPTION_SHIELD.
                        ApiException exception = (ApiException) e.getCause();
                        onApiError(errCode, e.getCause().getMessage(),exception.getData()) ;
                    }else if(-421 == errCode){//激活码无效
                        CustomToast toast = new CustomToast();
                        toast.setMessage(R.string.invalid_code);
                        toast.show();
                    }else if(-422 == errCode){//激活码过期
                        CustomToast toast = new CustomToast();
                        toast.setMessage(R.string.expired_code);
                        toast.show();
                    }else if(-423 == errCode) {//激活码已使用
                        CustomToast toast = new CustomToast();
                        toast.setMessage(R.string.code_used);
                        toast.show();
                    }else if(-424 == errCode) {
                        CustomToast toast = new CustomToast();
                        toast.setMessage(R.string.please_redeem_after_current_subscription_expires_to_avoid_benefit_loss);
                        toast.show();
                    }else if(-278 == errCode) {
                        notStartRecommend(((ApiExceptionHandle.ResponseThrowable) e).data);
                    }else if(-425 == errCode){
                        onOrderPendingLock();
                    }else{
                        // -500 also sets the global Keys.EXCEPTION_SHIELD flag before the default
                        // handling; nothing here clears it.
                        if(-500 == errCode){
                            Keys.EXCEPTION_SHIELD = true;
                        }
                        ApiException exception = (ApiException) e.getCause();
                        onApiError(errCode, e.getCause().getMessage(),exception.getData()) ;
                    }
                } else {
                    showError(responseThrowable.message );
                }
        } catch (Exception ej) {
            // Any exception while handling, including the cast failure or one thrown by a hook,
            // ends in a toast of the original error's message.
            showError(e.getMessage());
        } finally {
            if (!handledBySuccess) {
                onAfter();
            }
        }
    }

    public void onApiError(int code, String msg,Object data) {
        // The default shows the server message; subclasses override it to react to codes without a
        // dedicated hook.
        DisplayTextUtils.showToast(msg);
    }

    public void onOrderPendingLock() {
        CustomToast toast = new CustomToast();
        toast.showMessage(ActivityUtils.getAppContext().getString(R.string.order_pending_lock));
        toast.show();
    }

    public void fastRequest(Object object) {
    }

    public void notStartRecommend(Object object) {
    }

    public void notEnough(Object object) {
    }

    public void notBuyVideo(Object object) {
    }

    public void notExistVideo(Object object) {
    }

    public void emptyData() {
    }


    public void onAfter() {
    }


    public abstract void onRequestSuccess(T t);
    /**
     * Receives the Disposable from onSubscribe; the subclass decides where to keep it.
     */
    public abstract void addDispose(Disposable disposable);
}
