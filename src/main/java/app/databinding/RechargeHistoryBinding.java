/*
 * Binds a recharge history screen: an included toolbar header and a RecyclerView fed from a
 * history view model and an adapter. Setters and change callbacks OR bits into mDirtyFlags.
 * executeBindings clears them and, by mask, re-reads the view model's load-state LiveData and data
 * StateFlow, registers observers on both, updates the list state, and reinitialises the
 * RecyclerView with the adapter and retry action. The header gets its lifecycle owner,
 * invalidation and bindings pass from this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;

import command.ActionTrigger;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.util.RecyclerViewHelper;
import app.history.HistoryAdapter;
import app.history.TopupHistoryViewModel;
import app.loadmore.LoadMoreStatus;
import com.alrera.kalostv.BR;

public final class RechargeHistoryBinding extends RecyclerBinding {
    /**
     * Places the include_toolbar layout's binding in slot 2 of the three-slot bindings array,
     * inside the root layout at slot 0.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Bits are 1 header, 2 load state, 4 data store, 8 view model, 16 adapter and 32 full refresh;
     * invalidateAll in the constructor replaces the initial all-ones value with 32.
     */
    public long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    }

    public RechargeHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, null));
    }

    private RechargeHistoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Argument order differs from slot order: the header comes from slot 2 and the list from
        // slot 1.
        super((ProfileHeaderBinding) bindings[2], root, component, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ProfileHeaderBinding profileHeaderBinding = this.parentBinding;
        if (profileHeaderBinding != null) {
            // Makes the header a child, so its rebind requests go through this binding.
            setContainedBinding(profileHeaderBinding);
        }
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the header the same owner, so its observed sources follow this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.parentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if own bits are set, otherwise whatever the header reports.
        return this.parentBinding.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so changes made during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TopupHistoryViewModel vm = this.itemHolder;
        HistoryAdapter adapter = this.stateHolder;
        int loadingState = 0;
        ActionTrigger recyclerRetry;
        AdapterDataEntity listData;
        LoadMoreStatus loadStatus;
        ActionTrigger<Void> loadMoreAction;
        // 62 is every bit except the header's bit 1, which updates no view here.
        if ((dirtyFlags & 62) != 0) {
            // 56 is the view model, adapter and full-refresh bits; the retry action is fetched
            // only then, and the same mask gates initRecyclerView, so the null passed on other
            // passes is never used.
            recyclerRetry = (dirtyFlags & 56) != 0 && vm != null ? vm.getRetryAction() : null;
            // 46 is the load state, data store, view model and full-refresh bits; with a null view
            // model loadingState stays 0 and both slots are registered with null.
            if ((dirtyFlags & 46) != 0) {
                SingleLiveEvent<LoadMoreStatus> loadStateEvent;
                MutableStateFlow dataStore;
                if (vm != null) {
                    loadingState = vm.getEmptyLayoutId();
                    loadStateEvent = vm.getLoadState();
                    loadMoreAction = vm.getLoadMoreAction();
                    dataStore = vm.getDataStore();
                } else {
                    dataStore = null;
                    loadStateEvent = null;
                    loadMoreAction = null;
                }
                // Indices 1 and 2 must match onFieldChange. The data store is registered as a
                // StateFlow, not as LiveData.
                updateLiveDataRegistration(1, loadStateEvent);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, dataStore);
                if (loadStateEvent != null) {
                    loadStatus = loadStateEvent.getValue();
                } else {
                    loadStatus = null;
                }
                if (dataStore != null) {
                    listData = (AdapterDataEntity) dataStore.getValue();
                } else {
                    listData = null;
                }
            } else {
                listData = null;
                loadStatus = null;
                loadMoreAction = null;
            }
        } else {
            recyclerRetry = null;
            listData = null;
            loadStatus = null;
            loadMoreAction = null;
        }
        // Example: the load state event changes and sets bit 2, so 62 and 46 match but 56 does
        // not; the list state updates while the adapter and retry wiring stay as they were.
        long retryFlags = dirtyFlags & 56;
        if ((32 & dirtyFlags) != 0) {
            // Bit 32 comes only from invalidateAll, so the title is set once per full refresh.
            this.parentBinding.setTitle(getRoot().getResources().getString(R.string.recharge_history_title));
        }
        if ((46 & dirtyFlags) != 0) {
            RecyclerViewHelper.updateListState(this.recyclerView, listData, loadStatus, loadMoreAction, loadingState, null, false, null, false, null, null);
        }
        if (retryFlags != 0) {
            RecyclerViewHelper.initRecyclerView(this.recyclerView, adapter, 0.0f, null, recyclerRetry);
        }
        executeBindingsOn(this.parentBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32, which every mask in executeBindings includes, so the next pass rebinds
            // everything.
            this.mDirtyFlags = 32;
        }
        this.parentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int field) {
        // Slots are 0 header, 1 load-state LiveData and 2 data StateFlow; other indices return
        // false and request no rebind.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return false;
                }
                return onChangeViewModelDataStoreValue((StateFlow) obj, field);
            }
            return onChangeItemHolderLoadStateEvent((SingleLiveEvent) obj, field);
        }
        return onChangeParentBinding((ProfileHeaderBinding) obj, field);
    }

    private boolean onChangeParentBinding(ProfileHeaderBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemHolderLoadStateEvent(SingleLiveEvent<LoadMoreStatus> liveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelDataStoreValue(StateFlow dataStore, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 87 and BR.adapter are the only accepted ids; any other returns false with no flag
        // change.
        if (87 == variableId) {
            this.itemHolder = (TopupHistoryViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            this.stateHolder = (HistoryAdapter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        return false;
    }

}
