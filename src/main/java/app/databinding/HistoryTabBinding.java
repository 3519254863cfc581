/*
 * Binds a history view model to two tab labels, a refresh layout and a list, and reruns only the
 * parts whose inputs changed. Setters and the LiveData change callbacks each set one bit in
 * dirtyFlags. executeBindings takes and clears those bits under the lock, reads the view model's
 * LiveData, then applies each group of view updates whose mask hits a set bit. A tap on either tab
 * goes through a ClickCallback into onClick. That writes firstLoad and refetches, and the
 * firstLoad change comes back as bit 0x4, which restyles the tabs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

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
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.util.RecyclerViewHelper;
import app.checkbox.ExperimentConfig;
import ui.callback.ResultListener;
import app.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.res.ResourcesKTX;
import command.ActionTrigger;
import app.video.ui.HistoryViewModel;
import com.alrera.kalostv.BR;

/**
 * Implements ClickCallback so both tab ClickListeners route their taps, tagged by id, into
 * onClick.
 */
public final class HistoryTabBinding extends RefreshRecyclerBinding implements ClickCallback.ClickListener {
  /**
   * Maps two layout ids with no binding expressions to slots 5 and 6 of the bindings array, so
   * mapBindings can fill those slots by id.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.welfare_button2, 5);
    sViewsWithIds.put(R.id.nsv, 6);
  }

  @NonNull
  public final TextView leftTabView;

  @NonNull
  public final TextView rightTabView;

  @Nullable
  public final ClickCallback leftTabClickListener;

  @Nullable
  public final ClickCallback rightTabClickListener;

  public long dirtyFlags = -1L;

  public HistoryTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indexes 0 to 6. The private constructor casts each slot to its view type, so
    // the slot order must match the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private HistoryTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 1 and 2 go to the superclass, which exposes slots 1 and 2 as refreshLayout and
    // recyclerView, the fields used below.
    super(bindingComponent, root,
            (HorizontalScrollView) bindings[6],
            (SmartRefreshLayout) bindings[1],
            (RecyclerView) bindings[2]);
    LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[5];

    ((ConstraintLayout) bindings[0]).setTag(null);
    this.leftTabView = (TextView) bindings[3];
    this.leftTabView.setTag(null);
    this.rightTabView = (TextView) bindings[4];
    this.rightTabView.setTag(null);
    this.refreshLayout.setTag(null);
    this.recyclerView.setTag(null);

    // Links the root view to this binding before the first bind is scheduled.
    setRootTag(root);

    // Ids 1 and 2 are the cases onClick switches on, so the two must change together.
    leftTabClickListener = new ClickCallback(this, 1);
    rightTabClickListener = new ClickCallback(this, 2);

    // Replaces the initial -1 with 0x80, the bit every mask in executeBindings includes, so the
    // first pass binds everything.
    invalidateAll();
  }

  @Override
  public final void onClick(int viewId) {
    // Tab 1 sets firstLoad to TRUE and tab 2 sets it to FALSE. A tap is ignored when no view model
    // is set or when firstLoad already holds that value, so tapping the active tab does not
    // refetch. Otherwise paging restarts at index 1 before fetchHistory(false) runs.
    switch (viewId) {
      case 1:
            final HistoryViewModel vm1 = this.nameView;
            if (null == vm1) { break; }

            final Boolean boo1 = Boolean.TRUE;
            final SingleLiveEvent<Boolean> firstLoad1 = vm1.firstLoad;
            if (boo1.equals(firstLoad1.getValue())) { break; }

            // Writing firstLoad reaches onFieldChange as local id 2, sets bit 0x4, and swaps the
            // tab colours and backgrounds on the next bind.
            firstLoad1.setValue(boo1);
            vm1.pageIndex = 1;
            vm1.fetchHistory(false);

        break;
      case 2:
            final HistoryViewModel vm2 = this.nameView;
            if (null == vm2) { break; }

            final Boolean boo2 = Boolean.FALSE;
            final SingleLiveEvent<Boolean> firstLoad2 = vm2.firstLoad;
            if (boo2.equals(firstLoad2.getValue())) { break; }

            firstLoad2.setValue(boo2);
            vm2.pageIndex = 1;
            vm2.fetchHistory(false);

        break;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Locked because setters and change callbacks write dirtyFlags too.
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;

    Drawable backgroundFromLeft = null;
    Drawable backgroundFromRight = null;
    int textColorFromLeft = 0;
    int textColorFromRight = 0;
    ActionTrigger backCommand = null;
    AdapterDataEntity<VideoHistoryBean> historyList = null;
    LoadMoreStatus loadMoreStatus = null;
    MutableLiveData<AdapterDataEntity<VideoHistoryBean>> historyListLive = null;
    SingleLiveEvent<LoadMoreStatus> loadMoreEvent = null;
    MutableLiveData<Boolean> billingReadyLiveData = null;
    SingleLiveEvent<Boolean> firstLoadLiveEvent = null;
    boolean billingReady = false;

    // Snapshot then clear, so a change that arrives during this pass sets a fresh bit and
    // schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final HistoryViewModel vm = this.nameView;
    final BaseQuickAdapter gearInfo = this.discoverBean;
    final ResultListener rsl = this.includedBinding;
    ActionTrigger resultTrigger = null;

    // Bits: 0x1 historyListLive, 0x2 billingReadyLive, 0x4 firstLoad, 0x8 loadingEvent, 0x10 view
    // model, 0x20 adapter, 0x40 listener, 0x80 full rebind. 0xff covers all eight.
    if ((dirtyFlags & 0xffL) != 0) {

      // 0xb0 is view model, adapter or full rebind, the inputs of initRecyclerView below.
      if ((dirtyFlags & 0xb0L) != 0) {
        if (vm != null) {
          resultTrigger = vm.resultLive;
        }
      }

      // 0x99 is full rebind, view model, loadingEvent or historyListLive. Registering under local
      // ids 0 and 3 routes later changes of these two LiveData back through onFieldChange.
      if ((dirtyFlags & 0x99L) != 0) {
        if (vm != null) {
          historyListLive = vm.historyListLive;
          loadMoreEvent = vm.loadingEvent;
        }
        updateLiveDataRegistration(0, historyListLive);
        updateLiveDataRegistration(3, loadMoreEvent);
        if (historyListLive != null) {
          historyList = historyListLive.getValue();
        }
        if (loadMoreEvent != null) {
          loadMoreStatus = loadMoreEvent.getValue();
        }
      }

      if ((dirtyFlags & 0xd2L) != 0) {
        if (vm != null) {
          billingReadyLiveData = vm.billingReadyLive;
        }
        updateLiveDataRegistration(1, billingReadyLiveData);
        // A missing view model or an unset value unboxes to false.
        billingReady = safeUnbox(billingReadyLiveData != null ? billingReadyLiveData.getValue() : null);
      }

      // 0x94 is full rebind, view model or firstLoad. When firstLoad is true the left tab gets
      // color_primary and the selected background, and the right tab gets common_tips_color and
      // the unselected one. When it is false the two tabs swap.
      if ((dirtyFlags & 0x94L) != 0) {
        if (vm != null) {
          firstLoadLiveEvent = vm.firstLoad;
        }
        updateLiveDataRegistration(2, firstLoadLiveEvent);
        boolean firstLoad = safeUnbox(firstLoadLiveEvent != null ? firstLoadLiveEvent.getValue() : null);
        if ((dirtyFlags & 0x94L) != 0) {
          if (firstLoad) {
            dirtyFlags |= 0xaa00L;
          } else {
            dirtyFlags |= 0x5500L;
          }
        }

        if (firstLoad) {
          textColorFromLeft = ViewDataBinding.getColorFromResource(this.leftTabView, R.color.color_primary);
        } else {
          textColorFromLeft = ViewDataBinding.getColorFromResource(this.leftTabView, R.color.common_tips_color);
        }

        if (firstLoad) {
          backgroundFromLeft = ResourcesKTX.getDrawableRes(this.leftTabView.getContext(), R.drawable.rec_bg_history_sel);
        } else {
          backgroundFromLeft = ResourcesKTX.getDrawableRes(this.leftTabView.getContext(), R.drawable.rec_bg_history_unsel);
        }

        if (firstLoad) {
          textColorFromRight = ViewDataBinding.getColorFromResource(this.rightTabView, R.color.common_tips_color);
        } else {
          textColorFromRight = ViewDataBinding.getColorFromResource(this.rightTabView, R.color.color_primary);
        }

        if (firstLoad) {
          backgroundFromRight = ResourcesKTX.getDrawableRes(this.rightTabView.getContext(), R.drawable.rec_bg_history_unsel);
        } else {
          backgroundFromRight = ResourcesKTX.getDrawableRes(this.rightTabView.getContext(), R.drawable.rec_bg_history_sel);
        }
      }

      // 0xb9 covers every bit of 0x99 and of 0xb0, so backCommand is loaded whenever either list
      // call below runs. For example, a lone loadingEvent change (0x8) still passes it to
      // updateListState.
      if ((dirtyFlags & 0xb9L) != 0) {
        if (vm != null) {
          backCommand = vm.backCommand;
        }
      }
    }

    if ((dirtyFlags & 0xd2L) != 0) {
      // 0xd2 is full rebind, view model, billingReadyLive or listener, so swapping only the
      // listener reapplies this with the current billingReady value.
      ExperimentConfig.setChecked(this.refreshLayout, rsl, billingReady);
    }

    if ((dirtyFlags & 0x99L) != 0) {
      // Passes the current list and load status, with the empty-history string taken from the
      // list's resources.
      RecyclerViewHelper.updateListState(this.recyclerView, historyList, loadMoreStatus, backCommand, null, null, false, this.recyclerView.getResources().getString(R.string.empty_history_message), false, null, null);
    }

    if ((dirtyFlags & 0xb0L) != 0) {
      RecyclerViewHelper.initRecyclerView(this.recyclerView, gearInfo, 0f, resultTrigger, backCommand);
    }

    // Only invalidateAll sets 0x80, so the click listeners are attached on a full rebind and left
    // alone otherwise.
    if ((dirtyFlags & 0x80L) != 0) {

      this.leftTabView.setOnClickListener(this.leftTabClickListener);
      this.rightTabView.setOnClickListener(this.rightTabClickListener);
    }

    if ((dirtyFlags & 0x94L) != 0) {

      this.leftTabView.setTextColor(textColorFromLeft);
      this.leftTabView.setBackground(backgroundFromLeft);
      this.rightTabView.setTextColor(textColorFromRight);
      this.rightTabView.setBackground(backgroundFromRight);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. 0x80 alone already selects every group.
      this.dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateLiveDataRegistration calls: 0 history list, 1 billing ready, 2
    // firstLoad, 3 loading event. Any other id reports no change.
    switch (localFieldId) {
      case 0: {
        return onChangeNameView$historyListLive((MutableLiveData<AdapterDataEntity<VideoHistoryBean>>) object, fieldId);
      }
      case 1: {
        return onChangeNameView$billingReadyLive((MutableLiveData<Boolean>) object, fieldId);
      }
      case 2: {
        return onChangeNameView$firstLoad((SingleLiveEvent<Boolean>) object, fieldId);
      }
      case 3: {
        return onChangeNameView$loadingEvent((SingleLiveEvent<LoadMoreStatus>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeNameView$historyListLive(
      MutableLiveData<AdapterDataEntity<VideoHistoryBean>> NameViewHistoryListLive,
      int fieldId) {
    // Only fieldId 0 marks the history group dirty and returns true. Any other id leaves the flags
    // untouched and returns false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNameView$billingReadyLive(
      MutableLiveData<Boolean> NameViewBillingReadyLive, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNameView$firstLoad(SingleLiveEvent<Boolean> NameViewFirstLoad,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNameView$loadingEvent(SingleLiveEvent<LoadMoreStatus> NameViewLoadingEvent,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 87 is the view model's variable id and is passed again to notifyPropertyChanged in
    // setNameView. An id matching none of the three branches returns false.
    if (87 == variableId) {
      setNameView((HistoryViewModel) variable);
    } else if (BR.adapter == variableId) {
      setDiscoverBean((BaseQuickAdapter) variable);
    }
    else if (BR.listener == variableId) {
      setIncludedBinding((ResultListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private void setNameView(@Nullable HistoryViewModel NameView) {

    this.nameView = NameView;
    synchronized (this) {

      // Bit 0x10 lies in every group mask except the click-listener one, so a new view model
      // rebinds tabs, list, billing state and commands.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(87);
    requestRebind();
  } private void setDiscoverBean(@Nullable BaseQuickAdapter DiscoverBean) {

    this.discoverBean = DiscoverBean;
    synchronized (this) {

      // Bit 0x20 reaches only the 0xb0 and 0xb9 masks, so a new adapter reruns initRecyclerView
      // and nothing else.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.adapter);
    requestRebind();
  } private void setIncludedBinding(@Nullable ResultListener IncludedBinding) {

    this.includedBinding = IncludedBinding;
    synchronized (this) {

      // Bit 0x40 is only in 0xd2, so a new listener reapplies setChecked alone.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.listener);
    requestRebind();
  }
}
