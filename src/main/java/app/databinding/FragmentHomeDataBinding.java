/*
 * Binds the home list screen to a HomeViewModel by recording changes as bits in dirtyFlags and
 * reapplying only the matching views. Setters and LiveData callbacks set the bits; executeBindings
 * takes and clears them under the lock, then runs each view update whose bit mask they hit. The
 * view model supplies the items, load state, refresh state and commands, which go to the refresh
 * layout and the RecyclerView helpers. The handler goes to initRecyclerView and the result
 * listener to the refresh listener. The included skeleton binding shares this binding's lifecycle
 * owner, pending check, invalidation and execution.
 */
package app.databinding;

import command.ActionTrigger;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.util.RecyclerViewHelper;
import app.ui.util.ViewStyles;
import app.home.LimitFreeSectionBinder;
import app.home.HomeViewModel;
import ui.callback.ResultListener;
import com.alrera.kalostv.pojo.MultiItemEntity;
import app.loadmore.LoadMoreStatus;
import app.refresh.RefreshBindingAdapter;
import com.alrera.kalostv.BR;

public final class FragmentHomeDataBinding extends RefreshListBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts SKELETON_INCLUDES;
   @Nullable
   public static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Bits: 0x1 items value, 0x2 refreshing value, 0x4 local field 2, 0x8 load state value, 0x10
    * view model, 0x20 handler, 0x40 result listener, 0x80 full rebind; always read and written
    * under synchronized (this).
    */
   public long dirtyFlags;

   static {
      // Eight binding slots: slot 5 holds the included skeleton layout placed in the root at index
      // 0, and slots 6 and 7 hold the two id-only views.
      ViewDataBinding.IncludedLayouts iincludedlayouts = new ViewDataBinding.IncludedLayouts(8);
      SKELETON_INCLUDES = iincludedlayouts;
      iincludedlayouts.setIncludes(0, new String[]{"skeleton_loading_new"}, new int[]{5}, new int[]{R.layout.skeleton_loading_new});
      SparseIntArray sparseIntArray = new SparseIntArray();
      VIEWS_WITH_IDS = sparseIntArray;
      sparseIntArray.put(R.id.welfare_button2, 6);
      sparseIntArray.put(R.id.tab_background_1, 7);
   }

   /** The skeleton shown while the tab loads, and the two bars above and below the list. */
   public final SkeletonBinding skeleton;
   public final View topBar;
   public final View bottomBar;
   public HomeViewModel viewModel;
   public LimitFreeSectionBinder handler;
   public ResultListener resultListener;

   /**
    * The refresh layout and RecyclerView are kept by the parent binding; here only the skeleton
    * and the second and fourth plain views are stored, as the two bars.
    */
   public FragmentHomeDataBinding(DataBindingComponent component, View view, ConstraintLayout layout, SkeletonBinding skeleton,
         SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View view2, View view3, View view4) {
      super(component, view, refreshLayout, recyclerView);
      this.skeleton = skeleton;
      this.topBar = view2;
      this.bottomBar = view4;
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // The skeleton gets the same owner, so its LiveData observers follow the same lifecycle as
      // this binding's.
      this.skeleton.setLifecycleOwner(owner);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Own flags are read under the lock and the skeleton is asked afterward, so a rebind is
         // reported pending if either side is dirty.
         if (this.dirtyFlags != 0) {
            return true;
         }

      }
      if (this.skeleton.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void executeBindings() {
      long l;
      long l4;
      MutableLiveData<AdapterDataEntity<MultiItemEntity>> itemsLiveData;
      MutableLiveData<LoadMoreStatus> loadStatus;
      ActionTrigger discoverCommand;
      final boolean booleanVal;
      MutableLiveData<Boolean> refreshIsRefreshing;
      AdapterDataEntity<MultiItemEntity> value;
      LoadMoreStatus value2;
      ActionTrigger<Void> bannerCommand;
      ResultListener resultListener;
      ActionTrigger loadCommand;
      // Flags are taken and cleared in one locked step, so a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      synchronized (this) {
         l = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      HomeViewModel tabViewModel = this.viewModel;
      LimitFreeSectionBinder viewModel2 = this.handler;
      resultListener = this.resultListener;
      // 0xfb is every bit but 0x4, so a pass with only 0x4 set reads nothing from the view model
      // and only runs the skeleton's bindings.
      if ((0xfbL & l) != 0) {
         // Read only for the view model, handler or full-rebind bits (0xb0), the same mask that
         // guards initRecyclerView below.
         discoverCommand = (0xb0L & l) == 0 || tabViewModel == null ? null : tabViewModel.getDiscoverCommand();
         // 0x99 covers items (0x1), load state (0x8), view model (0x10) and full rebind; an items
         // change alone sets 0x1, so only this block and updateLoadState run.
         if ((l & 0x99L) != 0) {
            if (tabViewModel != null) {
               itemsLiveData = tabViewModel.getItemsLiveData();
               bannerCommand = tabViewModel.getBannerCommand();
               loadStatus = tabViewModel.getLoadState();
            } else {
               itemsLiveData = null;
               bannerCommand = null;
               loadStatus = null;
            }
            // Registration ids 0 and 3 match local fields 0 and 3 in onFieldChange, which set bits
            // 0x1 and 0x8 when these values change.
            updateLiveDataRegistration(0, itemsLiveData);
            updateLiveDataRegistration(3, loadStatus);
            // A null LiveData and an unset value both give null, which is passed on to
            // updateLoadState unchanged.
            value = itemsLiveData != null ? itemsLiveData.getValue() : null;
            value2 = loadStatus != null ? loadStatus.getValue() : null;
         } else {
            value2 = null;
            value = null;
            bannerCommand = null;
         }
         // 0xd2 is refreshing (0x2), result listener (0x40), view model and full rebind; a new
         // listener also re-reads the refreshing value, so both arguments of setOnRefreshListener
         // stay current.
         if ((l & 0xd2L) != 0) {
            if (tabViewModel != null) {
               refreshIsRefreshing = tabViewModel.isRefreshing();
            } else {
               refreshIsRefreshing = null;
            }
            updateLiveDataRegistration(1, refreshIsRefreshing);
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // reads as not refreshing.
            booleanVal = ViewDataBinding.safeUnbox(refreshIsRefreshing != null ? refreshIsRefreshing.getValue() : null);
         } else {
            booleanVal = false;
         }
         // 0x90: the load command depends only on the view model or a full rebind.
         l4 = 0x90L;
         if ((l & l4) != 0) {
            loadCommand = tabViewModel == null ? null : tabViewModel.getLoadCommand();
         } else {
            loadCommand = null;
         }
      } else {
         // No relevant bit was set, so every value defaults to null or false, and l4 still gets
         // 0x90 for the later check.
         loadCommand = null;
         value = null;
         discoverCommand = null;
         value2 = null;
         l4 = 0x90L;
         bannerCommand = null;
         booleanVal = false;
      }
      if ((l & 0xd2L) != 0) {
         RefreshBindingAdapter.setOnRefreshListener(this.refreshLayout, resultListener, booleanVal);
      }
      if ((l & l4) != 0) {
         RecyclerViewHelper.addIdleScrollListener(this.recyclerView, loadCommand);
      }
      if ((l & 0x99L) != 0) {
         RecyclerViewHelper.updateLoadState(this.recyclerView, value, value2, bannerCommand, null);
      }
      if ((l & 0xb0L) != 0) {
         RecyclerViewHelper.initRecyclerView(this.recyclerView, viewModel2, 0.0f, discoverCommand, null);
      }
      // The bar backgrounds use a fixed color resource and depend on no variable, so only a full
      // rebind (0x80) sets them.
      if ((l & 0x80L) != 0) {
         View topBarView = this.topBar;
         ViewStyles.setPressableBackground(topBarView, ViewDataBinding.getColorFromResource(topBarView, R.color.home_background), 0, 0, 0, 0.0f, 0, 0, 0, 0, 0, 0, 0, null);
         View bottomBarView = this.bottomBar;
         ViewStyles.setPressableBackground(bottomBarView, ViewDataBinding.getColorFromResource(bottomBarView, R.color.home_background), 0, 0, 0, 0.0f, 0, 0, 0, 0, 0, 0, 0, null);
      }
      // Runs the included skeleton's pending bindings after this binding's own.
      executeBindingsOn(this.skeleton);
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs: 0x80 lies in every mask used by executeBindings, so the next
         // pass reapplies everything whatever the other bits were.
         this.dirtyFlags = 128;
      }
      this.skeleton.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field id n maps to bit 1 << n for n from 0 to 3, but only for fieldId 0, the
      // whole-value change; any other field id or local id returns false and marks nothing.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            boolean z = false;
            if (localFieldId != 2) {
               if (localFieldId == 3 && fieldId == 0) {
                  z = true;
               }
               if (!z) {
                  return false;
               }
               synchronized (this) {
                  this.dirtyFlags |= 8;
               }
               return true;
            } else if (fieldId != 0) {
               return false;
            } else {
               synchronized (this) {
                  this.dirtyFlags |= 4;
               }
               return true;
            }
         } else if (fieldId != 0) {
            return false;
         } else {
            synchronized (this) {
               this.dirtyFlags |= 2;
            }
            return true;
         }
      } else if (fieldId != 0) {
         return false;
      } else {
         synchronized (this) {
            this.dirtyFlags |= 1;
         }
         return true;
      }
   }

   public final void setHandler(@Nullable LimitFreeSectionBinder handler) {
      this.handler = handler;
      synchronized (this) {
         // 0x20 hits only the 0xb0 mask, besides 0xfb, so a new handler reruns the RecyclerView
         // setup without touching load or refresh state.
         this.dirtyFlags |= 0x20;
      }
      notifyPropertyChanged(2);
      requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object var) {
      // The view model bit 0x10 lies in masks 0xb0, 0x99, 0xd2 and 0x90, so every binding derived
      // from the view model reruns; only the bar backgrounds wait for 0x80.
      if (BR.viewModel == variableId) {
         this.viewModel = (HomeViewModel) var;
         synchronized (this) {
            this.dirtyFlags |= 0x10;
         }
         notifyPropertyChanged(BR.viewModel);
         requestRebind();
         return true;
      } else if (2 == variableId) {
         setHandler((LimitFreeSectionBinder) var);
         return true;
      } else if (56 != variableId) {
         return false;
      } else {
         this.resultListener = (ResultListener) var;
         synchronized (this) {
            this.dirtyFlags |= 0x40;
         }
         notifyPropertyChanged(56);
         requestRebind();
         return true;
      }
   }
}
