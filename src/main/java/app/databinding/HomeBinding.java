/*
 * Binds the home page layout to a HomeTabViewModel and a HomeFragment.SearchEntry callback, and
 * tracks what needs rebinding as bits in dirtyFlags. setVariable and onFieldChange set bits and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock, pushes
 * only the affected values to views, and then runs the included headerView binding. Clicks on six
 * views reach onClick through ClickCallback objects whose ids pick the action, and each action
 * reads the current callback and does nothing while it is null.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.ui.message.MessageCenterFragment;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;
import com.alrera.kalostv.widget.AutoHintLayout;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import account.viewmodel.AccountViewModel;
import app.home.HomeFragment;
import app.home.HomeTabViewModel;
import app.ui.util.ViewStyles;
import util.ClickUtils;

/**
 * Home page binding. It shows the included error view while the tab view model reports an error,
 * and it sends six click targets through onClick.
 */
public final class HomeBinding extends MainPageBinding implements ClickCallback.ClickListener {
    /** The home view model (variable 87). */
    public HomeTabViewModel homeTabViewModel;


    /**
     * Id 2, attached to animationView; its click pushes a tab index to the shared account view
     * model.
     */
    @Nullable
    public final ClickCallback filterListener;

    /**
     * Id 6, attached to rightIcon; its click opens search.
     */
    @Nullable
    public final ClickCallback refreshListener;

    /**
     * Id 3, attached to searchInput; its click opens search.
     */
    @Nullable
    public final ClickCallback reloadListener;

    /**
     * Id 1, attached to leftIcon; its click opens search.
     */
    @Nullable
    public final ClickCallback retryListener;

    /**
     * Describes 21 binding slots, where root slot 0 includes the view_network_error layout as slot
     * 8, the header binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to slots 9 to 20, so that mapBindings
     * can place them in the array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 1 for an error LiveData change, 2 for a change in observable slot 1, 4 for a new
     * view model, 8 for a new callback and 16 for a full invalidate; after construction they are
     * changed under synchronized(this).
     */
    public long dirtyFlags;

    @Nullable
    public final ClickCallback inboxListener;

    @Nullable
    public final ClickCallback vipListener;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_network_error"}, new int[]{8}, new int[]{R.layout.view_network_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager, 9);
        sparseIntArray.put(R.id.toolbar, 10);
        sparseIntArray.put(R.id.Discover, 11);
        sparseIntArray.put(R.id.toolbar2, 12);
        sparseIntArray.put(R.id.view1, 13);
        sparseIntArray.put(R.id.auto_hint, 14);
        sparseIntArray.put(R.id.home_right_layout, 15);
        sparseIntArray.put(R.id.message_layout, 16);
        sparseIntArray.put(R.id.view2, 17);
        sparseIntArray.put(R.id.viewPoint_tv, 18);
        sparseIntArray.put(R.id.icon_vip, 19);
        sparseIntArray.put(R.id.tab_layout, 20);
    }

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once into a 21-element array indexed as the two static
        // tables say.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot numbers pick each view for the superclass fields, for example slot 8 for the
        // included header binding and slot 0 for the root ConstraintLayout.
        super(bindingComponent, view, (AutoHintLayout) bindings[14], (ConstraintLayout) bindings[0], (TextView) bindings[6], (FrameLayout) bindings[15], (ImageView) bindings[4], (TitleTextBinding) bindings[8], (ConstraintLayout) bindings[16], (ImageFilterView) bindings[1], (ImageFilterView) bindings[7], (TabLayout) bindings[20], (EditText) bindings[3], (View) bindings[13], (View) bindings[17], (ViewPager2) bindings[9], (TextView) bindings[18], (ConstraintLayout) bindings[5], (LottieAnimationView) bindings[2]);
        // -1 marks everything dirty until invalidateAll, at the end of this constructor, narrows
        // the flags to 16.
        this.dirtyFlags = -1;
        // Clearing these tags removes the layout markers that mapBindings used to find the views.
        this.contentLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.coverImage.setTag((Object) null);
        TitleTextBinding titleTextBinding = this.headerView;
        if (titleTextBinding != null) {
            // Registers the include as a child binding of this one.
            setContainedBinding(titleTextBinding);
        }
        this.leftIcon.setTag((Object) null);
        this.rightIcon.setTag((Object) null);
        this.searchInput.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        this.animationView.setTag((Object) null);
        setRootTag(view);
        // The ids 1 to 6 given here must match the cases in onClick.
        this.inboxListener = new ClickCallback(this, 4);
        this.retryListener = new ClickCallback(this, 1);
        this.refreshListener = new ClickCallback(this, 6);
        this.vipListener = new ClickCallback(this, 5);
        this.reloadListener = new ClickCallback(this, 3);
        this.filterListener = new ClickCallback(this, 2);
        // Sets bit 16 and schedules the first executeBindings, which attaches the click listeners
        // and the background.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its LiveData observers follow the same lifecycle.
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included header has unapplied
        // changes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        int i;
        long j;
        // Snapshot and clear together, so that a change arriving mid-pass sets a fresh bit and
        // gets its own later pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one view model even if setVariable runs
        // concurrently.
        HomeTabViewModel isEnabledLiveData = this.homeTabViewModel;
        // 21 is 16 | 4 | 1, so error visibility is recomputed on a full invalidate, a new view
        // model or a changed error value.
        if ((j & 21) != 0) {
            // With no view model the LiveData is null, which also clears any earlier slot 0
            // registration.
            SingleLiveEvent<Boolean> errorLiveData = isEnabledLiveData != null ? isEnabledLiveData.getErrorLiveData() : null;
            // Observing in slot 0 means later value changes come back through onFieldChange with
            // slot 0, which sets bit 1 and schedules a rebind.
            updateLiveDataRegistration(0, errorLiveData);
            // safeUnbox turns a null value into false, so an unset error hides the error view.
            boolean showError = ViewDataBinding.safeUnbox(errorLiveData != null ? errorLiveData.getValue() : null);
            if ((j & 21) != 0) {
                if (showError) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            // Example: an error value of true gives 0 (View.VISIBLE), while false or null gives 8
            // (View.GONE).
            if (showError) {
                i = 0;
            } else {
                i = 8;
            }
        } else {
            // This value is never applied, because the later visibility step is guarded by the
            // same mask 21.
            i = 0;
        }
        // Bit 16 comes only from invalidateAll, so the background and listeners are set once. A
        // new callback (bit 8) needs no rebind, because onClick reads the callback at click
        // time.
        if ((16 & j) != 0) {
            ViewStyles.setPressableBackground(this.titleView, -62079, 0, 0, 0, 0.0f, 10, 0, 0, 0, 0, 0, 0, null);
            this.coverImage.setOnClickListener(this.inboxListener);
            this.leftIcon.setOnClickListener(this.retryListener);
            this.rightIcon.setOnClickListener(this.refreshListener);
            this.searchInput.setOnClickListener(this.reloadListener);
            this.footerLayout.setOnClickListener(this.vipListener);
            this.animationView.setOnClickListener(this.filterListener);
        }
        if ((j & 21) != 0) {
            // The visibility goes to the header's errorLayout, not to a view of this layout.
            this.headerView.errorLayout.setVisibility(i);
        }
        // Runs the header's own pending bindings after this binding's, so both are current when
        // the pass ends.
        executeBindingsOn(this.headerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than adding to them; because 16 lies inside mask 21,
            // the next pass also recomputes the error view.
            this.dirtyFlags = 16;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        // i is the observable slot and i1 the field id, where 0 means the whole object changed;
        // returning true asks ViewDataBinding to schedule a rebind.
        if (i != 0) {
            if (i == 1 && i1 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (i1 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    // The id is the one given to the ClickCallback when it was created.
    @Override
    public final void onClick(int i) {
        // Ids 1, 3 and 6 all open search, so three different views give the same action.
        switch (i) {
            case 1:
                HomeFragment.SearchEntry actionHandler2 = this.callback;
                if (actionHandler2 != null) {
                    actionHandler2.openSearch();
                    return;
                }
                return;
            case 2:
                HomeFragment.SearchEntry actionHandler3 = this.callback;
                if (actionHandler3 != null) {
                    // Example: if LibraryFragment is at tab index 3, the event carries 3; at any
                    // other index it carries 2. A missing view model or event skips the push.
                    if (app.main.MainTabs.indexOf(app.ui.library.LibraryFragment.class) == 3) {
                        HomeFragment homeFragment = actionHandler3.homeFragment;
                        AccountViewModel accountViewModel = homeFragment.getSharedViewModel();
                        if (accountViewModel != null) {
                            SingleLiveEvent<Integer> singleLiveEvent = accountViewModel.pushEvent;
                            if (singleLiveEvent != null) {
                                singleLiveEvent.setValue(3);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    HomeFragment homeFragment2 = actionHandler3.homeFragment;
                    AccountViewModel accountViewModel2 = homeFragment2.getSharedViewModel();
                    if (accountViewModel2 != null) {
                        SingleLiveEvent<Integer> singleLiveEvent2 = accountViewModel2.pushEvent;
                        if (singleLiveEvent2 != null) {
                            singleLiveEvent2.setValue(2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                HomeFragment.SearchEntry actionHandler4 = this.callback;
                if (actionHandler4 != null) {
                    actionHandler4.openSearch();
                    return;
                }
                return;
            case 4:
                // The click proceeds only when throttleCheck(500, "mine_inbox") returns false;
                // case 5 uses the same key, so the two buttons share one throttle.
                if (this.callback != null && !ClickUtils.throttleCheck(500, "mine_inbox")) {
                    int i2 = 0;
                    HomeFragment homeFragment3 = this.callback.homeFragment;
                    // Navigates through the action_profile2inbox action to MessageCenterFragment,
                    // with no extra arguments.
                    homeFragment3.navigateSafely(R.id.action_profile2inbox, HomeFragment.class, MessageCenterFragment.class, (Map) null);
                    return;
                }
                return;
            case 5:
                if (this.callback != null && !ClickUtils.throttleCheck(500, "mine_inbox")) {
                    HomeFragment homeFragment4 = this.callback.homeFragment;
                    Class<SubscribeActivity> cls = SubscribeActivity.class;
                    // The intent carries subscribe_from=home_vip, and the same source is also
                    // passed as the map entry from=home_vip.
                    Intent intent = new Intent(homeFragment4.requireActivity(), cls);
                    intent.putExtra("subscribe_from", "home_vip");
                    homeFragment4.startActivity(intent, cls, MapsKt.mapOf(new Pair<>("from", "home_vip")));
                    return;
                }
                return;
            case 6:
                HomeFragment.SearchEntry actionHandler5 = this.callback;
                if (actionHandler5 != null) {
                    actionHandler5.openSearch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // 87 stores the view model and sets bit 4; 55 stores the callback and sets bit 8; any
        // other id returns false and changes nothing.
        if (87 == i) {
            this.homeTabViewModel = (HomeTabViewModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            // Observers of this binding hear about the variable, and requestRebind schedules
            // executeBindings.
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        } else if (55 != i) {
            return false;
        } else {
            this.callback = (HomeFragment.SearchEntry) obj;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        }
    }
}
