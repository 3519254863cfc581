/*
 * Keeps the purchase screen's views in step with its bound variables by using a bit set of dirty
 * flags. setVariable and the LiveData callbacks in onFieldChange each set one bit, and
 * executeBindings takes and clears the whole set, then refreshes only the views whose mask shares
 * a bit with it. The bits are 0x1 for the included toolbar, 0x2 for userEvent, 0x4 for
 * optionsData, 0x8 for the view model, 0x10 for the handler, 0x20 for the adapter, and 0x40 for
 * invalidateAll, which every mask contains. The handler bit drives no view update, because onClick
 * reads the handler only when the balance button is pressed.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.ui.purchase.PurchaseFragment;
import com.alrera.kalostv.ui.topup.TopupActivity;

import java.util.HashMap;

import app.ui.util.RecyclerViewHelper;
import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.purchase.PurchaseHistoryViewModel;
import app.databinding.TextSetter;
import com.alrera.kalostv.BR;

/**
 * Binds the purchase screen: the coin and bonus texts and the option list come from
 * PurchaseHistoryViewModel, the list setup comes from BaseQuickAdapter, and the balance button opens
 * TopupActivity.
 */
public final class PurchaseBindingImpl extends PurchaseFragmentBinding implements ClickCallback.ClickListener {

    /**
     * Ten slots, one per entry of the binding map. Slot 0 is the root, which includes
     * include_toolbar at slot 5, and that slot becomes balanceView.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {5}, new int[] {R.layout.include_toolbar});
        // These views are located by id rather than by tag; slot 9 is the divide line handed to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCoins, 6);
        sViewsWithIds.put(R.id.coin_text, 7);
        sViewsWithIds.put(R.id.Bonus_text, 8);
        sViewsWithIds.put(R.id.divide_line, 9);
    }
    @Nullable
    public final ClickCallback mboundView2;
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x40.
     */
    public long dirtyFlags = -1L;

    public PurchaseBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the root view and fills a ten-entry array whose indexes match the
        // casts in the next constructor.
        this(bindings, root, mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }
    private PurchaseBindingImpl(DataBindingComponent bindings, View root, Object[] bindingMap) {
        super(bindings, root
            , (TextView) bindingMap[2]
            , (TextView) bindingMap[1]
            , (View) bindingMap[9]
            , (RecyclerView) bindingMap[4]
            , (ProfileHeaderBinding) bindingMap[5]
            , (TextView) bindingMap[3]
            );
        // Clears the tags that mapBindings used to find these views; the root keeps a binding tag
        // through setRootTag below.
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        ((ConstraintLayout) bindingMap[0]).setTag(null);
        this.productList.setTag(null);
        // Makes the included toolbar binding a child of this one, so its rebind requests run
        // through this binding.
        setContainedBinding(this.balanceView);
        this.balanceText.setTag(null);
        // Ties the root view to this binding so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Callback id 1 is the only one; onClick ignores the id it receives.
        mboundView2 = new ClickCallback(this, 1);
        // Sets the 0x40 bit so that the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's LiveData observers follow the same
        // lifecycle.
        this.balanceView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void onClick(int callbackArg_0) {
        // The handler is read at click time; with none set, the click does nothing.
        PurchaseFragment.PlaceholderParam handler = this.handler;
        if (handler != null) {
            PurchaseFragment fragment = handler.fragment;
            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
            // Opens TopupActivity through the fragment's three-argument startActivity, passing an
            // empty map.
            fragment.startActivity(new Intent(activity, TopupActivity.class), TopupActivity.class, new HashMap());
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        // Flags are read and written under this lock because LiveData callbacks and setVariable
        // may run apart from executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts as pending here.
        if (this.balanceView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces every bit with 0x40. Since each mask in executeBindings contains 0x40, the
            // next pass refreshes everything, theme colours included.
            dirtyFlags = 0x40L;
        }
        // Invalidates the included binding too, so its views are also fully rebound.
        this.balanceView.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 87 holds the PurchaseHistoryViewModel and sets 0x8, which makes the next pass re-read
        // both userEvent and optionsData and re-register their observers.
        if (87 == variableId) {
            this.productListModel = (PurchaseHistoryViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            // Lets observers of this binding see that the variable changed; requestRebind then
            // schedules executeBindings.
            notifyPropertyChanged(87);
            super.requestRebind();
        }
        else if (55 == variableId) {
            this.handler = (PurchaseFragment.PlaceholderParam) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(55);
            super.requestRebind();
        }
        else if (BR.adapter == variableId) {
            this.purchaseModel = (BaseQuickAdapter) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BR.adapter);
            super.requestRebind();
        }
        else {
            // Unknown ids return false, so callers can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 1 is userEvent, 2 is
        // optionsData, and 0 is the included binding. Returning true marks the bit and lets the
        // base class schedule a rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceView((ProfileHeaderBinding) object, fieldId);
            case 1 :
                return onChangeProductListModelUserEvent((SingleLiveEvent<User>) object, fieldId);
            case 2 :
                return onChangeProductListModelOptionsData((MutableLiveData<AdapterDataEntity<OptionBean>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the observed object changed
    private boolean onChangeBalanceView(ProfileHeaderBinding BalanceView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductListModelUserEvent(SingleLiveEvent<User> ProductListModelUserEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductListModelOptionsData(MutableLiveData<AdapterDataEntity<OptionBean>> ProductListModelOptionsData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass works from one consistent set.
        PurchaseHistoryViewModel productListModel = this.productListModel;
        BaseQuickAdapter purchaseModel = this.purchaseModel;
        AdapterDataEntity<OptionBean> productListModelOptionListData = null;
        String productListModelBonusText = null;
        String productListModelPriceText;

        // 0x4e covers a full refresh, a new view model, optionsData or userEvent: anything that
        // needs the view model's LiveData.
        if ((dirtyFlags & 0x4eL) != 0) {
            // Example: a new User posted to userEvent sets 0x2, and 0x2 & 0x4a is nonzero, so both
            // texts are rebuilt here and written at the matching check below. An optionsData
            // change (0x4) skips both.
            if ((dirtyFlags & 0x4aL) != 0) {
                SingleLiveEvent<User> productListModelUserEvent = null;
                if (productListModel != null) {
                    productListModelUserEvent = productListModel.userEvent;
                }
                // Re-points slot 1 at the current userEvent; passing null, when there is no view
                // model, drops the old observer.
                updateLiveDataRegistration(1, productListModelUserEvent);

                User productListModelUserEventValue = null;
                if (productListModelUserEvent != null) {
                    productListModelUserEventValue = productListModelUserEvent.getValue();
                }
                int androidxDatabindingViewDataBindingSafeUnboxProductListModelUserEventValueCoins = 0;
                int productListModelUserEventValueBonus = 0;
                // With no user, coins and bonus stay 0 and the texts are built from
                // String.valueOf(0).
                if (productListModelUserEventValue != null) {
                    androidxDatabindingViewDataBindingSafeUnboxProductListModelUserEventValueCoins = productListModelUserEventValue.getCoins();
                    productListModelUserEventValueBonus = productListModelUserEventValue.getBonus();
                }

                productListModelPriceText = app.util.StringConcat.concat(String.valueOf(androidxDatabindingViewDataBindingSafeUnboxProductListModelUserEventValueCoins), "");
                productListModelBonusText = app.util.StringConcat.concat(String.valueOf(productListModelUserEventValueBonus), "");
            } else {
                // Reached only for optionsData changes. The texts stay null but are not written,
                // since the write uses the same 0x4a mask.
                productListModelPriceText = null;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                MutableLiveData<AdapterDataEntity<OptionBean>> productListModelOptionsData = null;
                if (productListModel != null) {
                    productListModelOptionsData = productListModel.optionsData;
                }
                // Slot 2 follows optionsData in the same way, and its current value is bound to
                // the list below.
                updateLiveDataRegistration(2, productListModelOptionsData);

                if (productListModelOptionsData != null) {
                    productListModelOptionListData = productListModelOptionsData.getValue();
                }
            }
        } else {
            productListModelPriceText = null;
        }
        int androidColorBlackColor2Color = 0;
        int androidColorBlackTransparentColor = 0;
        // Theme colours are computed only when 0x40 is set, so a change to AppConfig.isDarkMode
        // shows only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            boolean boolean_dark_theme = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= boolean_dark_theme ? 1280L : 640L;
            }
            // colours of the balance button, picked by theme
            androidColorBlackColor2Color = boolean_dark_theme ? 872415231 : 1258291199;
            androidColorBlackTransparentColor = boolean_dark_theme ? -2130706433 : -1;
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // The bonus string goes to priceText and the coin string goes to originalPriceText.
            TextSetter.setText(this.priceText, productListModelBonusText);
            TextSetter.setText(this.originalPriceText, productListModelPriceText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Runs before bindPagedData in the same pass, and only when the adapter variable
            // changed or on a full refresh.
            app.ui.util.PagedDataBinder.setupAdapter(this.productList, purchaseModel, false);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // The list gets only the option data here; the other arguments are fixed at null, 0,
            // false and null.
            app.ui.util.PagedDataBinder.bindPagedData(this.productList, productListModelOptionListData, null, 0, false, null);
        }
        // The title, click listener and background depend on nothing that changes, so they are set
        // only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.balanceView.setTitle(getRoot().getResources().getString(R.string.purchase_title));
            this.balanceText.setOnClickListener(this.mboundView2);
            // Applies the two theme colours picked above to the balance button.
            ViewStyles.setPressableBackground(this.balanceText, androidColorBlackColor2Color, 0, 0, androidColorBlackTransparentColor, 0.0F, 50, 0, 0, 0, 0, 0, 0, null);
        }
        // Runs the included binding's own pass last, so the title set above reaches its views in
        // this same pass.
        executeBindingsOn(this.balanceView);
    }
}
