/*
 * Handles the two buttons of a confirm dialog. Confirm requests a guest login, turns the response
 * into a User through TokenLoginMapper, and on success switches the current user, closes the
 * dialog, logs the login and leaves the settings page. Cancel only closes the dialog.
 */
package com.alrera.kalostv.ui.settings;

import app.callbacks.TokenLoginMapper;

import app.clickable.AlertDialog;

import analytics3.AnalyticsEvents;

import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;

import io.reactivex.rxjava3.disposables.Disposable;

public final class GuestLoginAction implements AlertDialog.AlertDialogListener {
    public final SettingFragment fragment;

    public GuestLoginAction(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        ApiServices.getInstance().guestLogin().flatMap(new TokenLoginMapper(0)).subscribe(new HttpObserver<User>() {
            @Override
            public void addDispose(Disposable disposable) {
                // Kept on the fragment so that its onDestroy can dispose a request still running
                // when the page goes away.
                fragment.guestLoginDisposable = disposable;
            }

            @Override
            public void onRequestSuccess(User data) {
                UserManager.change(data, false);
                dialog.dismiss();
                AnalyticsEvents.logLogin();
                fragment.goBack();
            }
        });
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
