/*
 * Binds the purchase history screen: a RecyclerView whose list data, load state, click action,
 * adapter and reload action come from the handler and viewModel variables, shown under an included
 * toolbar titled from a string resource. Variable setters and observed LiveData or StateFlow
 * changes set dirty bits and request a rebind. executeBindings swaps the flags for zero under the
 * lock and reruns only the steps whose masks include a set bit. The toolbar include follows this
 * binding for lifecycle owner, pending state, invalidation and execution.
 */
package app.databinding;

import app.loadmore.LoadMoreStatus;

import command.ActionTrigger;

import app.ui.util.RecyclerViewHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.ui.history.PurchaseHistoryFragment;

import app.history.HistoryAdapter;
import app.history.PurchaseHistoryViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.alrera.kalostv.BR;

/**
 * Binds the purchase history list under an included toolbar. handler holds the
 * PurchaseHistoryViewModel and viewModel the HistoryAdapter. Dirty bits: 1 toolbar include, 2
 * loadState, 4 dataStore, 0x10 handler, 0x20 adapter, 64 full rebind.
 */
public final class PurchaseHistoryBinding extends FragmentPurchaseHistoryBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Three slots: the root in 0, the RecyclerView in 1, and the include_toolbar binding in 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2}, new int[]{R.layout.include_toolbar});
    }

    /**
     * All bits are set until the constructor's call to invalidateAll replaces the value with 64.
     */
    public long mDirtyFlags = -1L;

    public PurchaseHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private PurchaseHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((ProfileHeaderBinding) bindings[2], root, bindingComponent, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.component != null) {
            setContainedBinding(this.component);
        }
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.component.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.component.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        PurchaseHistoryViewModel handler;
        HistoryAdapter viewModel;
        LoadMoreStatus loadState;
        AdapterDataEntity list;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets new bits and schedules another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        handler = this.handler;
        viewModel = this.viewModel;
        ActionTrigger<Void> clickAction = null;
        ActionTrigger reloadAction = null;
        // Mask 118 covers bits 64, 32, 16, 4 and 2; the toolbar bit 1 is the only bit that skips
        // this block.
        if ((118 & dirtyFlags) != 0) {
            // Mask 112 is 64, 32 and 16: the reload action is read on a full rebind or when either
            // variable changes, and it stays null when handler is null.
            if ((112 & dirtyFlags) != 0) {
                if (handler != null) {
                    reloadAction = handler.getReloadAction();
                }
            }
            SingleLiveEvent<LoadMoreStatus> observableLoadState = null;
            MutableStateFlow dataSource = null;
            // Mask 86 is 64, 16, 4 and 2, so a new adapter alone (0x20) does not read the load
            // state or list again.
            if ((86 & dirtyFlags) != 0) {
                if (handler != null) {
                    observableLoadState = handler.getLoadState();
                    clickAction = handler.getClickAction();
                    dataSource = handler.getDataStore();
                }

                // Ids 1 and 2 match cases 1 and 2 of onFieldChange, which set bits 2 and 4, so
                // later changes rerun this branch.
                updateLiveDataRegistration(1, observableLoadState);
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, dataSource);

                // Current values are read once per pass; a null handler drops both registrations
                // and binds null data.
                loadState = observableLoadState != null ? observableLoadState.getValue() : null;
                list = dataSource != null ? (AdapterDataEntity) dataSource.getValue() : null;
            } else {
                list = null;
                loadState = null;
            }
        } else {
            list = null;
            loadState = null;
        }
        // The title is set only on a full rebind.
        if ((64 & dirtyFlags) != 0) {
            this.component.setTitle(getRoot().getResources().getString(R.string.purchase_history_title));
        }
        // Example: a new load state sets bit 2, so 86 matches and the list state is updated, while
        // 112 does not match and initRecyclerView is skipped.
        if ((86 & dirtyFlags) != 0) {
            app.ui.util.RecyclerViewHelper.updateListState(this.recyclerView, list, loadState, clickAction, null, null, false, null, false, null, null);
        }
        // Example: setting the adapter sets 0x20, so 112 matches and initRecyclerView runs with
        // the new adapter and the reload action just read, while updateListState is skipped.
        if ((112 & dirtyFlags) != 0) {
            RecyclerViewHelper.initRecyclerView(this.recyclerView, viewModel, 0.0F, null, reloadAction);
        }
        // Runs the toolbar's pending bindings after its title may have been set.
        executeBindingsOn(this.component);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags; bit 64 is in every mask of executeBindings, so every view is
            // rebound.
            this.mDirtyFlags = 64L;
        }
        // The toolbar is invalidated too, so a full rebind covers both bindings.
        this.component.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 returns true although the value is only cast; the cast throws ClassCastException
        // for an object of another type.
        if (15 == variableId) {
            // the click proxy is accepted but not bound
            PurchaseHistoryFragment.PurchaseHistoryClickProxy clickProxy =
                    (PurchaseHistoryFragment.PurchaseHistoryClickProxy) variable;
        } else if (87 == variableId) {
            // Sets bit 0x10, which hits masks 118, 112 and 86, so the registrations, the list
            // state and the RecyclerView setup are all redone.
            this.handler = (PurchaseHistoryViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(87);
            requestRebind();
        } else if (BR.adapter == variableId) {
            // Stores the HistoryAdapter in the field named viewModel and sets bit 0x20.
            this.viewModel = (HistoryAdapter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        } else {
            // Other ids return false so the caller knows they are not handled here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ProfileHeaderBinding toolbar = (ProfileHeaderBinding) object;
                // Only fieldId 0 marks a change. Bit 1 flags the binding pending, though no branch
                // of executeBindings tests it.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                SingleLiveEvent handlerLoadState = (SingleLiveEvent) object;
                // A load state LiveData change with fieldId 0 sets bit 2.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                StateFlow handlerDataStore = (StateFlow) object;
                // A StateFlow emission sets bit 4; bits 2 and 4 both hit mask 86 but not 112, so
                // only the list state is updated.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            default:
                // Unregistered local ids change no flags.
                return false;
        }
    }
}
