/*
 * Provides a base for data-bound bottom sheet dialogs. The host Activity captured in onAttach
 * builds a themed BottomSheetDialog, onCreateView inflates getLayoutId into binding, and
 * onViewCreated then runs initViews followed by processLogic. onStart puts the window into
 * immersive mode with the navigation bar hidden, registers the page with PagePathTracker and
 * stamps lastStartTime. onPause reports the stay through PageStayReporter and removes the page
 * again. Subscriptions placed in disposables are cleared in onDestroy.
 */
package app.clickable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import analytics.PagePathTracker;
import analytics.PageStayReporter;

import app.dialog.BindEmailDialog;
import app.dialog.queue.Dismissible;
import app.locale.LocaleManager;
import app.video.player.ForYouFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding>
        extends BottomSheetDialogFragment
        implements Dismissible {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public T binding;
    public Activity activity;

    public abstract int getLayoutId();

    public void initViews() {
        // 子类可重写
    }

    public int getThemeStyle() {
        return R.style.BottomSheetDFStyle;
    }

    /**
     * Returns false while no dialog object exists, so callers need no null test.
     */
    public final boolean isDialogShowing() {
        if (null == getDialog()) {
            return false;
        }
        return getDialog().isShowing();
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here. onCreateDialog relies on this field being set first.
        this.activity = (Activity) context;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Font scale is forced to 1.0 before the framework sees the new configuration, so system
        // font size changes do not resize this sheet's text; the app locale is then reapplied to
        // the Activity.
        newConfig.fontScale = 1.0f;
        super.onConfigurationChanged(newConfig);
        if (getActivity() != null) {
            LocaleManager.applyLocale(getActivity());
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(activity, getThemeStyle());
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, getLayoutId(),
                container, false, null);

        this.binding.setLifecycleOwner(this);

        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // [埋点] BottomSheet 页面停留结束上报
        int position = 0;
        if (getParentFragment() instanceof ForYouFragment) {
            position = ((ForYouFragment) getParentFragment()).getVideoId();
        } else if (getActivity() instanceof VideoPlayerActivity) {
            position = ((VideoPlayerActivity) getActivity()).getCurrentPosition();
        }
        // 统一埋点：统计底部弹框停留
        if (PageStayReporter.reportIfNeeded(this.getClass(), lastStartTime, position)) {
            // After a true return the start stamp is zeroed, so a later onPause without a new
            // onStart passes 0 instead of the old stamp.
            lastStartTime = 0;
        }
        // [路径追踪] 移除 BottomSheet
        PagePathTracker.removePage(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // BindEmailDialog 跳过以下窗口处理
        if (!(this instanceof BindEmailDialog)) {
            // Any exception from the window setup is swallowed, so the page tracking and start
            // stamp below still run.
            try {
                Dialog dialog = getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    View decorView = window.getDecorView();

                    // 1. Draw system bar backgrounds and disable screen boundary constraints
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    window.setAttributes(params);

                    // 2. Hide navigation bars (Compatible logic)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // API 30 and later use WindowInsetsController; older releases fall back to
                        // the system UI visibility flags below.
                        WindowInsetsController controller = decorView.getWindowInsetsController();
                        if (controller != null) {
                            controller.hide(WindowInsets.Type.navigationBars());
                            androidx.media3.exoplayer.hls.PlatformApi30.setShowTransientBarsBySwipe(controller);
                        }
                    } else {
                        // Android 10 and below compatible
                        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        // IMMERSIVE_STICKY with HIDE_NAVIGATION keeps the bar hidden after a swipe
                        // reveals it briefly, and the LAYOUT flags keep content laid out as if the
                        // bar were absent.
                        decorView.setSystemUiVisibility(uiOptions);
                    }

                    // 3. Ensure BottomSheet responds to fullscreen setting
                    if (getView() != null) {
                        // Stops the sheet's root view from padding itself for system insets, so it
                        // can reach the screen edge.
                        getView().setFitsSystemWindows(false);
                    }
                }
            } catch (Exception e) {
                // safe ignore
            }
        }

        PagePathTracker.addPage(getClass().getSimpleName());
        // Stamped after the page is added, so onPause measures the stay from this start.
        lastStartTime = System.currentTimeMillis();
    }

    public long lastStartTime = 0;

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews always runs before processLogic, and both run after the binding exists.
        initViews();
        processLogic();
    }

    public void processLogic() {
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // Returns silently when this instance is already added or the manager already holds a
        // fragment under tag, which stops repeated calls from stacking two sheets.
        // commitAllowingStateLoss avoids an exception when called after the host saved its state.
        if(isAdded() || manager.findFragmentByTag(tag) != null) return;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
