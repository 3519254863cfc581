/*
 * Binds the video history screen. It maps the inflated view tree into view fields, wires five
 * click callbacks to history view model actions, and renders a delete button whose text, icon,
 * color and count label follow a coin balance LiveData. Setting the view model, a LiveData change
 * or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views whose mask matches. The included
 * toolbar binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import app.ui.util.ViewStyles;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import analytics2.Analytics2;
import app.ui.resource.DrawableUtils;
import app.ui.util.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.ClickUtils;
import app.video.ui.CoinBalanceViewModel;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.video.VideoHistoryFragment;

import java.util.HashMap;
import com.alrera.kalostv.BR;

/**
 * Binds the history screen together with an included toolbar. Click callbacks 1 to 5 arrive in
 * onClick, and mDirtyFlags bits decide which views executeBindings touches on each pass.
 */
public final class ActivityVideoHistoryBinding extends HistoryItemBinding implements ClickCallback.ClickListener {

    /**
     * Twelve slots match the mapBindings array; slot 0, the root, holds the include_toolbar
     * layout, whose binding lands in slot 9.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        String[] includes0 = {"include_toolbar"};
        int[] includesIds0 = {R.layout.include_toolbar};
        sIncludes.setIncludes(0, includes0, new int[]{9}, includesIds0);
        // Views without binding tags are found by id instead: fl_container goes to slot 10 and
        // clEdit to slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 10);
        sViewsWithIds.put(R.id.clEdit, 11);
    }
    /**
     * Taken from slot 1 in the constructor, because the parent constructor does not receive it.
     */
    @NonNull
    public final ConstraintLayout editLayout;
    // listeners
    @Nullable
    public final ClickCallback mCallback3;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback5;
    @Nullable
    public final ClickCallback mCallback4;
    @Nullable
    public final ClickCallback mCallback2;

    /**
     * mapBindings walks _root once and fills a 12-entry array using sIncludes and sViewsWithIds;
     * the private constructor then casts each slot to its view type.
     */
    public ActivityVideoHistoryBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVideoHistoryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (app.databinding.ProfileHeaderBinding) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing these tags, which mapBindings used to locate the views, keeps the binding
        // markers from staying on the views after setup.
        this.selectCheckBox.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.moreImage.setTag(null);
        this.authorText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.editLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.editLayout.setTag(null);
        // the included toolbar binding is contained in this one
        ViewDataBinding containedBinding = this.toolbarBinding;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        this.thumbImage.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        // Each callback carries the id that onClick switches on; the callbacks reach the views
        // only in executeBindings, when bit 0x10 is set.
        mCallback1 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 5);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        // Called last so that the first executeBindings does a full pass with bit 0x10.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigning rather than OR-ing drops any earlier bits; 0x10 is part of both the coin mask
        // and the one-time setup mask, so both groups of views are rewritten.
        synchronized(this) {
                this.mDirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either this binding has unprocessed bits or the toolbar binding
     * does.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the coins LiveData registered in executeBindings, and local field 0 is
        // the included toolbar binding; unknown ids return false, so nothing is marked dirty.
        switch (localFieldId) {
            case 1 :
                return onChangeCoins((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 0 :
                return onChangeToolbarBinding((app.databinding.ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1, and no branch of executeBindings tests 0x1.
     */
    private boolean onChangeToolbarBinding(app.databinding.ProfileHeaderBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is part of the 0x16 mask, so a new coin value recomputes the delete views on the
     * next pass; other field ids are ignored.
     */
    private boolean onChangeCoins(androidx.lifecycle.MutableLiveData<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the same owner to the toolbar binding, so the LiveData it observes follows this
     * screen's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CoinBalanceViewModel coinBalanceViewModel = this.coinBalanceViewModel;
        // 0x16 combines 0x2 (coins changed), 0x4 (view model set) and 0x10 (full invalidate).
        long coinsDirty = dirtyFlags & 0x16L;
        int deleteTextColor = 0;
        int hasCoins;
        String deleteText;
        String deleteNumText;
        Drawable deleteDrawable;
        int deleteNumVisibility;
        if (coinsDirty != 0L) {
            MutableLiveData<Integer> coinBalanceViewModelCoins;
            if (coinBalanceViewModel != null) {
                coinBalanceViewModelCoins = coinBalanceViewModel.getCoins();
            } else {
                coinBalanceViewModelCoins = null;
            }
            // Starts as having coins and is cleared below when the balance is zero or negative.
            hasCoins = 1;
            // Re-registers slot 1 on the current LiveData every pass, so replacing the view model
            // moves the observer; a null LiveData leaves slot 1 with no source.
            updateLiveDataRegistration(1, coinBalanceViewModelCoins);
            Integer coins;
            if (coinBalanceViewModelCoins != null) {
                coins = coinBalanceViewModelCoins.getValue();
            } else {
                coins = null;
            }
            deleteText = durationText.getResources().getString(R.string.lib_delete, coins);
            // safeUnbox turns a null balance into 0, so a missing view model or an unset value
            // takes the no-coins branch.
            int coinCount = ViewDataBinding.safeUnbox(coins);
            deleteNumText = titleText.getResources().getString(R.string.lib_delete_num, coins);
            if (coinCount <= 0) {
                hasCoins = 0;
            }
            if (coinsDirty != 0L) {
                // Only the no-coins value 2208 (0x800 | 0x80 | 0x20) contains bit 0x20, which
                // below causes the empty color to be computed; 4416 is 0x1000 | 0x100 | 0x40.
                dirtyFlags |= hasCoins != 0 ? 4416L : 2208L;
            }
            deleteDrawable = DrawableUtils.getDrawable(durationText.getContext(),
                    hasCoins != 0 ? R.drawable.delete : R.drawable.delete_1);
            // 0 is View.VISIBLE and 8 is View.GONE, so the count label hides when there are no
            // coins.
            deleteNumVisibility = hasCoins != 0 ? 0 : 8;
        } else {
            // These defaults never reach the views, because the later writes test the same 0x16
            // mask that skipped this branch.
            deleteNumText = null;
            deleteDrawable = null;
            deleteText = null;
            hasCoins = 0;
            deleteNumVisibility = 0;
        }
        int toolbarColor;
        // Dark mode is read from the static AppConfig.isDarkMode only on a full invalidate, so a
        // later change to that flag shows in the toolbar only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0L) {
            boolean appConfigDarkMode = analytics2.AppConfig.isDarkMode;
            if ((dirtyFlags & 0x20L) != 0L) {
                if (appConfigDarkMode) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                if (appConfigDarkMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            toolbarColor = appConfigDarkMode ? -15329770 : -1;
        } else {
            toolbarColor = 0;
        }
        // Bit 0x20 is set only by the no-coins branch above, so this color is computed only when
        // the delete button is empty.
        long emptyColorDirty = dirtyFlags & 0x20L;
        int emptyDeleteColor;
        if (emptyColorDirty != 0L) {
            boolean appConfigDarkMode = analytics2.AppConfig.isDarkMode;
            if (emptyColorDirty != 0L) {
                if (appConfigDarkMode) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                if (appConfigDarkMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            emptyDeleteColor = appConfigDarkMode ? -6447701 : -7500401;
        } else {
            emptyDeleteColor = 0;
        }
        long deleteViewsDirty = 0x16L & dirtyFlags;
        if (deleteViewsDirty != 0L) {
            // Example: a balance of 5 gives the fixed color -7901443, while a balance of 0 or null
            // sets bit 0x20 and uses emptyDeleteColor, chosen by dark mode.
            deleteTextColor = hasCoins != 0 ? -7901443 : emptyDeleteColor;
        }
        // Listeners, the top bar style and the toolbar subtitle depend on no variable, so they are
        // set only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.selectCheckBox.setOnClickListener(mCallback3);
            this.footerLayout.setOnClickListener(mCallback5);
            this.moreImage.setOnClickListener(mCallback2);
            this.authorText.setOnClickListener(mCallback1);
            ViewStyles.setupTopBar(this.editLayout, null, 0.0f);
            this.toolbarBinding.setIconRes(toolbarColor);
            this.toolbarBinding.setSubtitle(getRoot().getResources().getString(R.string.history));
            this.thumbImage.setOnClickListener(mCallback4);
        }
        if (deleteViewsDirty != 0L) {
            TextSetter.setText(this.titleText, deleteNumText);
            this.titleText.setVisibility(deleteNumVisibility);
            TextViewBindingAdapter.setDrawableStart(this.durationText, deleteDrawable);
            TextSetter.setText(this.durationText, deleteText);
            this.durationText.setTextColor(deleteTextColor);
        }
        // Runs the toolbar binding's pending work after this pass has handed it new values.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case does nothing when no click proxy has been set through setVariable.
        switch(sourceId) {
            case 5: {
                VideoHistoryFragment.VideoHistoryClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    clickProxy.fragment.getHistoryViewModel().deleteSelected();
                }
                break;
            }
            case 2: {
                VideoHistoryFragment.VideoHistoryClickProxy clickProxy = this.clickProxy;
                // Entering edit mode is skipped whenever ClickUtils.isFastClick(2000,
                // "enterEditMode") returns true.
                if (clickProxy != null && !ClickUtils.isFastClick(2000, "enterEditMode")) {
                    clickProxy.fragment.getHistoryViewModel().enterEditMode();
                }
                break;
            }
            case 3: {
                VideoHistoryFragment.VideoHistoryClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    VideoHistoryFragment fragment = clickProxy.fragment;
                    // The checkbox state is read from the fragment's binding at click time, after
                    // CompoundButton has already toggled it, so it holds the new checked value.
                    fragment.getHistoryViewModel()
                            .selectAll(VideoHistoryFragment.getBinding7(fragment).selectCheckBox
                            .isChecked());
                }
                break;
            }
            case 4: {
                VideoHistoryFragment.VideoHistoryClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    VideoHistoryFragment.exitEditMode(clickProxy.fragment);
                }
                break;
            }
            case 1: {
                VideoHistoryFragment.VideoHistoryClickProxy clickProxy = this.clickProxy;
                if (clickProxy != null) {
                    // The navigation receives an empty argument map.
                    HashMap<String, Object> args = new HashMap<>();
                    clickProxy.fragment.navigateSafely(R.id.action_history2search, VideoHistoryFragment.class,
                            SearchFragment.class, args);
                }
                break;
            }
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 87 stores the coin view model; bit 0x4 is in the 0x16 mask, so the next pass
        // rebuilds the delete views and re-registers the coins LiveData.
        if (87 == variableId) {
            this.coinBalanceViewModel = (CoinBalanceViewModel) variable;
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(87);
            requestRebind();
        }
        else if (BR.click == variableId) {
            // The proxy is read only when a click arrives, so bit 0x8 drives no branch in
            // executeBindings.
            this.clickProxy = (VideoHistoryFragment.VideoHistoryClickProxy) variable;
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
        }
        else {
            // Unknown ids leave all state unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
