/*
 * Provides a base for full-screen data-bound dialogs. onCreate applies getThemeStyle,
 * onCreateDialog sets outside-touch cancel, the key listener and getAnimationStyle, onCreateView
 * inflates getLayoutId into binding, and onViewCreated runs initViews then processLogic. onStart
 * sizes and colors the window through applyWindowStyle, hides the navigation bar, registers the
 * page with PagePathTracker and stamps lastStartTime, which onPause turns into a PageStayReporter
 * report. onDismiss releases binding and activity and calls dismissListener; onDestroy clears
 * dismissListener and disposables.
 */
package app.clickable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import analytics.PagePathTracker;
import analytics.PageStayReporter;

import analytics2.AppConfig;

import app.dialog.queue.Dismissible;
import app.dialog.queue.OnDismissListener;
import app.locale.LocaleManager;
import app.video.player.ForYouFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

/**
 * 统一弹窗功能样式
 *
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding>
        extends DialogFragment
        implements Dismissible, DialogInterface.OnKeyListener {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public ViewModelProvider viewModelProvider;
    public T binding;

    public Activity activity;
    /**
     * Notified from onDismiss; onDestroy clears it.
     */
    public OnDismissListener dismissListener;

    public abstract int getLayoutId();


    public void initViews() {
        // 子类可重写
    }

    public void applyWindowStyle() {
        // Needs a dialog with a window; onStart calls this only after checking that getDialog is
        // non-null.
        Window window = getDialog().getWindow();
        // AppConfig.isDimBackground picks between a translucent black backdrop and a fully
        // transparent one.
        window.setBackgroundDrawable(AppConfig.isDimBackground
                ? new ColorDrawable(Color.parseColor("#7f000000"))
                : new ColorDrawable(Color.TRANSPARENT));
        // Zero decor padding lets the content layout reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setWindowAnimations(getAnimationStyle());

        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // The window fills the screen in both directions.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER_VERTICAL;
        getDialog().getWindow().setAttributes(attributes);
    }

    public int getThemeStyle() {
        return R.style.BottomSheetDFStyle_grey;
    }

    public int getAnimationStyle() {
        return R.style.dialog_anim;
    }

    // 统一显示方法，防止重复显示
    public final void showIfNotAdded(AppCompatActivity activity, String tag) {
        // show below repeats this check and also refuses a tag already in use, so this wrapper
        // adds the Activity's FragmentManager lookup on top of it.
        if (!isAdded()) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    public final boolean isDialogShowing() {
        if (null == getDialog()) {
            return false;
        }
        return getDialog().isShowing();
    }

    public final void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires an Activity context; a non-Activity context throws ClassCastException.
        // AlertNoteDialog overrides this and calls it first.
        this.activity = (Activity) context;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        newConfig.fontScale = 1.0f;
        super.onConfigurationChanged(newConfig);
        if (getActivity() != null) {
            LocaleManager.applyLocale(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before onCreateDialog builds the dialog from it.
        setStyle(STYLE_NORMAL, getThemeStyle());
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window cancel the dialog while it is cancelable.
        dialog.setCanceledOnTouchOutside(true);
        // onKey returns false, so every key, Back included, continues to the dialog's default
        // handling.
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimationStyle());
        }
        return dialog;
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
        dismissListener = null;
        disposables.clear();
        super.onDestroy();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // binding is unbound and set to null on dismissal, so any later use of binding by a
        // subclass sees null.
        if (this.binding != null) {
            this.binding.unbind();
            this.binding = null;
        }
        if (dismissListener != null) {
            // The callback runs after the binding is released, and activity is cleared only after
            // it returns.
            dismissListener.onDismiss();
        }
        activity = null;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // [埋点] 弹窗页面停留结束上报
        int position = 0;
        if (getParentFragment() instanceof ForYouFragment) {
            position = ((ForYouFragment) getParentFragment()).getVideoId();
        } else if (getActivity() instanceof VideoPlayerActivity) {
            position = ((VideoPlayerActivity) getActivity()).getCurrentPosition();
        }
        // 统一埋点：统计弹窗停留
        if (PageStayReporter.reportIfNeeded(this.getClass(), lastStartTime, position)) {
            // A true result zeroes the stamp; onStart sets a fresh one before the next stay.
            lastStartTime = 0;
        }
        // [路径追踪] 移除页面
        PagePathTracker.removePage(PagePathTracker.pageNameOf(this.getClass()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            // Window size and background are applied on every start, before the immersive flags
            // below.
            applyWindowStyle();
        }
        // --- Fix Navigation Bar Interference ---
        try {
            // Errors from the window and inset calls are swallowed, so tracking and the start
            // stamp still happen.
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                View decorView = window.getDecorView();

                // Draw system bar backgrounds and ignore screen boundaries (Edge-to-Edge)
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                window.setAttributes(params);

                // Hide navigation bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 and later hide the navigation bar through WindowInsetsController and
                    // pass it to PlatformApi30.setShowTransientBarsBySwipe; older releases use the
                    // system UI flags below.
                    WindowInsetsController controller = decorView.getWindowInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.navigationBars());
                        androidx.media3.exoplayer.hls.PlatformApi30.setShowTransientBarsBySwipe(controller);
                    }
                } else {
                    // Legacy fallback (Android 10 and below)
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    // HIDE_NAVIGATION with IMMERSIVE_STICKY keeps the bar hidden after a swipe
                    // shows it briefly; the LAYOUT flags lay content out as if the bar were gone.
                    decorView.setSystemUiVisibility(uiOptions);
                }

                if (getView() != null) {
                    getView().setFitsSystemWindows(false);
                }
            }
        } catch (Exception e) {
            // safe ignore
        }
        // [路径追踪] 添加页面
        PagePathTracker.addPage(PagePathTracker.pageNameOf(this.getClass()));
        // Stamped after the page is added; onPause measures the stay from this value.
        lastStartTime = System.currentTimeMillis();
    }

    public long lastStartTime = 0;

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses see a ready binding in initViews, and processLogic always follows it.
        initViews();
        processLogic();
    }

    public void processLogic() {
    }

    public void show(@NotNull FragmentManager manager, String tag) {
        // Skips adding when this instance is already added or another fragment holds tag.
        // commitAllowingStateLoss keeps the call from throwing after the host saved its state, at
        // the cost that the add can be lost on restore.
        if(isAdded() || manager.findFragmentByTag(tag) != null) return;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

}
