/*
 * Binds a message list to a RecyclerView inside a SmartRefreshLayout. setVariable stores a
 * MessageViewModel (bit 0x4) or a NotificationAdapter (bit 0x8, also copied into the base's
 * controller) and requests a rebind. executeBindings re-registers the view model's item list and
 * load state as local fields 0 and 1. It then passes their current values, the empty-state layout
 * and the paging trigger to PagedDataBinder, and installs the adapter when it changed. Later
 * LiveData changes come back through onFieldChange, set bit 0x1 or 0x2 and cause another pass.
 */
package app.databinding;

import app.ui.util.PagedDataBinder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.MessageBean;
import app.notification.NotificationAdapter;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;
import app.notification.MessageViewModel;
import com.alrera.kalostv.BR;

public final class WelfareHeaderBinding extends RefreshListBinding  {

    @Nullable
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // Slots 2 and 3 come from ids; slot 0 is the root and slot 1 the tagged RecyclerView.
        idIndexMap.put(R.id.refreshLayout, 2);
        idIndexMap.put(R.id.welfare_button2, 3);
    }

    /**
     * Holds -1 until invalidateAll sets 0x10. The bits are: 0x1 items changed, 0x2 load state
     * changed, 0x4 view model set, 0x8 adapter set, 0x10 full rebind.
     */
    public long dirtyFlags = -1L;
    /** Variables 87 (the message list's view model) and 2 (its adapter). */
    public MessageViewModel mViewModel;
    public NotificationAdapter mAdapter;

    public WelfareHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idIndexMap));
    }

    private WelfareHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base keeps the refresh layout from slot 2 and the recycler from slot 1.
        super(bindingComponent, root, (SmartRefreshLayout) bindings[2], (RecyclerView) bindings[1]);
        // The header is not kept; the cast only checks the view type.
        LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[3];
                  ((ConstraintLayout) bindings[0]).setTag(null);
                  this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageViewModel viewModel = mViewModel;
        NotificationAdapter adapter = mAdapter;
        // 0x17 is every bit except the adapter's 0x8, so a new adapter alone does not re-push the
        // list.
        long viewModelDirty = dirtyFlags & 0x17L;
        LoadMoreStatus loadStateValue;
        AdapterDataEntity itemsValue;
        ActionTrigger<Integer> position;
        int emptyLayout;

        if (viewModelDirty != 0) {
                MutableLiveData<AdapterDataEntity<MessageBean>> items;
                SingleLiveEvent<LoadMoreStatus> loadState;
                if (viewModel != null) {
                    items = viewModel.messageList;
                    position = viewModel.pagingHelper;
                    loadState = viewModel.loadState;
                    // With no view model, the empty-state layout id is 0.
                    emptyLayout = R.layout.message_empty_data;
                } else {
                    emptyLayout = 0;
                    loadState = null;
                    items = null;
                    position = null;
                }
                // Re-registering after each view-model change drops observers on the old LiveData.
                // Data binding observes LiveData only once a lifecycle owner has been set.
                updateLiveDataRegistration(0, items);
                updateLiveDataRegistration(1, loadState);

                // Either value can be null, for example before anything is posted.
                itemsValue = items != null ? items.getValue() : null;
                loadStateValue = loadState != null ? loadState.getValue() : null;
        } else {
                emptyLayout = 0;
                itemsValue = null;
                loadStateValue = null;
                position = null;
        }
        // 0x18 is the adapter bit or the full-rebind bit.
        long adapterDirty = dirtyFlags & 0x18L;
        if (viewModelDirty != 0) {
            // Example: a posted load state runs onChangeLoadState and sets 0x2, and the next pass
            // re-sends both values here.
            PagedDataBinder.bindPagedData(this.recyclerView, itemsValue, loadStateValue, emptyLayout, true, position);
        }
        if (adapterDirty != 0) {
            PagedDataBinder.setupAdapter(this.recyclerView, adapter, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 match the registration ids used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLoadState((SingleLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(MutableLiveData ViewModelItems, int fieldId) {
            // fieldId 0 means the whole value changed; returning true makes the binding schedule a
            // rebind.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeLoadState(SingleLiveEvent ViewModelLoadState, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
        if (BR.viewModel == variableId) {
            mViewModel = (MessageViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        }
        else if (BR.adapter == variableId) {
            mAdapter = (NotificationAdapter) variable;
            // Keeps the base's field in step with the adapter variable.
            controller = mAdapter; // the base's name for it (MessageFragment reads getController())
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
