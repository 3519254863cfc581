/*
 * Binds an included header, whose title is set from a string resource, and a RecyclerView driven
 * by a VideoExpenseViewModel and a HistoryAdapter. The view model's load-state LiveData and its
 * list StateFlow are observed under registration ids 1 and 2. Their changes, like the setters, set
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits and runs
 * only the matching steps: list state on data changes, recycler setup on a view model or adapter
 * change, and the title once on the first bind.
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

import app.history.HistoryAdapter;
import app.history.VideoExpenseViewModel;
import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.util.RecyclerViewHelper;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.ui.history.VideoPurchaseHistoryFragment;
import com.alrera.kalostv.BR;

public final class VideoPurchaseHistoryBinding extends SectionListBinding {
  // variables 87 (the view model) and 2 (the list adapter)
  @Nullable
  private VideoExpenseViewModel mDayVipPopupEvent;
  @Nullable
  private HistoryAdapter mPopupEvent;

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): mDayVipPopupEvent.loadState
        flag 2 (0x4L): mDayVipPopupEvent.dataStore
        flag 4 (0x10L): mDayVipPopupEvent
        flag 5 (0x20L): mPopupEvent
        flag 6 (0x40L): initial bind
    flag mapping end*/
  public long dirtyFlags = -1L;

  static {
    String[] layouts = {"include_toolbar"};
    sIncludes.setIncludes(0, layouts, new int[] {2}, new int[] {R.layout.include_toolbar});
  }

  public VideoPurchaseHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
  }

  private VideoPurchaseHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((ProfileHeaderBinding) bindings[2], root, bindingComponent, (RecyclerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ViewDataBinding headerBinding = this.header;
    if (headerBinding != null) {
      // Registering the header binding means its rebind requests are handled by this binding.
      setContainedBinding(headerBinding);
    }
    this.list.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the header binding runs under the same lifecycle.
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the bits together under the lock keeps a change made during this pass
      // for a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    VideoExpenseViewModel dataStore = mDayVipPopupEvent;
    HistoryAdapter adapter = mPopupEvent;
    ActionTrigger retryAction;
    AdapterDataEntity listItem;
    LoadMoreStatus loadStateValue;
    ActionTrigger<Void> loadMoreAction;

    // 0x70 is view model, adapter and initial; 0x56 is loadState, dataStore, view model and
    // initial; 0x76 joins both.
    if ((dirtyFlags & 0x76L) != 0L) {
      // read dataStore.retryAction
      retryAction = (dirtyFlags & 0x70L) != 0L && dataStore != null ? dataStore.getRetryAction() : null;
      if ((dirtyFlags & 0x56L) != 0L) {
        SingleLiveEvent<LoadMoreStatus> loadState;
        MutableStateFlow listHolder;
        if (dataStore != null) {
          // read dataStore.loadState
          loadState = dataStore.getLoadState();
          // read dataStore.loadMoreAction
          loadMoreAction = dataStore.getLoadMoreAction();
          // read dataStore.dataStore
          listHolder = dataStore.getDataStore();
        } else {
          listHolder = null;
          loadState = null;
          loadMoreAction = null;
        }
        // Registration ids 1 and 2 match the cases in onFieldChange and set bits 0x2 and 0x4 on a
        // change.
        updateLiveDataRegistration(1, loadState);
        // The list holder is a StateFlow, so it uses the Kotlin registration helper while the
        // SingleLiveEvent uses the LiveData path; each call replaces the observer from any earlier
        // view model.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, listHolder);
        loadStateValue = loadState != null ? loadState.getValue() : null;
        // A null view model or an unset value yields a null list and status, which updateListState
        // still receives.
        listItem = listHolder != null ? (AdapterDataEntity) listHolder.getValue() : null;
      } else {
        listItem = null;
        loadStateValue = null;
        loadMoreAction = null;
      }
    } else {
      retryAction = null;
      listItem = null;
      loadStateValue = null;
      loadMoreAction = null;
    }
    // Example: a new load state sets only 0x2, and 0x2 & 0x56 is nonzero, so updateListState runs;
    // 0x2 & 0x70 is 0, so retryAction stays null and initRecyclerView is skipped.
    long recyclerFlags = dirtyFlags & 0x70L;
    if ((dirtyFlags & 0x40L) != 0L) {
      // The title comes from resources and is set only on the initial bind.
      header.setTitle(getRoot().getResources().getString(R.string.video_purchase_history_title));
    }
    if ((dirtyFlags & 0x56L) != 0L) {
      RecyclerViewHelper.updateListState(list, listItem, loadStateValue, loadMoreAction, null, null, false, null, false, null,
          null);
    }
    if (recyclerFlags != 0L) {
      RecyclerViewHelper.initRecyclerView(list, adapter, 0.0F, null, retryAction);
    }
    // Runs the header's pending work in the same pass, after this binding's own views.
    executeBindingsOn(header);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 64 is 0x40, the initial bit, which every mask in executeBindings includes.
      dirtyFlags = 64L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @SuppressWarnings("ALL")
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 2 map to bits 0x1, 0x2 and 0x4; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ProfileHeaderBinding) object, fieldId);
      case 1 :
        return onChangeDayVipPopupEventLoadState((SingleLiveEvent) object, fieldId);
      case 2 :
        return onChangeDayVipPopupEventDataStore((StateFlow) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(ProfileHeaderBinding header, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x1 is in no mask, so a header change leads only to executeBindingsOn(header).
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDayVipPopupEventLoadState(SingleLiveEvent loadState, int fieldId) {
    // Only field id 0 marks the value dirty; returning true asks for a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeDayVipPopupEventDataStore(StateFlow dataStore, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    if (15 == variableId) {
      // the click proxy is accepted but not kept
      VideoPurchaseHistoryFragment.VideoPurchaseHistoryClickProxy clickProxy =
          (VideoPurchaseHistoryFragment.VideoPurchaseHistoryClickProxy) variable;
      return true;
    }
    // 87 sets the view model; its bit 0x10 is in every mask, so all its values are re-read and
    // re-registered.
    if (87 == variableId) {
      this.mDayVipPopupEvent = (VideoExpenseViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(87);
      requestRebind();
      return true;
    }
    // A new adapter (0x20) reruns only the retryAction read and initRecyclerView.
    if (BR.adapter == variableId) {
      this.mPopupEvent = (HistoryAdapter) variable;
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(BR.adapter);
      requestRebind();
      return true;
    }
    // Unknown variable ids return false.
    return false;
  }
}
