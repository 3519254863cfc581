/*
 * Binds the voucher screen to a view model, a click handler and a list adapter, and hosts an
 * included toolbar binding. A LiveData change or a setVariable call ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits, re-registers observers
 * and updates only the views whose bits were set. Invalidation, the lifecycle owner and
 * pending-work checks are all forwarded to the toolbar binding. A tap on tvHistory reaches onClick
 * through clickCallback and opens the top-up screen from the handler's fragment.
 */
package app.databinding;

import app.loadmore.LoadMoreStatus;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.VoucherBean;
import com.alrera.kalostv.ui.topup.TopupActivity;
import com.alrera.kalostv.ui.voucher.VoucherFragment;

import app.ui.util.ListHolder;
import app.util2.ClickUtils;
import analytics2.AppConfig;
import app.indicator.IndicatorHelper;
import command.ActionTrigger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.databinding.TextSetter;
import app.voucher.VoucherViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.alrera.kalostv.BR;

/**
 * Binding for the voucher screen. Dirty bits: 0x1 toolbar, 0x2 vouchers, 0x4 loadFinished, 0x8
 * redEnvelope, 0x10 tabs, 0x20 loadState, 0x40 viewModel, 0x80 voucherHandler, 0x100 adapter,
 * 0x200 full invalidation.
 */
public final class VoucherFragmentBinding extends FragmentVoucherBindingBase implements ClickCallback.ClickListener {

    /**
     * Slot table for mapBindings. The root at index 0 includes the toolbar layout into slot 5, out
     * of seven slots in all.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by id rather than by binding tag. tv1 lands in slot 6, which the constructor
     * does not keep as a field.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1 with all bits set; the constructor's call to invalidateAll then narrows it to
     * 0x200.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView tvHistory;
    @Nullable
    public final ClickCallback clickCallback;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        String[] includeNames = {"include_toolbar"};
        includes.setIncludes(0, includeNames, new int[]{5}, new int[]{R.layout.include_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv1, 6);
    }

    public VoucherFragmentBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private VoucherFragmentBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings
    ) {
        // Slot indices come from the layout: 3 is the indicator, 4 the recycler view, 5 the
        // included toolbar binding and 1 the panel text. Slot 0 is the root and slot 2 is
        // tvHistory.
        super(
                bindingComponent,
                root,
                (MagicIndicator) bindings[3],
                (RecyclerView) bindings[4],
                (ProfileHeaderBinding) bindings[5],
                (TextView) bindings[1]
        );
        // The tags were only needed for mapBindings to find these views. Clearing them leaves each
        // view's tag free once binding is set up.
        indicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvHistory = (TextView) bindings[2];
        tvHistory.setTag(null);
        recyclerView.setTag(null);
        // Registers the included toolbar binding as a child of this one. This step is skipped if
        // slot 5 held nothing.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        panelText.setTag(null);
        setRootTag(root);
        // Callback id 1. Clicks on tvHistory arrive in onClick.
        clickCallback = new ClickCallback(this, 1);
        // Runs last so that the click callback and every view field exist before the first rebind
        // is queued.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Only 0x200 is kept. Every block in executeBindings tests that bit, so it alone forces a
        // full rebind. The toolbar has its own flags and is invalidated separately.
        synchronized (this) {
            dirtyFlags = 512L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included toolbar observes LiveData of its own, so it needs the same lifecycle owner
        // as this binding to start and stop with it.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if either this binding or the included toolbar has work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // These ids must stay in step with the updateLiveDataRegistration indices in
        // executeBindings. Returning false for an unknown id tells the caller that no rebind is
        // needed.
        switch (localFieldId) {
            case 0: // toolbar
                return onChangeHeader((ProfileHeaderBinding) observable, fieldId);
            case 1: // viewModel.vouchers
                return onChangeViewModelVouchers((MutableLiveData<AdapterDataEntity<VoucherBean>>) observable, fieldId);
            case 2: // viewModel.loadFinished
                return onChangeViewModelLoadFinished((SingleLiveEvent<Boolean>) observable, fieldId);
            case 3: // viewModel.redEnvelope
                return onChangeViewModelRedEnvelope((MutableLiveData<String>) observable, fieldId);
            case 4: // viewModel.tabs
                return onChangeViewModelTabs((MutableLiveData<List<Integer>>) observable, fieldId);
            case 5: // viewModel.loadState
                return onChangeViewModelLoadState((MutableLiveData<LoadMoreStatus>) observable, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object change, by setting its one
     * dirty bit and returning true to ask for a rebind. Any other field id returns false and
     * changes nothing.
     */
    private boolean onChangeHeader(ProfileHeaderBinding variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVouchers(MutableLiveData<AdapterDataEntity<VoucherBean>> variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadFinished(SingleLiveEvent<Boolean> variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRedEnvelope(MutableLiveData<String> variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabs(MutableLiveData<List<Integer>> variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadState(MutableLiveData<LoadMoreStatus> variable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // Variable ids: 87 view model, 55 voucher handler, 2 list adapter.
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // An unmatched id returns false, so the caller learns this layout does not use it. A value
        // of the wrong type fails the cast with ClassCastException.
        boolean handled = true;
        if (BR.vm == variableId) {
            mVm = (VoucherViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.vm);
            requestRebind();
        } else if (BR.click == variableId) {
            mPresenter = (VoucherFragment.VoucherBindingHandler) variable;
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
        } else if (BR.adapter == variableId) {
            mAdapter = (BaseQuickAdapter) variable;
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        boolean loadFinishedValue = false;
        LoadMoreStatus loadStateValue = null;
        int emptyLayoutRes = 0;
        AdapterDataEntity<VoucherBean> vouchersValue = null;
        ActionTrigger<Integer> retry = null;
        List<Integer> tabsValue = null;
        boolean darkMode = false;
        int pressedColor = 0;
        int rippleColor = 0;
        String redEnvelopeValue = null;
        // Snapshot and clear under the lock. A change that arrives after this point sets fresh
        // bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        VoucherViewModel model = mVm;
        BaseQuickAdapter presenter = this.mAdapter;
        // 0x27e is the union of the three inner masks below, and each of those includes 0x40 and
        // 0x200. So a new view model or a full invalidation re-reads every LiveData, while, for
        // example, a lone tabs change (0x10) matches only 0x250 and leaves vouchers and
        // redEnvelope alone.
        if ((dirty & 0x27eL) != 0) {
            if ((dirty & 0x266L) != 0) {
                androidx.lifecycle.MutableLiveData<AdapterDataEntity<VoucherBean>> vouchers = null;
                SingleLiveEvent<Boolean> loadFinished = null;
                MutableLiveData<LoadMoreStatus> loadState = null;
                // With a null model, all three LiveData stay null and emptyLayoutRes stays 0. The
                // registration below then drops any old observers, and the list is bound with no
                // data.
                if (model != null) {
                    vouchers = model.vouchers;
                    loadFinished = model.loadFinished;
                    loadState = model.loadState;
                    emptyLayoutRes = R.layout.topup_empty_data;
                }
                // Re-registering on every pass moves the observers onto the current model's
                // LiveData, so a replaced view model stops driving these views.
                updateLiveDataRegistration(1, vouchers);
                updateLiveDataRegistration(2, loadFinished);
                updateLiveDataRegistration(5, loadState);
                if (vouchers != null) {
                    vouchersValue = vouchers.getValue();
                }
                Boolean loadFinishedBoxed = loadFinished != null ? loadFinished.getValue() : null;
                if (loadState != null) {
                    loadStateValue = loadState.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing or never-set
                // loadFinished reads as not finished.
                loadFinishedValue = ViewDataBinding.safeUnbox(loadFinishedBoxed);
            }
            if ((dirty & 0x250L) != 0) {
                androidx.lifecycle.MutableLiveData<List<Integer>> tabs = null;
                if (model != null) {
                    retry = model.retryLoader;
                    tabs = model.tabs;
                }
                updateLiveDataRegistration(4, tabs);
                if (tabs != null) {
                    tabsValue = tabs.getValue();
                }
            }
            if ((dirty & 0x248L) != 0) {
                androidx.lifecycle.MutableLiveData<String> redEnvelope = null;
                if (model != null) {
                    redEnvelope = model.redEnvelope;
                }
                updateLiveDataRegistration(3, redEnvelope);
                if (redEnvelope != null) {
                    redEnvelopeValue = redEnvelope.getValue();
                }
            }
        }
        if ((dirty & 0x200L) != 0) {
            // Dark mode is read only on full invalidation (0x200). Changing AppConfig.isDarkMode
            // later does not restyle tvHistory until invalidateAll runs again.
            darkMode = AppConfig.isDarkMode;
            if ((dirty & 0x200L) != 0) {
                dirty |= darkMode ? 0x2800L : 0x1400L;
            }
            // Dark mode uses white at alpha 0x33 for the pressed color and white at alpha 0x80 for
            // the ripple; light mode uses opaque white for both.
            pressedColor = darkMode ? 0x33FFFFFF : Color.WHITE;
            rippleColor = darkMode ? 0x80FFFFFF : Color.WHITE;
        }
        if ((dirty & 0x250L) != 0) {
            MagicIndicator indicator = this.indicator;
            // A new helper and navigator are built on every tabs or model change, replacing the
            // old navigator rather than updating it. tabsValue and retry may both be null here.
            IndicatorHelper indicatorHelper = new IndicatorHelper();
            ArrayList<MagicIndicator> indicators = new ArrayList<>();
            indicatorHelper.indicators = indicators;
            indicatorHelper.duration = 150;
            indicatorHelper.interpolator = new AccelerateDecelerateInterpolator();
            indicatorHelper.animationListener = new IndicatorHelper.AnimationListener(indicatorHelper);
            indicatorHelper.updateListener = new IndicatorHelper.UpdateListener(indicatorHelper);
            CommonNavigator navigator = new CommonNavigator(indicator.getContext());
            navigator.setAdjustMode(true);
            navigator.setIndicatorOnTop(true);
            navigator.setAdapter(new ListHolder(tabsValue, indicatorHelper, retry));
            indicator.setNavigator(navigator);
            // The indicator is added only after setNavigator. The list is the same instance the
            // helper already holds, so the helper sees the indicator without another assignment.
            indicators.add(indicator);
        }
        if ((dirty & 0x200L) != 0) {
            // The listener and background are set only on full invalidation, because they depend
            // on nothing but values read under 0x200.
            ClickUtils.setOnDebouncedClickListener(tvHistory, clickCallback);
            app.ui.util.ViewStyles.setPressableBackground(tvHistory, pressedColor, 0, 0, rippleColor, 1.0F, 26, 0, 0, 0, 0, 0, 0, null);
            toolbar.setSubtitle(getRoot().getResources().getString(R.string.bonus_history));
        }
        if ((dirty & 0x266L) != 0) {
            // Runs on any change to vouchers, loadState, loadFinished or the model, and passes all
            // three values together so the list gets a matching set.
            app.ui.util.PagedDataBinder.bindPagedData(recyclerView, vouchersValue, loadStateValue, emptyLayoutRes, loadFinishedValue, null);
        }
        if ((dirty & 0x300L) != 0) {
            // The adapter is re-attached on full invalidation or when a new adapter is set. Here
            // presenter holds the adapter, not the click handler.
            app.ui.util.PagedDataBinder.setupAdapter(recyclerView, presenter, true);
        }
        if ((dirty & 0x248L) != 0) {
            TextSetter.setText(panelText, redEnvelopeValue);
        }
        // The toolbar runs its pending bindings last, after this layout's views are bound.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onClick(int tabIndex) {
        // clickCallback, created with id 1, is the only callback in this binding, so every call
        // comes from a tvHistory tap. With no handler set, the tap does nothing.
        VoucherFragment.VoucherBindingHandler handler = mPresenter;
        if (handler != null) {
            VoucherFragment fragment = handler.fragment;
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // tap arrives.
            Intent intent = new Intent(fragment.requireContext(), TopupActivity.class);
            // Hands the intent to PageNavigator.launch along with the fragment's
            // activityResultLauncher, the source and target classes and an empty extras map.
            navigation.PageNavigator.launch(fragment.activityResultLauncher, intent, VoucherFragment.class, TopupActivity.class, new java.util.HashMap<>());
        }
    }
}
