/*
 * Turns the home view model's LiveData and three bound variables into view state for a refresh
 * layout, a recycler view and two background views, plus an included binding. Setters and LiveData
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and runs only the steps whose masks they hit, so each view model read,
 * registration and helper call happens only when one of its inputs changed or on the first bind.
 * The included titleBar binding gets the same lifecycle owner, invalidation and execution pass as
 * this binding.
 */
package app.databinding;


import databinding.SkeletonLoadingNewBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;
import ui.callback.ResultListener;
import app.refresh.RefreshBindingAdapter;
import com.alrera.kalostv.pojo.MultiItemEntity;
import app.ui.util.RecyclerViewHelper;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.lite.home.HomeDataViewModel;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.alrera.kalostv.widget.NestedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alrera.kalostv.BR;

/**
 * Binds a refreshable home section list. Refresh state, idle-scroll loading, section load state
 * and recycler setup all come from the HomeDataViewModel set as variable 87.
 */
public final class FragmentLiteHomeDataBinding extends FragmentLiteHomeDataBindingBase {
  /** The section list adapter (variable 2). */
  public BaseQuickAdapter mDialogHost;


  /**
   * Eight binding slots: the skeleton_loading_new include goes in slot 5 under the root in slot 0,
   * and mapBindings stores the included binding itself there, not its root view.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = {"skeleton_loading_new"};
    sIncludes.setIncludes(0, layouts, new int[] {5}, new int[] {R.layout.skeleton_loading_new});
    sViewsWithIds = new SparseIntArray();
    // These views have no binding expressions, so they are found by id and stored in slots 6 and
    // 7.
    sViewsWithIds.put(R.id.welfare_button2, 6);
    sViewsWithIds.put(R.id.tab_background_1, 7);
  }

  /* flag mapping
        flag 0 (0x1L): home.sectionData
        flag 1 (0x2L): home.refreshing
        flag 2 (0x4L): titleBar
        flag 3 (0x8L): home.loadState
        flag 4 (0x10L): homeItem
        flag 5 (0x20L): dialogHost
        flag 6 (0x40L): listAdapter
        flag 7 (0x80L): initial bind
    flag mapping end*/
  public long dirtyFlags = -1L;

  public FragmentLiteHomeDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills the 8-slot array that the private
    // constructor casts into fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentLiteHomeDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (SkeletonLoadingNewBinding) bindings[5],
        (SmartRefreshLayout) bindings[1], (NestedRecyclerView) bindings[2], (View) bindings[3], (View) bindings[7],
        (View) bindings[4]);
    LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[6];
    // Clears the tags the layout gave to bound views for lookup; setRootTag then links the root
    // view to this binding.
    this.rootLayout.setTag(null);
    ViewDataBinding titleBar = this.titleBar;
    if (titleBar != null) {
      // Registering the included binding means its rebind requests are handled by this binding.
      setContainedBinding(titleBar);
    }
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyView.setTag(null);
    this.errorView.setTag(null);
    setRootTag(root);
    // Leaves only the initial-bind bit 0x80 set, and every mask in executeBindings includes it, so
    // the first pass runs every step.
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding runs under the same lifecycle.
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending if this binding has dirty bits or the included binding still has work; the lock
    // guards only the read of dirtyFlags.
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the bits together under the lock means a change that arrives during this
    // pass sets fresh bits and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    HomeDataViewModel home = homeItem;
    BaseQuickAdapter dialogHost = mDialogHost;
    ResultListener resultsAdapter = listAdapter;
    ActionTrigger dataLoader;
    ActionTrigger<Void> emptyEvent;
    LoadMoreStatus stateEvent;
    ActionTrigger homeLoadMoreEvent;
    AdapterDataEntity adapterData;
    boolean refreshing;

    // Masks by flag: 0xb0 is homeItem, dialogHost and initial; 0x99 is sectionData, loadState,
    // homeItem and initial; 0xd2 is refreshing, homeItem, listAdapter and initial; 0x90 is
    // homeItem and initial. 0xfb covers every bit except titleBar's 0x4.
    if ((dirtyFlags & 0xfbL) != 0L) {
      // read home.loadMoreEvent
      homeLoadMoreEvent = (dirtyFlags & 0xb0L) != 0L && home != null ? home.getLoadMoreEvent() : null;
      // Example: a new refreshing value sets only 0x2, and 0x2 & 0x99 is 0, so this block is
      // skipped, adapterData, stateEvent and emptyEvent stay null, and updateLoadState is skipped
      // because it uses the same mask.
      if ((dirtyFlags & 0x99L) != 0L) {
        MutableLiveData<AdapterDataEntity<MultiItemEntity>> sectionData;
        MutableLiveData<LoadMoreStatus> loadState;
        if (home != null) {
          // read home.sectionData
          sectionData = home.getSectionData();
          // read home.emptyEvent
          emptyEvent = home.getEmptyEvent();
          // read home.loadState
          loadState = home.getLoadState();
        } else {
          sectionData = null;
          emptyEvent = null;
          loadState = null;
        }
        // Ids 0 and 3 match cases in onFieldChange and set bits 0x1 and 0x8.
        updateLiveDataRegistration(0, sectionData);
        updateLiveDataRegistration(3, loadState);
        // A LiveData with no value yet, or a null view model, gives null here, and the helpers
        // below receive that null.
        adapterData = sectionData != null ? sectionData.getValue() : null;
        stateEvent = loadState != null ? loadState.getValue() : null;
      } else {
        adapterData = null;
        stateEvent = null;
        emptyEvent = null;
      }
      if ((dirtyFlags & 0xd2L) != 0L) {
        MutableLiveData<Boolean> homeRefreshing;
        if (home != null) {
          // read home.refreshing
          homeRefreshing = home.getRefreshing();
        } else {
          homeRefreshing = null;
        }
        // Registering under the same id replaces the observer from any earlier view model, so
        // swapping homeItem moves observation to the new refreshing LiveData.
        updateLiveDataRegistration(1, homeRefreshing);
        // safeUnbox turns a null or unset value into false.
        refreshing = ViewDataBinding.safeUnbox(homeRefreshing != null ? homeRefreshing.getValue() : null);
      } else {
        refreshing = false;
      }
      // read home.dataLoader
      dataLoader = (dirtyFlags & 0x90L) != 0L && home != null ? home.getDataLoader() : null;
    } else {
      dataLoader = null;
      adapterData = null;
      homeLoadMoreEvent = null;
      stateEvent = null;
      emptyEvent = null;
      refreshing = false;
    }
    // Recycler setup reruns only when homeItem, the adapter or the initial bind changed, not on
    // every data change.
    long recyclerFlags = dirtyFlags & 0xb0L;
    if ((dirtyFlags & 0xd2L) != 0L) {
      // A new listAdapter (0x40) rebinds the refresh listener even when refreshing itself did not
      // change.
      RefreshBindingAdapter.setOnRefreshListener(refreshLayout, resultsAdapter, refreshing);
    }
    if ((dirtyFlags & 0x90L) != 0L) {
      RecyclerViewHelper.addIdleScrollListener(recyclerView, dataLoader);
    }
    if ((dirtyFlags & 0x99L) != 0L) {
      // Runs when section data, load state or the view model changed; the empty event is re-read
      // in the same branch.
      RecyclerViewHelper.updateLoadState(recyclerView, adapterData, stateEvent, emptyEvent, null);
    }
    if (recyclerFlags != 0L) {
      RecyclerViewHelper.initRecyclerView(recyclerView, dialogHost, 0.0F, homeLoadMoreEvent, null);
    }
    // The background colour comes from a resource and is applied only on the initial bind.
    if ((dirtyFlags & 0x80L) != 0L) {
      View emptyView = this.emptyView;
      ViewStyles.setPressableBackground(emptyView,
          ViewDataBinding.getColorFromResource(emptyView, R.color.home_background), 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0,
          0, null);
      View errorView = this.errorView;
      ViewStyles.setPressableBackground(errorView,
          ViewDataBinding.getColorFromResource(errorView, R.color.home_background), 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0,
          0, null);
    }
    // Runs the included binding's pending work in the same pass, after this binding's own views.
    executeBindingsOn(titleBar);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing replaces any pending bits with the initial-bind bit, which on
      // its own enables every step.
      dirtyFlags = 0x80L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @SuppressWarnings("ALL")
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 3 each map to one flag bit; any other id returns false and schedules no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeHomeSectionData((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeHomeRefreshing((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeTitleBar((SkeletonLoadingNewBinding) object, fieldId);
      case 3 :
        return onChangeHomeLoadState((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHomeSectionData(MutableLiveData homeSectionData, int fieldId) {
    // Only field id 0 marks the value dirty; returning true tells the framework to schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHomeRefreshing(MutableLiveData homeRefreshing, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTitleBar(SkeletonLoadingNewBinding titleBar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x4 is in none of the executeBindings masks, so a titleBar change leads only to
        // executeBindingsOn(titleBar).
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHomeLoadState(MutableLiveData homeLoadState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setDialogHost(@Nullable BaseQuickAdapter dialogHost) {
    this.mDialogHost = dialogHost;
    synchronized (this) {
      // 0x20 falls only inside 0xb0, so a new adapter reruns initRecyclerView without re-reading
      // section data.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.adapter);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // 87 is the homeItem slot; its bit 0x10 is in every mask, so a new view model re-reads and
    // re-registers all of its LiveData.
    if (87 == variableId) {
      this.homeItem = (HomeDataViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(87);
      requestRebind();
      return true;
    }
    if (BR.adapter == variableId) {
      setDialogHost((BaseQuickAdapter) variable);
      return true;
    }
    // The listener's bit 0x40 is only in 0xd2, so it affects just the refresh listener.
    if (BR.listener == variableId) {
      this.listAdapter = (ResultListener) variable;
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(BR.listener);
      requestRebind();
      return true;
    }
    // Unknown variable ids return false, so the caller can tell the variable does not belong to
    // this layout.
    return false;
  }
}
