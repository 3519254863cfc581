/*
 * Hosts the main tab screen: a tab strip over a pager, with the selected tab driven through the
 * view model's tab index LiveData rather than set on the views directly. Tab selection, account
 * events and launch data all post an index, so the last value posted before dispatch wins. Account
 * view model events either open a page over the tabs or switch tabs. A one-entry history request
 * feeds the continue-watching bar, and the overlay methods keep two view model flags in step with
 * its visibility. The inherited mBinding, vm and mActivity fields are shared with helper observers
 * through the static accessors.
 */
package com.alrera.kalostv.lite.main;

import account.viewmodel.AccountViewModel;
import account.viewmodel.DispatchEventBundle;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import java.util.List;

import app.databinding.HomeMainBinding;

import app.main.MainViewModel;

import app.main2.FragmentRegistry;
import app.main2.HistoryObserver;
import app.main2.MainPagerAdapter;
import app.main2.TabConfigurator;


import library.LibraryObserver;


import analytics.EventLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.AppViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.lite.home.CaseObserver;
import com.alrera.kalostv.lite.home.FragmentObserver;
import com.alrera.kalostv.lite.home.HomeFragment;
import com.alrera.kalostv.lite.home.LiteSearchFragment;
import com.alrera.kalostv.lite.profile.LiteSettingFragment;
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity;
import com.alrera.kalostv.pojo.OpenAdStatusBean;
import com.alrera.kalostv.pojo.UserStatusBean;
import com.alrera.kalostv.ui.profile.ProfileSettingFragment;


import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import com.alrera.kalostv.BR;

/**
 * The binding type and MainViewModel type fix what the inherited mBinding and vm fields hold.
 */
public class LiteMainContainerFragment extends BaseFragment<HomeMainBinding, MainViewModel> {
    public AccountViewModel accountViewModel;
    public MainPagerAdapter pagerAdapter;
    public Disposable disposable;
    public final TabConfigurator tabConfigurator = new TabConfigurator();
    /**
     * Position of the last selected tab, starting at 1. It serves as the "from" class in
     * navigation logs and as the source class passed by routeFragment, and is updated only at the
     * end of onTabSelected.
     */
    public int currentTab = 1;
    /**
     * Position of the last reselected tab. It starts at 1, so the first reselect of tab 0 only
     * records 0, and a second reselect of tab 0 can trigger go-top.
     */
    public int reselectTab = 1;

    // Lets the tab strip and its tab views draw outside their bounds, then selects the home tab
    public static void setupClipping(LiteMainContainerFragment fragment) {
        // Any exception is swallowed, for example a ClassCastException if a child is not a
        // ViewGroup. The home tab selection and the history observer below are then skipped as
        // well.
        try {
            HomeMainBinding binding = fragment.mBinding;
            if (binding != null) {
                // This cast assumes the tab layout's first child is the strip that holds one
                // ViewGroup per tab.
                ViewGroup tabStrip = (ViewGroup) binding.tabLayout.getChildAt(0);
                tabStrip.setClipChildren(false);
                tabStrip.setClipToPadding(false);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                    tabView.setClipChildren(false);
                    tabView.setClipToPadding(false);
                }
                fragment.postTabIndex(FragmentRegistry.indexOfFragment(HomeFragment.class));
                // The history observer is registered only when the binding exists, and on the view
                // lifecycle, so it stops with the view.
                fragment.vm.videoHistoryData.observe(fragment.getViewLifecycleOwner(), new HistoryObserver(fragment));
            }
        } catch (Exception exception) {
        }
    }

    /**
     * An unknown action does nothing. A null action throws a NullPointerException, because switch
     * on a String calls hashCode.
     */
    public static void routeFragment(LiteMainContainerFragment fragment, DispatchEventBundle eventData) {
        String action = eventData.getAction();
        Bundle extras = eventData.getBundle();
        switch (action) {
            case "setting":
                // Each in-app route passes the current tab's class as the source, the target
                // class, and a fresh empty map.
                fragment.navigateSafely(R.id.liteSettingFragment, extras,
                        FragmentRegistry.fragmentClassAt(fragment.currentTab),
                        LiteSettingFragment.class, new HashMap<>());
                break;
            case "search":
                fragment.navigateSafely(R.id.liteSearchFragment, extras,
                        FragmentRegistry.fragmentClassAt(fragment.currentTab),
                        LiteSearchFragment.class, new HashMap<>());
                break;
            case "profile_edit":
                fragment.navigateSafely(R.id.action_profile2edit, extras,
                        FragmentRegistry.fragmentClassAt(fragment.currentTab),
                        ProfileSettingFragment.class, new HashMap<>());
                break;
            case "player":
                // The player is a separate activity rather than a navigation destination. The
                // event's extras are copied into the intent.
                Intent videoIntent = new Intent(fragment.mActivity, LiteVideoPlayerActivity.class);
                videoIntent.putExtras(extras);
                fragment.startActivity(videoIntent);
                break;
        }
    }

    // Returns to the main destination, then switches to the given tab shortly after
    public static void scrollToTab(LiteMainContainerFragment fragment, Integer position) {
        // With inclusive set to false, fragment_main itself stays on the stack, and only
        // destinations above it are popped.
        fragment.nav().popBackStack(R.id.fragment_main, false);
        // The tab index is posted 50 ms later on the tab layout, so it is applied after the pop
        // call has returned.
        fragment.mBinding.tabLayout.postDelayed(() -> fragment.postTabIndex(position), 50L);
    }

    /**
     * This accessor and the ones that follow expose the same three objects (mBinding, vm,
     * mActivity) under different names to helper classes.
     */
    public static ViewDataBinding bindingOf(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static AppCompatActivity activityOf(LiteMainContainerFragment f) {
        return f.mActivity;
    }

    public static BaseViewModel tabViewModel(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel observerViewModel(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static ViewDataBinding bindingForTabs(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding bindingForPager(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding bindingForHeader(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding homeTabBinding(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static ViewDataBinding bindingForMain(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static void postIncentiveState(LiteMainContainerFragment f, OpenAdStatusBean bean) {
        // The value is true only when the incentive field equals 1. For example, 0 or 2 posts
        // false.
        f.vm.booleanEvent.postValue(bean.getIncentiveAd() == 1);
    }

    public static void postTabIndexValue(LiteMainContainerFragment f, Integer i) {
        f.vm.tabIndexData.postValue(i);
    }

    public static ViewDataBinding otherTabBinding(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static BaseViewModel viewModelForAds(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel viewModelForHistory(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static void updateGoTop(LiteMainContainerFragment f, Boolean show) {
        // This looks up the home tab's position in FragmentRegistry and assumes the tab has a
        // custom view with tab_down_image. A null show throws when it is unboxed.
        TabLayout.Tab tab = f.mBinding.tabLayout.getTabAt(FragmentRegistry.indexOfFragment(HomeFragment.class));
        if (show) {
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_down_image)).setImageResource(R.drawable.selector_tab_discover_go_top);
            return;
        }
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_down_image)).setImageResource(R.drawable.selector_tab_discover);
    }

    public static ViewDataBinding bindingForAds(LiteMainContainerFragment f) {
        return f.mBinding;
    }

    public static BaseViewModel checkinViewModel(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel viewModelForTabs(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getViewModel(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getViewModelForEpisode(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static BaseViewModel getViewModelForVideo(LiteMainContainerFragment f) {
        return f.vm;
    }

    public static Context getHostContext(LiteMainContainerFragment f) {
        return f.mActivity;
    }

    public final void hideOverlay(View view) {
        // The slide-out animation plays only when tab 1 is not selected and the overlay was shown.
        // The view is always hidden and both flags are always cleared.
        if (mBinding.tabLayout.getSelectedTabPosition() != 1 && vm.overlayShown) {
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_out));
        }
        view.setVisibility(View.GONE);
        MainViewModel mainViewModel = vm;
        mainViewModel.countdownEnabled = false;
        mainViewModel.overlayShown = false;
    }

    public final void showOverlay(ConstraintLayout layout) {
        MainViewModel mainViewModel = vm;
        // Showing is a no-op if the overlay is already marked shown, so repeated calls never
        // restart the animation.
        if (!mainViewModel.overlayShown) {
            mainViewModel.countdownEnabled = true;
            mainViewModel.overlayShown = true;
            layout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in));
            layout.setVisibility(View.VISIBLE);
        }
    }

    /** Selects the tab at index, as a tap on it would. */
    public final void switchTab(int index) {
        // The index goes through LiveData postValue, so the change is applied later on the main
        // thread.
        postTabIndex(index);
    }

    public final void postTabIndex(int index) {
        vm.tabIndexData.postValue(index);
    }

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // The adapter is built on the view lifecycle, so this must run after the view exists.
        // getViewLifecycleOwner throws IllegalStateException before that.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        // Besides the layout, this binds the pager adapter, a holder for this fragment, and the
        // shared tab configurator.
        return new DataBindingConfig(R.layout.lite_fragment_main, 87)
                .addBindingParam(BR.adapter, pagerAdapter)
                .addBindingParam(55, new EmptyHolder())
                .addBindingParam(75, tabConfigurator);
    }

    @Override
    public final void initListeners() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is posted first, and the navigation log then uses the old currentTab
                // as its source. currentTab is overwritten last, so moving this assignment up
                // would log the same tab twice.
                vm.tabIndexData.postValue(tab.getPosition());
                int position = tab.getPosition();
                int currentFragmentPosition = currentTab;
                EventLogger.logNavigate(
                        FragmentRegistry.fragmentClassAt(currentFragmentPosition),
                        FragmentRegistry.fragmentClassAt(position));
                // The home tab only swaps the background. The other tabs also get the selected
                // text colour, so the home tab's text colour is left as it was.
                if (position == FragmentRegistry.indexOfFragment(HomeFragment.class)) {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.tab_background_home);
                } else {
                    mBinding.tabLayout.setBackgroundResource(R.drawable.tab_background);
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_down_text)).setTextColor(getResources().getColor(R.color.home_tab_select_color));
                }
                currentTab = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_down_text)).setTextColor(getResources().getColor(R.color.home_tab_unselect_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Example: starting with reselectTab at 1, reselecting tab 0 only stores 0.
                // Reselecting tab 0 again posts go-top if goTopState is true.
                int currentPosition = tab.getPosition();
                if (currentPosition == 0 && reselectTab == currentPosition) {
                    if (Boolean.TRUE.equals(accountViewModel.goTopState.getValue())) {
                        accountViewModel.goTopEvent.postValue(true);
                    }
                }
                reselectTab = currentPosition;
            }
        });
        mBinding.tabLayout.setOnLongClickListener(new MainLongClickListener());
        Log.d("hmTAG", "set initial position ,main" + this);
        // Runnables posted to the view run in posting order. The default tab is posted first, then
        // setupClipping posts the home tab index after it.
        mBinding.tabLayout.post(() -> postTabIndex(LiteMainActivity.DEFAULT_TAB_POSITION));
        // The tab strip's clipping, and the continue-watching bar's observer of the last history entry.
        mBinding.tabLayout.post(() -> setupClipping(this));
        // This must be assigned before the observers below and before any reselect, since the
        // reselect handler reads it.
        accountViewModel = getActivityScopeViewModel(AccountViewModel.class);
        getLifecycle().addObserver(new MainContainerLifecycle());
        AppViewModel appViewModel = getApplicationScopeViewModel(AppViewModel.class);
        appViewModel.getUserStatusLiveData().observe(getViewLifecycleOwner(), (UserStatusBean userStatusBean) -> {
            // Check-in is shown only when the field is 1. A null value throws on intValue.
            vm.booleanData.postValue(userStatusBean.getCheckinShow().intValue() == 1);
        });
        appViewModel.getOpenAdStatusLiveData().observe(getViewLifecycleOwner(), new CaseObserver(this, 2));
        // These observers stop with the view.
        accountViewModel.refreshEvent.observe(getViewLifecycleOwner(), unused -> processLogic());
        accountViewModel.isNotificationOn().observe(getViewLifecycleOwner(), new LibraryObserver(this, 1));
        accountViewModel.goTopState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 6));
        // A page DeepLinkRouter asked for (player, settings, search, profile edit) opens over the tabs.
        accountViewModel.alertEvent.observe(getViewLifecycleOwner(), event -> routeFragment(this, event));
        // A tab asked for by the router (its index in FragmentRegistry) is selected.
        accountViewModel.pushEvent.observe(getViewLifecycleOwner(), index -> {
            // Null or negative indexes are ignored, so only real positions reach the tab LiveData.
            if (index != null && index >= 0) {
                postTabIndex(index);
            }
        });
        // A new launch intent's "tab_position" switches the tab.
        accountViewModel.tabPosition.observe(getViewLifecycleOwner(), position -> {
            if (position != null && position >= 0) {
                postTabIndex(position);
            }
        });
        accountViewModel.isVisible().observe(getViewLifecycleOwner(), showAdsOverlay -> {
            // Forwards the account visibility flag unchanged to the view model.
            MainViewModel mainViewModel = vm;
            mainViewModel.visibilityData.postValue(showAdsOverlay);
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes the held subscription, if one was set, when the fragment is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void processLogic() {
        MainViewModel mainViewModel = this.vm;
        // Requests the viewing history. Only the first entry of a successful result is used.
        ApiServices.getInstance()
                .getVideoHistory(1, 1, 0)
                .subscribe(new HttpObserver<List<VideoHistoryBean>>() {
                    @Override
                    public void onRequestSuccess(List<VideoHistoryBean> list) {
                        // The last watched episode; an empty history posts nothing.
                        if (list != null && !list.isEmpty()) {
                            mainViewModel.videoHistoryData.postValue(list.get(0));
                        }
                    }

                    @Override
                    public void addDispose(Disposable disposable) {
                        // The subscription is handed to the view model, which owns it from then
                        // on.
                        mainViewModel.addSubscribe(disposable);
                    }
                });
    }

    /**
     * The click handler bound to the continue-watching card (binding variable 55): it hands the
     * clicks back to this fragment.
     */
    public final class EmptyHolder {
        /**
         * Keeps the enclosing fragment so bound views can reach it.
         */
        public final LiteMainContainerFragment fragment = LiteMainContainerFragment.this;
    }

    /**
     * Registered in initListeners on the fragment lifecycle. It currently ignores every event.
     */
    public class MainContainerLifecycle implements LifecycleEventObserver {
        @Override
        public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        }
    }
}
