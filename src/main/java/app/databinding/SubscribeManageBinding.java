/*
 * Binds a SubscribeViewModel to a subscription list screen: a RecyclerView with an empty state,
 * plus an included toolbar. setVariable stores the view model (bit 16) or the list adapter (bit
 * 32), while changes in the view model's LiveData arrive through onFieldChange as bits 2 and 4.
 * invalidateAll sets bit 128. On any of these bits, executeBindings re-reads the view model,
 * re-registers its two LiveData fields, and passes the list, adapter, callback and empty-layout
 * value to RecyclerViewHelper. Bit 128 also sets up the toolbar. The LiveData registrations
 * observe through the lifecycle owner set here, which is also passed on to the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import command.ActionTrigger;
import command.ItemClickEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.subscribe.SubscribeViewModel;
import app.ui.util.RecyclerViewHelper;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import com.alrera.kalostv.ui.subscribe.SubManageFragment;

import java.util.List;
import com.alrera.kalostv.BR;

public final class SubscribeManageBinding extends ListSectionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

    static {
        String[] manage2 = {"include_toolbar"};
        includes.setIncludes(0, manage2, new int[]{2}, new int[]{R.layout.include_toolbar});
    }


    public long dirtyFlags = -1L;

    public SubscribeManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id, so the RecyclerView at slot 1 is found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, null));
    }

    private SubscribeManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((ProfileHeaderBinding) bindings[2], root, bindingComponent, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long j;
        SingleLiveEvent<List<UserSubscribeInfoBean>> value;
        SingleLiveEvent<Integer> emptyLayoutEvent;
        SubscribeViewModel subscribeViewModel;
        List<UserSubscribeInfoBean> list = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        subscribeViewModel = handler;
        ActionTrigger<ItemClickEvent> actionTrigger = null;
        BaseQuickAdapter adapterHost = toolbarBinding;
        Integer num = null;
        // 182 is 128 + 32 + 16 + 4 + 2: invalidation, the adapter, the view model and both
        // LiveData changes.
        if ((j & 182) != 0) {
            if (subscribeViewModel != null) {
                // Without a view model, the callback, the list and the empty-layout value all stay
                // null.
                actionTrigger = subscribeViewModel.getUiCallback();
                value = subscribeViewModel.getSubscribeInfos();
                emptyLayoutEvent = subscribeViewModel.getEmptyLayoutEvent();
            } else {
                emptyLayoutEvent = null;
                value = null;
            }
            // Registration runs even when the values are null, so observers left from a previous
            // view model are dropped. Ids 1 and 2 match the cases in onFieldChange that set bits 2
            // and 4.
            updateLiveDataRegistration(1, value);
            updateLiveDataRegistration(2, emptyLayoutEvent);
            if (value != null) {
                // A LiveData that has not yet been given a value yields null here.
                list = value.getValue();
            }
            if (emptyLayoutEvent != null) {
                num = emptyLayoutEvent.getValue();
            }
        }
        if ((j & 182) != 0) {
            // For example, when the subscription list is posted, onFieldChange sets bit 2, so j
            // becomes 2. Since 2 & 182 is nonzero, the list is re-read and bound again together
            // with the current adapter.
            RecyclerViewHelper.setupEmptyAndList(this.recyclerView, adapterHost, list, actionTrigger, num, this.recyclerView.getResources().getString(R.string.you_have_no_subscribed_items));
        }
        // Bit 128 is set only by invalidateAll, so the toolbar's visibility and subtitle are set
        // once per full invalidation.
        if ((j & 128) != 0) {
            this.toolbar.setTopBarVisible(true);
            this.toolbar.setSubtitle(getRoot().getResources().getString(R.string.subscribe_management));
        }
        // Runs the toolbar's pending bindings in this pass, after its values were set above.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is also inside mask 182, so a full invalidation re-reads the view model and
            // rebinds the list as well.
            this.dirtyFlags = 128;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                ProfileHeaderBinding binding = (ProfileHeaderBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                break;
            case 1:
                SingleLiveEvent<List<UserSubscribeInfoBean>> value = (SingleLiveEvent<List<UserSubscribeInfoBean>>) obj;
                // Field id 0 is a change of the whole value. Returning true makes the binding
                // schedule a rebind that picks up bit 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                break;
            case 2:
                SingleLiveEvent<Integer> value2 = (SingleLiveEvent<Integer>) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        // Stores the click listener without setting a dirty bit or requesting a rebind.
        if (13 == variableId) {
            clickListener = (View.OnClickListener) obj;
        } else if (87 == variableId) {
            // Bit 16: a new view model means all its LiveData are re-read and re-registered on the
            // next pass.
            handler = (SubscribeViewModel) obj;
            synchronized (this) {
                dirtyFlags |= 16;
            }
            notifyPropertyChanged(87);
            requestRebind();
        } else if (BR.adapter == variableId) {
            // Bit 32: the next pass passes this adapter to RecyclerViewHelper.
            toolbarBinding = (BaseQuickAdapter) obj;
            synchronized (this) {
                dirtyFlags |= 32;
            }
            notifyPropertyChanged(BR.adapter);
            super.requestRebind();
        } else if (55 != variableId) {
            z = false;
        } else {
            SubManageFragment.Presenter clickHandler = (SubManageFragment.Presenter) obj;
        }
        return z;
    }
}
