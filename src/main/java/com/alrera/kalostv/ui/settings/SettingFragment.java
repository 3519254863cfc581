/*
 * A settings page that lists options through SettingOptionAdapter and keeps the notification
 * toggle and its badge in step with the system notification permission. It also offers logout,
 * account deletion, the profile screen and a flexible in-app update. processLogic loads the
 * options and creates the update manager once. When a flexible update is available, it shows a
 * view and starts the update flow, and showRestartSnackbar offers a restart once the download
 * finishes. The account-deletion and guest-login requests keep their Disposable in fields, and
 * onDestroy disposes both and unregisters the update listener.
 */
package com.alrera.kalostv.ui.settings;

import app.callbacks.ActionDispatcher;
import app.callbacks.ClickDispatcher2;
import app.callbacks.FragmentCallback;
import app.callbacks.SettingsViewModel;

import account.viewmodel.AccountViewModel;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.ChannelListBinding;
import app.databinding.SettingItemBinding;

import app.util2.CustomToast;
import app.util2.JsonUtils2;
import app.util2.NotifyChecker;

import app.clickable.AlertDialog;
import app.clickable.DialogHelper;

import history2.LoadedListener;

import analytics.EventLogger;

import analytics3.AnalyticsEvents;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import com.chad.library.adapter.base.BaseQuickAdapter;

import navigation.PageNavigator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Switch;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.JsonObject;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.utils.AppUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class SettingFragment extends BaseFragment<ChannelListBinding, SettingsViewModel> implements LoadedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Only a RESULT_OK result closes this page; any other code leaves it open. Exceptions from
     * goBack are printed and swallowed, so the result callback never throws.
     */
    public final ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        try {
            if (Activity.RESULT_OK == result.getResultCode()) {
                goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });
    /**
     * The result code is ignored, and the permission state is read again on return. The toggle and
     * badge then follow the real state, and a long toast appears when permission is still missing.
     */
    public final ActivityResultLauncher notificationSettingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {

                NotifyChecker.NotifyCheckResult newCheckRes = NotifyChecker.checkNotifyState(AppUtils.getApp());
                setNotificationState(newCheckRes.isAccessed());
                if (!newCheckRes.isAccessed()) {
                    CustomToast customToast = new CustomToast(0);
                    customToast.showLong(getString(R.string.failed_to_enable_permission_please_try_again));
                    customToast.show();
                }
            });
    /**
     * Stays null unless the host activity is MainActivity.
     */
    public AccountViewModel sharedViewModel;
    /**
     * Taken from the row whose title is settings_open_notification, and stays null until convert
     * binds that row, which is why setNotificationState checks it.
     */
    public Switch notificationSwitch;
    public Disposable accountCancelDisposable;
    public ActivityResultLauncher<String> permissionLauncher;
    public AppUpdateManager appUpdateManager;
    public FragmentCallback installStateListener;
    /**
     * Written by GuestLoginAction when its request subscribes.
     */
    public Disposable guestLoginDisposable;

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // Binding variable ids for the view model, the options adapter and this listener
        return new DataBindingConfig(R.layout.fragment_setting, 87)
                .addBindingParam(BR.adapter, new SettingOptionAdapter())
                .addBindingParam(55, this);
    }

    /**
     * Opens this app's store listing in the store app. If no activity resolves that intent, a
     * no_gms_tip toast is shown instead, so startActivity never runs without a target.
     */
    @Override
    public final void onLoaded() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getApplication().getPackageName()));
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            CustomToast customToast = new CustomToast();
            customToast.showMessage(mActivity.getString(R.string.no_gms_tip));
            customToast.show();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        EventLogger.logEventWithParams("theme_display", null);
        // Below Android 13 the state is re-read on every resume, so a change made in system
        // settings while the user was away shows up. From 13 on, this refresh is skipped, leaving
        // updates to the launcher callbacks and to convert.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotifyChecker.NotifyCheckResult newCheckRes = NotifyChecker.checkNotifyState(AppUtils.getApp());
            setNotificationState(newCheckRes.isAccessed());
        }
    }

    @Override
    public final void initListeners() {
        if (requireActivity() instanceof MainActivity) {
            // Scoping to the activity gives the same instance that other fragments of that
            // activity get.
            sharedViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        }
    }

    @Override
    public final void processLogic() {
        // The granted flag goes straight into the toggle and badge with no second check.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                (ActivityResultCallback<Boolean>) isGranted -> setNotificationState(isGranted));
        vm.loadOptions(false);
        WeakReference<Activity> activityWeakReference = new WeakReference<>(mActivity);
        // The null check creates the manager and registers the install listener once. onDestroy
        // clears the field, so a later run builds a fresh pair instead of registering twice.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activityWeakReference.get());
            installStateListener = new FragmentCallback(this, 0);
            appUpdateManager.registerListener(installStateListener);
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            try {
                // Returns unless an update is available and the flexible type is allowed, so an
                // absent update, or one allowing only the immediate type, leaves the page
                // unchanged.
                if (!(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) || !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    return;
                }
                // The view is shown before the flow starts, and any exception from starting the
                // flow is dropped without undoing it.
                mBinding.pendingPurchases.setVisibility(View.VISIBLE);
                appUpdateManager.startUpdateFlow(info, activityWeakReference.get(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Acts only on DOWNLOADED, and all other install states are ignored. The snackbar has no
     * timeout, so it stays until dismissed or its RESTART action is used. The null check skips it
     * when the binding is gone.
     */
    public void showRestartSnackbar(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            ViewDataBinding rootBinding = mBinding;
            if (rootBinding != null) {
                Snackbar snackbar = Snackbar.make(mBinding.rootLayout, getString(R.string.an_update_downloaded), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RESTART", new ClickDispatcher2(this, 1));
                snackbar.setActionTextColor(getResources().getColor(R.color.color_primary));
                snackbar.show();
            }
        }
    }

    /**
     * Assumes the notification option sits at index 0 of the loaded list. The badge is the inverse
     * of the permission: value false shows the badge and turns the switch off. Each half is
     * skipped on its own while the options or the switch are not there yet.
     */
    private void setNotificationState(boolean value) {
        if (vm.optionsLiveData.getValue() != null)
            vm.optionsLiveData.getValue().data.get(0).showBadge.set(!value);
        if (notificationSwitch != null)
            notificationSwitch.setChecked(value);
    }

    /**
     * Confirm shows a loading dialog, then cancels the account. flatMap requests a guest login
     * only after the cancellation emits, so onRequestSuccess runs only if both requests succeed.
     * doFinally runs ActionDispatcher on success and on error alike.
     */
    public final void showDeleteAccountDialog() {
        DialogHelper.showConfirmDialog(getContext(),
                getString(R.string.warning_title),
                getString(R.string.delete_account_alert),
                getString(R.string.system_cancel),
                getString(R.string.delete),
                "delete_account", new AlertDialog.AlertDialogListener() {
                    @Override
                    public void onConfirm(AlertDialog dialog) {
                        EventLogger.logConfirmClick(SettingFragment.class);

                        showCommonLoadingDialog();
                        ApiServices.getInstance()
                                .accountCancellation()
                                .flatMap(response -> ApiServices.getInstance().guestLogin())
                                .doFinally(new ActionDispatcher(SettingFragment.this, 0))
                                .subscribe(new HttpObserver<String>() {
                                    @Override
                                    public void addDispose(Disposable disposable) {
                                        accountCancelDisposable = disposable;
                                    }

                                    @Override
                                    public void onRequestSuccess(String data) {
                                        // The guest login reply is a JSON string, and only its
                                        // token field is kept as the new token.
                                        JsonObject json = JsonUtils2.fromJson2(data, JsonObject.class);
                                        String token = json.get("token").getAsString();
                                        UserManager.changeToken(token);
                                        dialog.dismiss();
                                        // The dialog is closed only here, so after a failed
                                        // request it stays open.
                                        goBack();
                                    }

                                });
                        // Logged right after subscribing, before either request has finished.
                        AnalyticsEvents.logCustomAction("alert_confirm");
                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        EventLogger.logCancelClickOnPage(SettingFragment.class);

                        dialog.dismiss();
                        AnalyticsEvents.logCustomAction("alert_cancel");
                    }
                });
        // Logged once showConfirmDialog has returned, whichever button is later pressed.
        EventLogger.logPopup(SettingFragment.class);

    }

    /**
     * Confirming hands off to GuestLoginAction, which replaces the user with a guest login and
     * leaves the page.
     */
    public final void showLogoutDialog() {
        DialogHelper.showConfirmDialog(
                getContext(),
                getString(R.string.setting_log_out),
                getString(R.string.logout_check_alert),
                getString(R.string.system_cancel),
                getString(R.string.setting_log_out),
                "logout", new GuestLoginAction(this));
    }

    @Override
    public final void onAccountClick() {
        User user = UserManager.INSTANCE.getUser();
        // Users with a bound third-party account get the logout dialog. Others open
        // ProfileActivity through profileLauncher, so that a RESULT_OK return closes this page.
        if (user.hasBindThirdpartAccount()) {
            showLogoutDialog();
        } else {
            Intent intent = new Intent(mActivity, ProfileActivity.class);
            PageNavigator.launch(profileLauncher, intent, SettingFragment.class, ProfileActivity.class, new java.util.HashMap<>());
            EventLogger.logLoginClick();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (accountCancelDisposable != null) {
            accountCancelDisposable.dispose();
        }

        if (guestLoginDisposable != null) {
            guestLoginDisposable.dispose();
        }

        // appUpdateManager is set in processLogic, which a page restored in the back stack (the
        // activity recreated for a new theme) never ran. Clearing it lets a later run create a new one.
        if (appUpdateManager != null) appUpdateManager.unregisterListener(installStateListener);
        appUpdateManager = null;
    }

    /**
     * An inner class, so convert can store notificationSwitch and call setNotificationState on the
     * owning fragment. Item clicks go to SettingItemClickListener.
     */
    public final class SettingOptionAdapter extends BaseQuickAdapter<OptionBean, BaseDataBindingHolder<SettingItemBinding>> {
        public final SettingFragment fragment = SettingFragment.this;
        public SettingOptionAdapter() {
            super(R.layout.item_setting);
            setOnItemClickListener(new SettingItemClickListener(this));
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder<SettingItemBinding> holder, OptionBean item) {
            BaseDataBindingHolder baseDataBindingHolder = (BaseDataBindingHolder) holder;
            SettingItemBinding binding = (SettingItemBinding) baseDataBindingHolder.getDataBinding();
            binding.setOption(item);
            // Show arrow if enable
            if (item.isShowArrow()) {
                binding.icon.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setVisibility(View.GONE);
            }
            // Show system switch if enable
            if (item.isShowSwitch()) {
                binding.toggle.setVisibility(View.VISIBLE);
            } else {
                binding.toggle.setVisibility(View.GONE);
            }
            // Notify switch
            if (R.string.settings_open_notification == item.getTitle()) {
                notificationSwitch = binding.toggle;
                notificationSwitch.setEnabled(false);
                NotifyChecker.NotifyCheckResult newCheckRes = NotifyChecker.checkNotifyState(AppUtils.getApp());

                setNotificationState(newCheckRes.isAccessed());
                binding.hintText.setPaintFlags(binding.hintText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.dividerLine.setOnClickListener(new NotificationSwitchClickListener(this, baseDataBindingHolder));
                binding.hintText.setOnClickListener(new NotifyGuideClickListener(this));
            }

            int totalSize = getData().size();
            int index = getItemPosition(item);
            // Only the last row hides its divider. With 5 items, index 4 gets INVISIBLE, which
            // keeps its space, while indexes 0 to 3 stay VISIBLE.
            if (totalSize - 1 == index) {
                binding.divider.setVisibility(View.INVISIBLE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.valueText.setText(item.getTip());
            // Applies the option binding now rather than on the next frame, so a recycled row
            // never shows the previous item's values.
            binding.executePendingBindings();
        }
    }
}
