/*
 * Shows a settings list of OptionBean rows and runs a Play Core in-app update check alongside it.
 * processLogic loads the options, then creates one AppUpdateManager with an install-state listener
 * and requests update info. onUpdateInfo starts a flexible update when one is allowed, and
 * onInstallStateUpdated shows a restart snackbar. onAccountClick either confirms a logout through
 * a guest login or launches LiteProfileActivity, and both paths call goBack on success. onDestroy
 * disposes the stored logout request and unregisters the install listener.
 */
package com.alrera.kalostv.lite.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ClickDispatcher2;
import app.callbacks.CallbackDispatcher;
import app.callbacks.FragmentCallback;
import app.callbacks.TokenLoginMapper;
import app.callbacks.SettingsViewModel;
import app.clickable.AlertDialog;
import app.clickable.DialogHelper;
import app.databinding.ChannelListBinding;
import app.databinding.SettingItemBinding;
import history2.LoadedListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import navigation.PageNavigator;
import app.util2.CustomToast;

import androidx.activity.result.contract.ActivityResultContracts;

import analytics.EventLogger;
import analytics3.AnalyticsEvents;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.settings.SettingFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class LiteSettingFragment extends BaseFragment<ChannelListBinding, SettingsViewModel> implements LoadedListener {

    /**
     * Items are held as Object and cast to OptionBean in convert, and row clicks go to a
     * LiteSettingItemClickListener built around this adapter.
     */
    public final class SettingAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder> {
        public final LiteSettingFragment fragment = LiteSettingFragment.this;

        public SettingAdapter() {
            super(R.layout.item_setting);
            setOnItemClickListener(new LiteSettingItemClickListener(this));
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder baseViewHolder, Object data) {
            BaseDataBindingHolder holder = baseViewHolder;
            OptionBean option = (OptionBean) data;
            ((SettingItemBinding) holder.getDataBinding()).setOption(option);

            // GONE rather than INVISIBLE, so a row without an arrow or switch gives that space
            // back to its other views.
            if (option.isShowArrow()) {
                ((SettingItemBinding) holder.getDataBinding()).arrow.setVisibility(View.VISIBLE);
            } else {
                ((SettingItemBinding) holder.getDataBinding()).arrow.setVisibility(View.GONE);
            }
            if (option.isShowSwitch()) {
                ((SettingItemBinding) holder.getDataBinding()).toggle.setVisibility(View.VISIBLE);
            } else {
                ((SettingItemBinding) holder.getDataBinding()).toggle.setVisibility(View.GONE);
            }
            // Only the final row hides its divider: with 5 options, size - 1 is 4, so only the row
            // at position 4 gets INVISIBLE.
            if (getData().size() - 1 == getItemPosition(option)) {
                ((SettingItemBinding) holder.getDataBinding()).divider.setVisibility(View.INVISIBLE);
            } else {
                ((SettingItemBinding) holder.getDataBinding()).divider.setVisibility(View.VISIBLE);
            }
            ((SettingItemBinding) holder.getDataBinding()).valueText.setText(option.getTip());
            ((SettingItemBinding) holder.getDataBinding()).executePendingBindings();
        }


    }

    @Override
    public final void onAccountClick() {
        // A user with a linked third-party account is offered a logout; any other user goes to
        // LiteProfileActivity through profileLauncher, whose RESULT_OK then closes this screen.
        if (UserManager.INSTANCE.getUser().hasBindThirdpartAccount()) {
            showLogoutDialog();
        } else {
            final Intent intent = new Intent(mActivity, LiteProfileActivity.class);

        PageNavigator.launch(profileLauncher, intent, SettingFragment.class, LiteProfileActivity.class, new java.util.HashMap<>());

        // The login click is logged only on the launch path, not when the logout dialog is shown.
        EventLogger.logLoginClick();

    }
    }
    public static final int REQUEST_NONE = 0;

    /**
     * These static accessors hand the inherited vm, mBinding and mActivity fields to code that
     * holds a fragment instance; several return the same field under different names and types.
     */
    public static SettingsViewModel accessViewModel(LiteSettingFragment fragment) {
        return fragment.vm;
    }

    public static ChannelListBinding accessBinding(LiteSettingFragment fragment) {
        return fragment.mBinding;
    }

    /**
     * Holds the latest logout request's subscription so onDestroy can dispose it; a second confirm
     * replaces the earlier one.
     */
    public Disposable requestDisposable;
    public FragmentCallback installListener;
    public AppUpdateManager appUpdateManager;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. A RESULT_OK closes this screen, and any exception from
     * goBack is only printed.
     */
    public final ActivityResultLauncher<Intent> profileLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
        try {
            if (Activity.RESULT_OK == result.getResultCode()) {
                    goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });
    @Override
    public final void initListeners() {
    }

    @Override
    public final void processLogic() {
        // 加载选项
        vm.loadOptions(true);
        // 检查更新
        WeakReference<AppCompatActivity> weakReference = new WeakReference<>(mActivity);
        // The null check keeps repeated processLogic calls from building a second manager and
        // registering the install listener twice; the info request below still runs on every call.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(weakReference.get());
            installListener = new FragmentCallback(this, 1);
            appUpdateManager.registerListener(installListener);
    }
        // The activity goes to the success callback as a WeakReference, and onUpdateInfo later
        // takes it from there to start the update flow.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackDispatcher(12, this, weakReference));
    }

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // The adapter and this fragment are passed as binding parameters; the layout's view-model
        // variable and the fragment's variable are named by raw ids rather than BR constants.
        return new DataBindingConfig(R.layout.fragment_setting, 87)
                .addBindingParam(BR.adapter, new SettingAdapter())
                .addBindingParam(55, this);
    }

    @Override
    public final void onLoaded() {
        // Targets the store listing for this app's own package, and setPackage pins the intent to
        // the Play Store app so no browser or other store handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getApplication().getPackageName()));
        intent.setPackage("com.android.vending");
        // resolveActivity returns null when no installed activity can take the intent, and
        // startActivity would then throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            CustomToast toast = new CustomToast();
            toast.showMessage(mActivity.getString(R.string.no_gms_tip));
            toast.show();
        }
    }

    public final void showLogoutDialog() {
        // Cancel only dismisses the dialog. Confirm runs guestLogin through TokenLoginMapper(1);
        // on success the emitted User replaces the current one via UserManager.change, and only
        // then is the dialog dismissed, the logout logged and the screen left.
        DialogHelper.showConfirmDialog(getContext(), getString(R.string.setting_log_out), getString(R.string.logout_check_alert), getString(R.string.system_cancel),
                getString(R.string.setting_log_out), "logout", new AlertDialog.AlertDialogListener() {
                    @Override
                    public void onConfirm(AlertDialog dialog) {
                        ApiServices.getInstance().guestLogin().flatMap(new TokenLoginMapper(1)).subscribe(new HttpObserver() {
                            @Override
                            public void onRequestSuccess(Object o) {
                                // The emitted value is cast to User, so the mapped stream must
                                // emit a User.
                                UserManager.change((User) o, false);
                                dialog.dismiss();
                                AnalyticsEvents.logCustomAction("logout");
                                goBack();
                            }

                            @Override
                            public void addDispose(Disposable disposable) {
                                // Stored so onDestroy can cancel a request still in flight when
                                // the fragment goes away.
                                requestDisposable = disposable;
                            }
                        });
                    }

                    @Override
                    public void onCancel(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }




    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late logout success from dismissing dialogs and calling goBack on a
        // destroyed fragment.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }

        appUpdateManager.unregisterListener(installListener);
        appUpdateManager = null;
    }

    // Accessors used by the callback classes.
    public static ViewDataBinding bindingOf(LiteSettingFragment fragment) {
        return fragment.mBinding;
    }

    public static BaseViewModel getViewModel(LiteSettingFragment fragment) {
        return fragment.vm;
    }

    public static BaseViewModel viewModelOf(LiteSettingFragment fragment) {
        return fragment.vm;
    }

    public static AppCompatActivity getHostActivity(LiteSettingFragment fragment) {
        return fragment.mActivity;
    }

    public static AppCompatActivity hostActivityOf(LiteSettingFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Static so callback objects can route install-state updates here; while mBinding is null the
     * update is ignored and no snackbar is shown.
     */
    public static void onInstallStateUpdated(LiteSettingFragment fragment, InstallState installState) {
        // 11: update downloaded, offer a restart
        if (installState.installStatus() == 11) {
            ViewDataBinding dataBinding = fragment.mBinding;
            if (dataBinding != null) {
                Snackbar snackbar =
                    Snackbar.make(
                        ((ChannelListBinding) dataBinding).rootLayout,
                        fragment.getString(R.string.an_update_downloaded), Snackbar.LENGTH_INDEFINITE);
                // The LENGTH_INDEFINITE snackbar stays until dismissed or its RESTART action is
                // tapped; the action is handled by a ClickDispatcher2 built on this fragment.
                snackbar.setAction("RESTART", new ClickDispatcher2(fragment, 13));
                snackbar.setActionTextColor(fragment.getResources().getColor(R.color.color_primary));
                snackbar.show();
            }
        }
    }

    /**
     * Needs both an available update and permission for the FLEXIBLE type. The pendingPurchases
     * view is made visible before the flow starts, and any exception thrown in this block is
     * swallowed by the empty catch.
     */
    public static void onUpdateInfo(LiteSettingFragment fragment, WeakReference reference, AppUpdateInfo info) {
        try {
            // 2: an update is available
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                fragment.mBinding.pendingPurchases.setVisibility(View.VISIBLE);
                fragment.appUpdateManager.startUpdateFlow(info, (Activity) reference.get(), AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
            }
        } catch (Exception e) {
        }
    }
}
