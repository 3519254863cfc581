/*
 * Binds a recommendation list layout: a RecyclerView fed from a view model's LiveData list, and
 * two clickable views that report actions to a fragment handler. setVariable stores the view
 * model, the item adapter and the click handler and raises a dirty bit for each. executeBindings
 * reads those bits to decide whether to re-register the LiveData and refill the list, and whether
 * to attach the click listeners. Changes to the list come back in through onFieldChange as local
 * field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DiscoverViewModel;
import command.ActionTrigger;
import command.ItemClickEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.ui.discover.RecommendFragment;

import java.util.List;
import com.alrera.kalostv.BR;

public final class DiscoverRecommendBinding extends RecommendListBinding implements ClickCallback.ClickListener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommended_for_you, 4);
        sViewsWithIds.put(R.id.most_popular, 5);
    }

    @NonNull
    public final ImageView mboundView0;
    // holder for callback
    @Nullable
    public final ClickCallback mCallback1;

    @Nullable
    public final ClickCallback mCallback2;
    public long mDirtyFlags = -1L;

    public DiscoverRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DiscoverRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 3 becomes titleView and slot 2 becomes recyclerView in the base class; slot 1, an
        // ImageView, stays here as mboundView0.
        super(bindingComponent, root, (TextView) bindingComponents[3], (RecyclerView) bindingComponents[2]);
        TextView textView4 = (TextView) bindingComponents[5];
        TextView textView5 = (TextView) bindingComponents[4];
        this.titleView.setTag(null);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        this.mboundView0 = (ImageView) bindingComponents[1];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickCallback(this, 1);

        // Like mCallback1, this callback is built with this binding as its listener and a source
        // id that matches a case in onClick. Both callbacks exist before invalidateAll, so the
        // first pass can attach them.
        this.mCallback2 = new ClickCallback(this, 2);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Source 1 is attached to mboundView0 and source 2 to titleView. The handler is read at
        // click time, so a handler set after binding is still used, and a null handler makes the
        // click do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragmentHandler
                RecommendFragment.ActionHandler fragmentHandler = this.fragmentHandler;
                // fragmentHandler != null
                boolean fragmentHandlerJavaLangObjectNull = false;

                fragmentHandlerJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentHandlerJavaLangObjectNull) {
                    fragmentHandler.onAction(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragmentHandler
                RecommendFragment.ActionHandler fragmentHandler = this.fragmentHandler;
                // fragmentHandler != null
                boolean fragmentHandlerJavaLangObjectNull = false;

                fragmentHandlerJavaLangObjectNull = (fragmentHandler) != (null);
                if (fragmentHandlerJavaLangObjectNull) {
                    fragmentHandler.onAction(1);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.itemCommand
        ActionTrigger<ItemClickEvent> viewModelItemCommand = null;
        // viewModel
        DiscoverViewModel viewModel = this.listHandler;
        // viewModel.discoverList
        MutableLiveData<List<DiscoverBean>> viewModelDiscoverList = null;
        // viewModel.discoverList.getValue()
        java.util.List<DiscoverBean> viewModelDiscoverListGetValue = null;
        // itemHandler
        RecommendFragment.RecommendAdapter itemHandler = this.itemHandler;

        // 0x4d is 0x40 | 0x08 | 0x04 | 0x01: a full invalidate, a new item adapter, a new view
        // model, or a changed list value. For example, setting only the adapter leaves 0x08, which
        // passes this test but not the 0x40 test below, so the list is rebuilt while the click
        // listeners are left alone.
        if ((dirtyFlags & 0x4dL) != 0) {
            if (viewModel != null) {
                // read viewModel.itemCommand
                viewModelItemCommand = viewModel.getItemCommand();
                // read viewModel.discoverList
                viewModelDiscoverList = viewModel.getDiscoverList();
            }
            // Registers the LiveData as local field 0 so that its changes reach onFieldChange.
            // When the view model is null this receives null, which drops any earlier
            // registration. Updates are observed only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewModelDiscoverList);


            if (viewModelDiscoverList != null) {
                // read viewModel.discoverList.getValue()
                viewModelDiscoverListGetValue = viewModelDiscoverList.getValue();
            }
        }

        // Only a full invalidate (0x40, from invalidateAll) attaches the listeners; the callbacks
        // are final, so later passes have nothing new to set.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.titleView.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 0x4dL) != 0) {
            // The list argument is null when the view model or its LiveData is null, or when the
            // LiveData has no value yet.
            app.ui.util.RecyclerViewHelper.setupEmptyAndList(this.recyclerView, itemHandler, viewModelDiscoverListGetValue, viewModelItemCommand, null, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeDiscoverList((MutableLiveData<List<DiscoverBean>>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDiscoverList(MutableLiveData<List<DiscoverBean>> DiscoverList, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports. Returning true lets the base
        // class request a rebind with bit 0x01 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.clickListener = (View.OnClickListener) variable;
        } else if (87 == variableId) {
            // Bit 0x04 is inside the 0x4d mask, so a new view model re-registers the list and
            // refreshes it on the next pass.
            this.listHandler = (DiscoverViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(87);
            requestRebind();
        } else if (6 == variableId) {
            this.itemHandler = (RecommendFragment.RecommendAdapter) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else if (BR.adapter == variableId) {
            BaseQuickAdapter presenter = (BaseQuickAdapter) variable;
        } else if (BR.click == variableId) {
            this.fragmentHandler = (RecommendFragment.ActionHandler) variable;
            synchronized (this) {
                // Bit 0x20 is outside both masks in executeBindings, so the rebind this triggers
                // changes no views; onClick reads the new handler directly.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
