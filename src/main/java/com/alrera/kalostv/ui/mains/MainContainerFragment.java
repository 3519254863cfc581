package com.alrera.kalostv.ui.mains;

import account.viewmodel.AccountViewModel;
import account.viewmodel.DispatchEventBundle;

import app.databinding.HistoryTabsBinding;

import app.main.MainContainerObserver;
import app.main.MainPagerAdapter;
import app.main.MainTabConfigurator;
import app.main.MainTabs;
import app.ui.tasks.DispatchTask;
import app.main.MainViewModel;
import app.main.ObserverDispatcher;
import app.main.VideoHistoryObserver;

import app.home.FragmentObserver;

import welfare.FragmentStateObserver;

import analytics.EventLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.AppViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.OpenAdStatusBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;
import com.alrera.kalostv.ui.history.RechargeHistoryFragment;
import com.alrera.kalostv.ui.profile.ProfileSettingFragment;
import com.alrera.kalostv.ui.purchase.PurchaseFragment;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import com.alrera.kalostv.BR;

/**
 * Root destination of the main navigation graph: the five tabs of MainPagerAdapter under one tab
 * strip, the continue-watching bar and the popup cover. The static methods take the fragment as
 * an argument and hand out its binding, host or view model to the binding and observer classes.
 */
public class MainContainerFragment extends BaseFragment<HistoryTabsBinding, MainViewModel> {
    /**
     * Set once the calendar permission was asked for from the home page, so it is asked once.
     */
    public static boolean calendarPermissionRequested = false;
    /**
     * True while a permission dialog opened from a tab is showing.
     */
    public static boolean isRequestingPermission = false;

    public AccountViewModel accountViewModel;
    public MainPagerAdapter pagerAdapter;
    public final MainTabConfigurator tabConfigurator = new MainTabConfigurator();
    public Disposable historyDisposable;
    /**
     * Index of the selected tab; it is also the origin page of navigations from the container.
     */
    public int currentTab = 0;
    public int videoHistoryArg = 0;
    public View transitionSource;
    public TabLayout.Tab welfareTab;
    public LottieAnimationView welfareAnim;
    public boolean popupShowing = false;
    public final PublishSubject<Boolean> scrollDownSubject = PublishSubject.create();
    public final PublishSubject<Boolean> visibilitySubject = PublishSubject.create();

    public static ViewDataBinding bindingOf(MainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding accessBinding(MainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding getBindingForTabs(MainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding getBindingForHide(MainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding getBindingForShow(MainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding getBindingForHistory(MainContainerFragment f) {
        return f.mBinding;
    }

    public static BaseViewModel getPopupModel(MainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getContinueModel(MainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getEpisodeModel(MainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getVideoModel(MainContainerFragment f) {
        return f.vm;
    }

    public static Context getHostContext(MainContainerFragment f) {
        return f.mActivity;
    }

    public static AppCompatActivity getHostActivity(MainContainerFragment f) {
        return f.mActivity;
    }

    public static boolean isPopupShowing(MainContainerFragment f) {
        return f.popupShowing;
    }

    /**
     * Tab index posted to tabIndexData: the pager follows it without animation.
     */
    public static void onTabIndexChanged(MainContainerFragment f, Integer index) {
        if (f.mBinding != null && index != null) {
            f.mBinding.viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * A VIP change reloads the continue-watching entry, whose price and lock state depend on it.
     */
    public static void onVipChanged(MainContainerFragment f, Boolean isVip) {
        if (Boolean.TRUE.equals(isVip)) {
            f.processLogic();
        }
    }

    public static void handleBooleanResult(MainContainerFragment f, Boolean show) {
        f.vm.visibilityData.postValue(show);
    }

    public static void handleOpenAdStatus(MainContainerFragment f, OpenAdStatusBean bean) {
        f.vm.booleanEvent.postValue(bean.getIncentiveAd() == 1);
    }

    /**
     * Shows the collected bonus over the rewards tab, e.g. "+20", with its animation.
     */
    public static void showWelfareTip(MainContainerFragment f, String text) {
        if (f.welfareTab == null || f.welfareTab.getCustomView() == null) {
            return;
        }
        TextView label = f.welfareTab.getCustomView().findViewById(R.id.tab_down_text);
        if (label != null) {
            label.setText(text);
        }
        if (f.welfareAnim != null) {
            f.welfareAnim.setVisibility(View.VISIBLE);
            f.welfareAnim.playAnimation();
        }
    }

    /**
     * Applies the tab that was asked for before the view existed.
     */
    public static void applyPendingState(MainContainerFragment f) {
        if (f.vm != null && f.vm.pendingLoad) {
            f.vm.pendingLoad = false;
            f.selectTab(f.vm.initialTab);
        }
    }

    /**
     * Opens the page DeepLinkRouter asked for over the tabs; other targets do nothing here.
     */
    public static void routeFragment(MainContainerFragment fragment, DispatchEventBundle eventData) {
        Bundle extras = eventData.getBundle();
        Class<?> fromPage = MainTabs.navigationArg(fragment.currentTab);
        switch (eventData.getAction()) {
            case "setting":
                fragment.navigateSafely(R.id.action_profile2setting, extras, fromPage, SettingFragment.class, new HashMap<>());
                break;
            case "search":
                fragment.navigateSafely(R.id.action_discover2search, extras, fromPage, SearchFragment.class, new HashMap<>());
                break;
            case "profile_edit":
                fragment.navigateSafely(R.id.action_profile2edit, extras, fromPage, ProfileSettingFragment.class, new HashMap<>());
                break;
            case "purchaseHistory":
                fragment.navigateSafely(R.id.action_profile2purchase, extras, fromPage, PurchaseFragment.class, new HashMap<>());
                break;
            case "topupHistory":
                fragment.navigateSafely(R.id.action_purchase2th, extras, fromPage, RechargeHistoryFragment.class, new HashMap<>());
                break;
            case "player":
                Intent videoIntent = new Intent(fragment.mActivity, VideoPlayerActivity.class);
                videoIntent.putExtras(extras);
                fragment.startActivity(videoIntent);
                break;
        }
    }

    public ViewDataBinding getViewBinding() {
        return mBinding;
    }

    public final void selectTab(int index) {
        vm.tabIndexData.postValue(index);
    }

    public final void switchTab(int index) {
        selectTab(index);
    }

    public final void switchToDiscover() {
        selectTab(MainTabs.indexOf(app.home.HomeFragment.class));
    }

    /**
     * The rewards page told the container its task banner showed: the tab tip is cleared.
     */
    public final void onTaskBannerVisible() {
        if (welfareAnim != null) {
            welfareAnim.setVisibility(View.GONE);
        }
    }

    public final void handleInfoClick(ConstraintLayout layout) {
        refreshContent(layout);
    }

    public final void showHistoryView(View view) {
        // Does nothing while the bar is marked shown.
        if (!vm.countdownEnabled) {
            vm.countdownEnabled = true;
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the continue-watching bar when its countdown ends or it is closed.
     */
    public final void refreshContent(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_out));
        }
        view.setVisibility(View.GONE);
        vm.countdownEnabled = false;
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getLifecycle());
        return new DataBindingConfig(R.layout.fragment_main, 87)
                .addBindingParam(BR.adapter, pagerAdapter)
                .addBindingParam(BR.click, new FragmentHandler(this))
                .addBindingParam(75, tabConfigurator);
    }

    @Override
    public final void initListeners() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The log records the previous tab and the new one.
                EventLogger.logNavigate(MainTabs.navigationArg(currentTab), MainTabs.navigationArg(position));
                currentTab = position;
                videoHistoryArg = position;
                vm.tabIndexData.setValue(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0 && Boolean.TRUE.equals(accountViewModel.goTopState.getValue())) {
                    accountViewModel.goTopEvent.postValue(true);
                }
            }
        });
        accountViewModel = getActivityScopeViewModel(AccountViewModel.class);
        vm.tabIndexData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
        vm.videoHistoryData.observe(getViewLifecycleOwner(), new VideoHistoryObserver(this));
        accountViewModel.openWelfareEvent.observe(getViewLifecycleOwner(), new MainContainerObserver(this, 1));
        // The day's collected bonus (asked for by MainActivity) shows on the rewards tab.
        accountViewModel.getDailyBonusEvent().observe(getViewLifecycleOwner(), bonus -> new DispatchTask(25, new BonusObserver(this), bonus).run());
        // A launch or push asks for a tab by its position or its page; a page over the tabs
        // (player, settings, search ...) comes as a DispatchEventBundle from DeepLinkRouter.
        accountViewModel.tabPosition.observe(getViewLifecycleOwner(), position -> {
            if (position != null && position >= 0) {
                selectTab(position);
            }
        });
        accountViewModel.pushEvent.observe(getViewLifecycleOwner(), index -> {
            if (index != null && index >= 0) {
                selectTab(index);
            }
        });
        accountViewModel.alertEvent.observe(getViewLifecycleOwner(), event -> routeFragment(this, event));
        AppViewModel appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        appViewModel.getOpenAdStatusLiveData().observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 4));
        // Through a map: a SingleLiveEvent notifies one observer, and the Me tab's binding reads this one too (its VIP badge).
        androidx.lifecycle.Transformations.map(accountViewModel.getVipEvent(), vip -> vip).observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
        // The rewards tab is looked up once the mediator has built the tabs.
        mBinding.tabLayout.post(() -> {
            if (mBinding != null) {
                welfareTab = mBinding.tabLayout.getTabAt(MainTabs.indexOf(WelfareCenterFragment.class));
            }
        });
    }

    @Override
    public final void processLogic() {
        // The last watched episode fills the continue-watching bar.
        ApiServices.getInstance()
                .getVideoHistory(1, 1, 0)
                .subscribe(new HttpObserver<List<VideoHistoryBean>>() {
                    @Override
                    public void onRequestSuccess(List<VideoHistoryBean> list) {
                        // An empty history leaves the bar hidden.
                        if (list != null && !list.isEmpty()) {
                            vm.videoHistoryData.postValue(list.get(0));
                        }
                    }

                    @Override
                    public void addDispose(Disposable disposable) {
                        vm.addSubscribe(disposable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    /**
     * Bound into the layout as the click handler; its owner handles the clicks.
     */
    public static final class FragmentHandler {
        public final MainContainerFragment owner;

        public FragmentHandler(MainContainerFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Carries the container to the daily-bonus observer.
     */
    public static final class BonusObserver {
        public final MainContainerFragment fragment;

        public BonusObserver(MainContainerFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Has no members. Only its instance is bound as a binding parameter.
     */
    public final class EmptyHolder {
    }
}
