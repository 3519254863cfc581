/*
 * Base fragment that adds page analytics, loading dialogs, navigation helpers and status-bar
 * styling on top of the data-binding fragment base. When the view is created it subscribes to the
 * ViewModel's show and dismiss dialog events, then calls the subclass hooks initListeners and
 * processLogic. The first onResume builds the page tracker. Each resume and pause pair adds the
 * visible interval to the tracker's timestamp, reports stay time, and adds or removes the page in
 * PagePathTracker. An entering animation schedules loadInitData once, 280 ms later, and the
 * startActivity overloads share the skipNavigateInOverride flag so each launch is logged once.
 */
package com.alrera.kalostv.base;


import analytics.EventLogger;
import analytics.PagePathTracker;
import analytics.PageStayReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.alrera.kalostv.R;
import com.alrera.kalostv.utils.event.PageTrackerBean;

import analytics2.AppConfig;

import app.dialog.CommonLoadingDialogFragment;
import app.dialog.LoadingDialog;

import app.video.player.EpisodeViewModel;
import app.video.player.ForYouFragment;

import ui.statusbar.StatusBarHelper;

import tracker.PageTrackerFactory;

import app.util2.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The second type argument is the ViewModel class that DataBindingFragment reads by reflection and
 * creates.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends DataBindingFragment<V, VM> {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that loads
     * this class; it is shared by every instance.
     */
    private static final Handler HANDLER = new Handler();

    /**
     * Keeps loadInitData to at most one run per instance, even if onCreateAnimation posts the
     * trigger several times.
     */
    protected boolean mAnimationLoaded;
    /**
     * Set on the first onResume so that onFragmentFirstVisible and tracker setup run once per
     * instance.
     */
    private boolean isVisited = false;
    private long pageStartTs;        // 当前页开始时间
    private long pageVisibleStartTs = 0; // 页面在前台可见的起始时间
    /**
     * Null until the first onResume; trackerOnResume and trackerOnStop do nothing while it is
     * null.
     */
    private PageTrackerBean pageTracker;
    /**
     * 为 true 时 {@link #startActivity(Intent)} 跳过导航打点。
     * 由带打点参数的 startActivity 重载临时置为 true，避免重复上报。
     */
    public boolean skipNavigateInOverride = false;

    /**
     * Creates a tracker named after the concrete class and records the start time. If the
     * arguments carry page_source, its string form becomes the page id. With null arguments the
     * first containsKey call throws, and the catch returns with the tracker created but no page id
     * set.
     */
    private void initPageTracker() {
        pageStartTs = System.currentTimeMillis();
        pageTracker = PageTrackerFactory.create(getClass().getSimpleName());
        try {
            Bundle args = getArguments();
            PageTrackerBean page = this.pageTracker;
            if (args != null) {
                if(args.containsKey("book_id")) args.get("book_id");
                if(args.containsKey("chapter_id")) args.get("chapter_id");
                if(args.containsKey("url")) args.get("url");
            }
            page.getClass();
            if(args.containsKey("source_path")){
                PageTrackerBean page2 = this.pageTracker;
                args.getString("source_path");
                page2.getClass();
            }
            if(args.containsKey("source_params")){
                PageTrackerBean page2 = this.pageTracker;
                args.getString("source_params");
                page2.getClass();
            }
            if(args.containsKey("page_source")){
               // toString lets a non-string value work too, for example an Integer 3 becomes the
               // page id "3".
               this.pageTracker.setPageId(args.get("page_source").toString());
            }
        } catch (Exception e) { /* 容错，不影响主流程 */ }
    }

    /**
     * 触发一次初始数据加载（只会执行一次）
     *
     * @param fragment BaseFragment
     */
    public static void triggerAnimationLoad(BaseFragment fragment) {
        // Goes through the instance method so its run-once check applies.
        fragment.loadAnimationData();
    }

    private void loadAnimationData() {
        // The flag is set before the hook runs, so a repeated or re-entrant trigger does nothing.
        if (!mAnimationLoaded) {
            mAnimationLoaded = true;
            loadInitData();
        }
    }

    /**
     * 加载初始化数据
     * 页面动画开始后延时调用，子类按需重写
     */
    public void loadInitData() {
    }

    /**
     * 观察 ViewModel 中加载框的显示、隐藏事件
     */
    private void registerUIChangeLiveDataCallBack() {
        // Observers are tied to the view lifecycle and are removed when the view is destroyed, so
        // a recreated view registers fresh ones instead of adding to old ones.
        vm.getUC().getShowDialogEvent().observe(getViewLifecycleOwner(), s -> {
            showCommonLoadingDialog();
        });
        vm.getUC().getDismissDialogEvent().observe(getViewLifecycleOwner(), unused -> dismissCommonLoadingDialog());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mBinding and vm are already set when initListeners and
        // processLogic run.
        registerUIChangeLiveDataCallBack();
        initListeners();
        processLogic();
    }

    /**
     * 第一次可见 task
     */
    public void onFragmentFirstVisible() {
        initPageTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisited) {
            isVisited = true;
            onFragmentFirstVisible();
        }
        // Runs after first-visit setup, so on the first resume the tracker exists and its start
        // time is recorded again here.
        trackerOnResume();
        // Start of this visible interval; onPause hands it to PageStayReporter.
        pageVisibleStartTs = System.currentTimeMillis();
        handleStatusBar();
        // Paired with removePage in onPause.
        PagePathTracker.addPage(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds the time since the last resume to the tracker before the stay report is made.
        trackerOnStop();
        // Only ForYouFragment supplies a scene id, its current episode id; every other page passes
        // 0.
        int sceneId = this instanceof ForYouFragment
                ? ((ForYouFragment) this).vm.getCurrentEpisodeId()
                : 0;
        // PageStayReporter decides from the class and start time whether to send. When it returns
        // true the start time is set to 0, and that is the value a later report sees until
        // onResume sets it again.
        if (PageStayReporter.reportIfNeeded(getClass(), pageVisibleStartTs, sceneId)) {
            pageVisibleStartTs = 0;  // 防双发
        }
        PagePathTracker.removePage(getClass().getSimpleName());
    }

    private void trackerOnResume() {
        if (this.pageTracker != null) {
            // Restarts the interval that trackerOnStop adds to the total.
            this.pageStartTs = System.currentTimeMillis();
        }
    }

    private void trackerOnStop() {
        if (this.pageTracker != null) {
            // Adds foreground time: a stored timestamp of 5000 ms, a resume at t=10000 and a pause
            // at t=12500 give 5000 + 2500 = 7500. The start time is then reset, so a second stop
            // without a resume adds only the time since this one.
            this.pageTracker.setTimestamp(pageTracker.getTimestamp() + System.currentTimeMillis() - pageStartTs);
            this.pageStartTs = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 延时 280ms 后加载初始数据
     */
    @Override
    @Nullable
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Each animation request posts its own trigger; mAnimationLoaded makes all but the first
        // do nothing. The runnable holds this fragment until it fires.
        HANDLER.postDelayed(() -> triggerAnimationLoad(this), 280);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * 设置状态栏样式
     */
    public void handleStatusBar(){
        StatusBarHelper.getInstance().applyTransparentStatusBar(requireActivity());
        // Uses mActivity, set in onAttach, for the window, and passes whether the page should use
        // the light style.
        StatusBarUtil.setLightStatusBar(mActivity.getWindow(),detectiveLightMode());
    }

    /**
     * 检测当前模式是否为 lightMode
     */
    public boolean detectiveLightMode() {
        // Reads the global AppConfig.isDarkMode flag; subclasses can override it to force one
        // style.
        return !AppConfig.isDarkMode;
    }

    /**
     * 获取自定义的PageTrackerBean
     */
    public PageTrackerBean getPageTracker() {
        return pageTracker;
    }

    /**
     * desc   : 调用NavController的navigate()方法，页面跳转
     */
    public void navigateSafely(int actionId, Class<?> fromPage, Class<?> toPage, @Nullable Map<String, Object> eventParams) {
        try {
            // Navigates with no arguments; a failure skips the log below. The one navigation
            // event is logged on the next line.
            nav().navigate(actionId, null);
            EventLogger.logNavigateWithParams(fromPage, toPage, eventParams);
        } catch (Exception e) {
            // 避免应用奔溃
        }
    }

    /**
     * Same as the Map overload, but logs a Bundle of event parameters; the Bundle is only logged
     * and is not passed to the destination.
     */
    public void navigateSafely(int actionId, Class<?> fromPage, Class<?> toPage, @NonNull Bundle eventParams) {
        try {
            nav().navigate(actionId, null);
            EventLogger.logNavigateWithBundle(fromPage, toPage, eventParams);
        } catch (Exception e) {
            // 避免应用奔溃
        }
    }

    /**
     * Passes args to the destination and logs the same Bundle as the event parameters; a null
     * fromPage skips the log. Unlike the first two overloads, failures print their stack trace.
     */
    public void navigateSafely(int actionId, Bundle args, Class<?> fromPage, Class<?> toPage) {
        try {
            nav().navigate(actionId, args);
            if (fromPage != null) {
                EventLogger.logNavigateWithBundle(fromPage, toPage, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes args to the destination but logs the separate eventParams map; a null fromPage skips
     * the log.
     */
    public void navigateSafely(int actionId, Bundle args, Class<?> fromPage, Class<?> toPage, Map<String, Object> eventParams) {
        try {
            nav().navigate(actionId, args);
            if (fromPage != null) {
                EventLogger.logNavigateWithParams(fromPage, toPage, eventParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏键盘
    public void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getWindow().getDecorView().getRootView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    //开关键盘
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS leaves
        // it open when the user opened it explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 返回上一页并隐藏键盘
     */
    public void goBack(){
        // Pops the back stack first; mActivity is still the host, so hiding the keyboard still
        // reaches its window.
        nav().navigateUp();
        this.hideSoftInput();
    }

    /**
     * 获取 NavController
     */
    public NavController nav() {
     // Throws IllegalStateException when the fragment is not inside a NavHostFragment; the
     // navigateSafely overloads catch this.
     return    androidx.navigation.fragment.NavHostFragment.findNavController(this);
    }

    /**
     * desc   : 调用Fragment的startActivity()方法，页面跳转
     */
    @Override
    public void startActivity(Intent intent) {
        // The launch happens first; the transition override and the logging come after it.
        super.startActivity(intent);
        // 跳转视频播放页时去掉切换动画
        if (intent.getComponent() != null
                && intent.getComponent().getClassName().contains("VideoPlayerActivity")) {
            // Matches on a substring of the target class name; overridePendingTransition(0, 0)
            // right after the launch turns off the transition animation.
            mActivity.overridePendingTransition(0, 0);
        }
        // 补偿 Fragment → Activity 导航打点。
        // 若调用方已通过带打点参数的 startActivity 重载上报，
        // skipNavigateInOverride 为 true，此处跳过避免双发。
        if (skipNavigateInOverride || intent.getComponent() == null) return;
        String className = intent.getComponent().getClassName();
        // Keeps the simple name after the last dot, so "a.b.VideoPlayerActivity" gives
        // "VideoPlayerActivity". The length check covers a name made only of dots, for which split
        // returns an empty array.
        String[] parts = className.split("\\.");
        if (parts.length == 0) return;
        String toPageSimple = parts[parts.length - 1];
        try {
            // Logs with an empty parameter map, and any failure is swallowed so logging cannot
            // break a launch that has already happened.
            EventLogger.logNavigateFromStrings(
                    PagePathTracker.pageNameOf(getClass()),
                    toPageSimple,
                    new HashMap<>()
            );
        } catch (Exception e) {
            // fire-and-forget
        }
    }

    /**
     * Fragment/Dialog 内跳 Activity 并上报导航打点，fromPage 为当前页面。
     */
    public void startActivity(Intent intent, Class<?> toPage, @Nullable Map<String, Object> eventParams) {
        // The flag makes the plain startActivity skip its own log, and the finally clears it even
        // if the launch throws; the explicit log below runs only after a successful launch.
        skipNavigateInOverride = true;
        try {
            startActivity(intent);
        } finally {
            skipNavigateInOverride = false;
        }
        EventLogger.logNavigateWithParams(getClass(), toPage, eventParams);

    }

    /** Bundle 版本：startActivity(intent) + 打点。 */
    public void startActivity(Intent intent, Class<?> toPage, @NonNull Bundle eventParams) {
        // Same flag pattern as the Map overload, but logs a Bundle, with this class as the source
        // page.
        skipNavigateInOverride = true;
        try {
            startActivity(intent);
        } finally {
            skipNavigateInOverride = false;
        }
        EventLogger.logNavigateWithBundle(getClass(), toPage, eventParams);
    }

    /**
     * fromPage 由调用方显式指定的跳转打点版本。
     */
    public void startActivity(Intent intent, Class<?> fromPage, Class<?> toPage, @NonNull Bundle eventParams) {
        // Same flag pattern, but the source page comes from the caller instead of this class.
        skipNavigateInOverride = true;
        try {
            startActivity(intent);
        } finally {
            skipNavigateInOverride = false;
        }
        EventLogger.logNavigateWithBundle(fromPage, toPage, eventParams);
    }

    /**
     * 获取得到缓存的 Fragment （用于各种 TAG 数据传递）
     */
    public <F extends Fragment> F getFragment(String tag, Class<?> fragmentClass) throws Fragment.InstantiationException, IllegalAccessException, java.lang.InstantiationException {
        // Looks the tag up in the parent fragment manager and returns a hit as it is. Otherwise it
        // creates an instance through the no-argument constructor and does not add it to any
        // manager. The unchecked cast means a wrong F fails at the caller's assignment.
        FragmentManager fm = getParentFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            //如果没有，则创建一个
            fragment = (F) fragmentClass.newInstance();
        }
        return (F) fragment;
    }

    /**
     * 获取得到缓存的 Fragment （用于各种 TAG 数据传递作为初始构建数据使用）
     */
    public <F extends Fragment> F getFragment(String tag, Class<?> fragmentClass, Bundle bundle) throws Fragment.InstantiationException, IllegalAccessException, java.lang.InstantiationException {
        FragmentManager fm = getParentFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            //如果没有，则创建一个
            fragment = (F) fragmentClass.newInstance();
            // Arguments are set only on a newly created fragment; an existing one keeps its own,
            // and bundle is ignored.
            fragment.setArguments(bundle);
        }
        return (F) fragment;
    }

    public void showLoadingDialog() {
        try {
            // The loading_text string is used as the tag, so show and dismiss find the same
            // dialog. Any failure, including an instantiation error, is swallowed.
            LoadingDialog loadingDialog = getFragment(getString(R.string.loading_text), LoadingDialog.class);
            loadingDialog.show(getParentFragmentManager(), getResources().getString(R.string.loading_text));
        } catch (Exception e) {
        }
    }

    public void dismissLoadingDialog() {
        try {
            // dismissAllowingStateLoss lets the dismiss happen even after the host's state has
            // been saved.
            LoadingDialog loadingDialog = (LoadingDialog) getParentFragmentManager().findFragmentByTag(getResources().getString(R.string.loading_text));
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示常用加载 dialog 框
     */
    public void showCommonLoadingDialog() {
        try {
            // Uses the same loading_text tag as showLoadingDialog. If a dialog is already
            // registered under that tag, getFragment returns that one, and any failure to cast or
            // show it is swallowed.
            CommonLoadingDialogFragment loadingDialog = getFragment(getString(R.string.loading_text), CommonLoadingDialogFragment.class);
            loadingDialog.show(getParentFragmentManager(), getResources().getString(R.string.loading_text));
        } catch (Exception e) {
        }
    }

    /**
     * 结束常用加载 dialog 框
     */
    public void dismissCommonLoadingDialog() {
        try {
            try {
                // Commits a pending show first; throws while the manager is already executing.
                getParentFragmentManager().executePendingTransactions();
            } catch (IllegalStateException ignored) {
            }
            // The lookup runs after the flush, so a show that was only queued is found here and
            // can be dismissed.
            CommonLoadingDialogFragment loadingDialog = (CommonLoadingDialogFragment) getParentFragmentManager().findFragmentByTag(getResources().getString(R.string.loading_text));
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化 view 事件监听
     */
    public abstract void initListeners();
    /**
     * 初始化数据
     */
    public abstract void processLogic();

}
