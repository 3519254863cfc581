package databinding;

import com.alrera.kalostv.utils.AppUtils;
import command.ActionTrigger;

import app.databinding.*;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.ui.topup.TopupActivity;

import app.callbacks.ActionDispatcher;
import androidx.lifecycle.MutableLiveData;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import app.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.subscribe.TypedHttpObserver;
import app.ui.util.RecyclerViewHelper;
import app.ui.util.ViewStyles;
import command.ItemClickEvent;
import analytics2.AppConfig;
import topup.BaseProductAdapter;
import topup.TopupViewModel;

import java.util.List;
import com.alrera.kalostv.BR;

/**
 * Binding for the top-up screen. Each dirty bit stands for one input: 0x1 retentionEvent, 0x2
 * toolbar, 0x4 retentionStateEvent, 0x8 rechargeVisibleEvent, 0x10 chargeProductList, 0x20
 * viewModel, 0x40 listAdapter, 0x80 presenter, 0x200 restoreHandler and 0x800 full rebind.
 */
public final class TopUpBinding extends TopupBinding implements ClickCallback.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven binding slots. Slot 4 holds the include_toolbar layout inside slot 0,
        // and the constructor casts bindings[4] to ProfileHeaderBinding, so the two must stay in
        // step.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{4}, new int[]{R.layout.include_toolbar});
        // Views without expressions take slots 5 to 10. Together with slots 0 to 4 they fill the
        // 11 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance, 5);
        sViewsWithIds.put(R.id.coin_balance, 6);
        sViewsWithIds.put(R.id.bonus_balance, 7);
        sViewsWithIds.put(R.id.rv_payment_title, 8);
        sViewsWithIds.put(R.id.rv_payment, 9);
        sViewsWithIds.put(R.id.rvCharges_title, 10);
    }
    /**
     * This starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x800.
     */
    public long mDirtyFlags = -1L;
    /** Variables 87 (the view model), 2 (the coin products' adapter), 71 (the subscription gears' adapter) and 15 (the store listener). */
    public TopupViewModel mViewModel;
    public BaseProductAdapter mListAdapter;
    public BaseQuickAdapter mPresenter;
    public TopupActivity.ClickCallbackWrapper mRestoreHandler;

    @Nullable
    public final ClickCallback mClickCallback;

    public TopUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TopUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (RecyclerView) bindings[9], (TextView) bindings[8], (RecyclerView) bindings[2], (ProfileHeaderBinding) bindings[4], (TextView) bindings[1]);
        // These calls clear the tags that mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.topList.setTag(null);
        this.rechargeList.setTag(null);
        // This marks this binding as the parent of the included toolbar binding.
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickCallback(this, 1);
        // This is called last, after every field is set, because it requests a rebind that reads
        // them.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so its own observers follow this screen's
        // lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Bindings are pending if either this layout or the included toolbar still has unbound
        // changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change arriving during binding sets its
        // bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopupViewModel viewModel = mViewModel;
        BaseQuickAdapter presenter = mPresenter;
        int viewModelRechargeVisibleEventVisibility = 0;
        List viewModelChargeProductListValue = null;
        BaseProductAdapter listAdapter = mListAdapter;
        ActionTrigger viewModelSkuRequestTrigger = null;
        int viewModelRetentionEventColor = 0;
        LoadMoreStatus viewModelRetentionStateEventValue = null;
        MutableLiveData<AdapterDataEntity<SubscribeRechargeGearBean>> viewModelRetentionEvent = null;
        int viewModelColor = 0;
        int viewModelColor1 = 0;
        SingleLiveEvent<LoadMoreStatus> viewModelRetentionStateEvent = null;
        AdapterDataEntity viewModelRetentionEventValue = null;
        SingleLiveEvent<List<ChargeProductBean>> viewModelChargeProductList = null;
        SingleLiveEvent<Boolean> viewModelRechargeVisibleEvent = null;
        Boolean viewModelRechargeVisibleEventValue = null;
        ActionTrigger<ItemClickEvent> viewModelPaymentRequestTrigger = null;
        boolean boolean_;

        // For example, setting viewModel sets 0x20, which hits every mask below, so all view-model
        // values are reread. A chargeProductList change sets only 0x10, which hits 0x8f0 and
        // 0x870, so only topList is rebound.
        if ((dirtyFlags & 0x8fdL) != 0) {


                // 0x8f0 covers 0x8a0, the mask of the block that uses this trigger; the top list's
                // clicks take paymentRequestTrigger, loaded under 0x870.
                if ((dirtyFlags & 0x8f0L) != 0) {
                        if (viewModel != null) {
                                viewModelSkuRequestTrigger = viewModel.skuRequestTrigger;
                        }
                }
                if ((dirtyFlags & 0x825L) != 0) {


                        if (viewModel != null) {
                                viewModelRetentionEvent = viewModel.subscribeGearsLiveData;
                                viewModelRetentionStateEvent = viewModel.subscribeStatusEvent;
                        }
                        // These slot numbers must match the cases in onFieldChange. Registration
                        // comes before the value reads, so later changes to the same sources are
                        // observed.
                        updateLiveDataRegistration(0, viewModelRetentionEvent);
                        updateLiveDataRegistration(2, viewModelRetentionStateEvent);


                        if (viewModelRetentionEvent != null) {
                                // read RetentionEvent.getValue()
                                viewModelRetentionEventValue = (AdapterDataEntity) viewModelRetentionEvent.getValue();
                        }
                        if (viewModelRetentionStateEvent != null) {
                                // read RetentionStateEvent.getValue()
                                viewModelRetentionStateEventValue = viewModelRetentionStateEvent.getValue();
                        }
                }
                if ((dirtyFlags & 0x870L) != 0) {
                        if (viewModel != null) {
                                viewModelPaymentRequestTrigger = viewModel.paymentRequestTrigger;
                        }
                }
                if ((dirtyFlags & 0x828L) != 0) {

                        if (viewModel != null) {
                                viewModelRechargeVisibleEvent = viewModel.subscribeDisplayEvent;
                        }
                        updateLiveDataRegistration(3, viewModelRechargeVisibleEvent);


                        if (viewModelRechargeVisibleEvent != null) {
                                // read RechargeVisibleEvent.getValue()
                                viewModelRechargeVisibleEventValue = viewModelRechargeVisibleEvent.getValue();
                        }


                        // safeUnbox turns a null value into false, so an unset event hides the
                        // list.
                        boolean_ = ViewDataBinding.safeUnbox(viewModelRechargeVisibleEventValue);
                        if((dirtyFlags & 0x828L) != 0) {
                                if(boolean_) {
                                        dirtyFlags |= 0x20000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                }
                        }


                        // 0x0 is View.VISIBLE and 0x8 is View.GONE.
                        viewModelRechargeVisibleEventVisibility = boolean_ ? 0x0 : 0x8;
                }
                if ((dirtyFlags & 0x870L) != 0) {
                        if (viewModel != null) {
                                viewModelChargeProductList = viewModel.chargeProductList;
                        }
                        // The slot is registered even when the view model is null, so it follows
                        // the current view model.
                        updateLiveDataRegistration(4, viewModelChargeProductList);


                        if (viewModelChargeProductList != null) {
                                // read ChargeProductList.getValue()
                                viewModelChargeProductListValue = viewModelChargeProductList.getValue();
                        }
                }
        }
        // Colours depend on AppConfig.darkMode only at full rebind (bit 0x800). Switching the mode
        // repaints nothing until invalidateAll runs.
        if ((dirtyFlags & 0x800L) != 0) {

                        if(AppConfig.isDarkMode) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
                dirtyFlags |= 0x80000L;
                        }
                        else
                        {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x40000L;
                        }
                if(AppConfig.isDarkMode) {
                        viewModelColor = 0xffffff;
                }
                else {
                        viewModelColor = 0x33ffffff;
                }
                if(AppConfig.isDarkMode) {
                        viewModelRetentionEventColor = 0x0;
                }
                else {
                        viewModelRetentionEventColor = 0xccffffff;
                }
                if(AppConfig.isDarkMode) {
                        viewModelColor1 = 0x29ffffff;
                }
                else {
                        viewModelColor1 = 0x33ffffff;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x870L) != 0) {
            RecyclerViewHelper.setupEmptyAndList(this. topList, listAdapter, viewModelChargeProductListValue, viewModelPaymentRequestTrigger, null, null);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            RecyclerViewHelper.initRecyclerView(this. rechargeList, presenter, 0.0F, viewModelPaymentRequestTrigger, null);
        }
        if ((dirtyFlags & 0x828L) != 0) {
            this. rechargeList.setVisibility(viewModelRechargeVisibleEventVisibility);
        }
        if ((dirtyFlags & 0x825L) != 0) {
            RecyclerViewHelper.updateListState(this. rechargeList, viewModelRetentionEventValue, viewModelRetentionStateEventValue, null, null, Boolean.FALSE, false, null, false, null, null);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            RecyclerViewHelper.initRecyclerView(this. rechargeList, presenter, 0.0F, viewModelSkuRequestTrigger, null);
        }
        // Toolbar setup, the footer's click listener and its background are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x800L) != 0) {


                        this.toolbar.setTopBarVisible(true);
            this.toolbar.setSubtitle(AppUtils.getApp().getResources().getString(R.string.top_up_titile));
            this.footerText.setOnClickListener(mClickCallback);
            ViewStyles.setPressableBackground(this.footerText, 0, 0, 0, viewModelRetentionEventColor, 0.0F, 12, 0, 0, 0, 0, viewModelColor1, viewModelColor, GradientDrawable.Orientation.LEFT_RIGHT);
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Each accepted variable sets its own dirty bit and then asks for a rebind. An unknown id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel== variableId) {
            this.mViewModel = (TopupViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        }
        else if (BR.adapter == variableId) {
            this.mListAdapter = (BaseProductAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        }
        else if (71 == variableId) {
            this.mPresenter = (BaseQuickAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(71);
            requestRebind();
        }
        else if (22 == variableId) {
            // accepted and type-checked, but not bound in this layout
            RetentionGood term = (RetentionGood) variable;
        }
        else if (15 == variableId) {
            // The handler is read only when the footer is clicked, so bit 0x200 matches no mask in
            // executeBindings.
            this.mRestoreHandler = (TopupActivity.ClickCallbackWrapper) variable;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        }
        else if (77 == variableId) {
            // accepted and type-checked, but not bound in this layout
            String resultMsg = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRetentionEvent((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeToolbar((ProfileHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRetentionStateEvent((SingleLiveEvent) object, fieldId);
            case 3 :
                return onChangeViewModelRechargeVisibleEvent((SingleLiveEvent) object, fieldId);
            case 4 :
                return onChangeViewModelChargeProductList((SingleLiveEvent) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole value, marks the slot dirty. Any other field id is
     * ignored, here and in the handlers below.
     */
    private boolean onChangeViewModelRetentionEvent(MutableLiveData ViewModelRetentionEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ProfileHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeProductList(SingleLiveEvent ViewModelChargeProductList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRechargeVisibleEvent(SingleLiveEvent ViewModelRechargeVisibleEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetentionStateEvent(SingleLiveEvent ViewModelRetentionStateEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x800 drives every block in executeBindings, so no
                // finer pending bit is needed.
                mDirtyFlags = 0x800L;
        }
        // The toolbar include keeps its own dirty state and must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        TopupActivity.ClickCallbackWrapper handler = mRestoreHandler;


        // With no handler set, the click does nothing. sourceId is not read, so every source takes
        // the same path.
        if (handler != null) {
            // This throws ClassCastException if the activity's view model is not a TopupViewModel.
            BaseViewModel BaseViewModeljava_lang_objectgetViewModelhandleractivity = mViewModel;
            // The dialog is shown before the request starts. The doAfterTerminate callback runs
            // after success and after error alike.
            BaseViewModeljava_lang_objectgetViewModelhandleractivity.getUC().getShowDialogEvent().call();
            ApiServices.getInstance().restoreOrders().doAfterTerminate(new ActionDispatcher(BaseViewModeljava_lang_objectgetViewModelhandleractivity, 5))
                    .subscribe(new TypedHttpObserver(BaseViewModeljava_lang_objectgetViewModelhandleractivity, 1));
        }

    }
}
