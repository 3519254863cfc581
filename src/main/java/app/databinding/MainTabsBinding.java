/*
 * Binds the home tab header to a HomeTabViewModel and a SearchNavigator. The view model's
 * load-failed event decides whether the included layout's root is shown. Three click callbacks
 * route taps on the search input, thumb image and filter image into onClick. Setters and LiveData
 * changes set bits in dirtyFlags; executeBindings takes and clears them under the lock and
 * reapplies only the matching blocks. The navigator is read at click time rather than at bind
 * time, so replacing it needs no view update.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.lite.home.HomeFragment;
import com.alrera.kalostv.lite.home.HomeTabViewModel;
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity;
import com.alrera.kalostv.widget.AutoHintLayout;

import java.util.Map;

import app.ui.util.ViewStyles;
import util.ClickUtils;

public final class MainTabsBinding extends MainHomeBinding implements ClickCallback.ClickListener {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts VIEWS_INCLUDES;
   @Nullable
   public static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Bits: 0x1 load-failed value, 0x2 local field 1, 0x4 view model, 0x8 navigator, 0x10 full
    * rebind; always read and written under synchronized (this).
    */
   public long dirtyFlags;
   @Nullable
   public HomeFragment.SearchNavigator searchNavigator;
   @Nullable
   public HomeTabViewModel tabViewModel;
   @Nullable
   public final ClickCallback tabClickListener2;
   @Nullable
   public final ClickCallback thumbClickListener2;
   @Nullable
   public final ClickCallback tviewClickListener2;

   static {
      // Nine slots: slot 4 is the included layout placed in the root at index 0, and slots 5 to 8
      // are id-only views.
      ViewDataBinding.IncludedLayouts iincludedlayouts = new ViewDataBinding.IncludedLayouts(9);
      VIEWS_INCLUDES = iincludedlayouts;
      iincludedlayouts.setIncludes(0, new String[]{"view_network_error"}, new int[]{4}, new int[]{R.layout.view_network_error});
      SparseIntArray sparseIntArray = new SparseIntArray();
      VIEWS_WITH_IDS = sparseIntArray;
      sparseIntArray.put(R.id.viewPager, 5);
      sparseIntArray.put(R.id.toolbar2, 6);
      sparseIntArray.put(R.id.auto_hint, 7);
      sparseIntArray.put(R.id.tab_layout, 8);
   }

   public MainTabsBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, VIEWS_INCLUDES, VIEWS_WITH_IDS));
   }

   // Bindings are mapped once and handed on, so the views are looked up a single time.
   private MainTabsBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
      super(component, view, (AutoHintLayout) bindings[7], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TitleTextBinding) bindings[4], (ImageFilterView) bindings[3], (TabLayout) bindings[8], (EditText) bindings[1], (ViewPager2) bindings[5]);
      this.dirtyFlags = -1;
      this.rootLayout.setTag((Object) null);
      this.thumbImage.setTag((Object) null);
      ViewDataBinding binding = this.contentLayout;
      // The included binding is linked as a contained binding only when it was found in the mapped
      // views.
      if (binding != null) {
         setContainedBinding(binding);
      }
      this.filterImage.setTag((Object) null);
      this.searchInput.setTag((Object) null);
      setRootTag(view);
      // The ids given to the callbacks are the cases onClick switches on: 1 for the search input,
      // 2 for the thumb image and 3 for the filter image.
      this.thumbClickListener2 = new ClickCallback(this, 2);
      this.tviewClickListener2 = new ClickCallback(this, 3);
      this.tabClickListener2 = new ClickCallback(this, 1);
      // invalidateAll sets 0x10, so the first pass attaches the listeners and computes the error
      // layout's visibility.
      invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.contentLayout.setLifecycleOwner(owner);
   }

   @Override
   public final void onClick(int localFieldId) {
      // Ids 1 and 3 both open search; id 2 opens ExchangeCodeActivity only when
      // ClickUtils.throttleCheck(500, "mine_inbox") returns false. A null navigator or an unknown
      // id makes the tap do nothing.
      if (localFieldId != 1) {
         if (localFieldId != 2) {
            if (localFieldId == 3) {
               HomeFragment.SearchNavigator navigator = this.searchNavigator;
               if (navigator != null) {
                  navigator.openSearch();
                  return;
               }
               return;
            }
            return;
         }
         HomeFragment.SearchNavigator navigator2 = this.searchNavigator;
         if (navigator2 != null && !ClickUtils.throttleCheck(500, "mine_inbox")) {
            HomeFragment homeFragment = navigator2.homeFragment;
            // The intent is built from the fragment's host activity and handed to the fragment's
            // startActivity along with the activity class and a null map.
            homeFragment.startActivity(new Intent(HomeFragment.getHostActivity(homeFragment), ExchangeCodeActivity.class), ExchangeCodeActivity.class, (Map) null);
            return;
         }
         return;
      }
      HomeFragment.SearchNavigator navigator3 = this.searchNavigator;
      if (navigator3 != null) {
         navigator3.openSearch();
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
      }
      if (contentLayout.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void executeBindings() {
      SingleLiveEvent<Boolean> loadFailed;
      long dirtyFlags;
      int value = 0;
      synchronized (this) {
         // Flags are taken and cleared in one locked step, so changes made during the pass set
         // fresh bits for the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      HomeTabViewModel tabViewModel = this.tabViewModel;
      // 0x15 is load-failed (0x1), view model (0x4) and full rebind (0x10). A true event value
      // gives z true, booleanValue false and value 0 (View.VISIBLE); false or null gives 8
      // (View.GONE).
      if ((dirtyFlags & 0x15) != 0) {
         if (tabViewModel != null) {
            loadFailed = tabViewModel.getLoadFailed();
         } else {
            loadFailed = null;
         }
         // Registration id 0 matches local field 0 in onFieldChange, which sets 0x1 when the event
         // value changes.
         updateLiveDataRegistration(0, loadFailed);
         boolean booleanValue = false;
         boolean z = ViewDataBinding.safeUnbox(loadFailed != null ? loadFailed.getValue() : null);
         if ((dirtyFlags & 0x15) != 0) {
            if (z) {
               dirtyFlags |= 0x40;
            } else {
               dirtyFlags |= 0x20;
            }
         }
         if (!z) {
            booleanValue = true;
         }
         if (!booleanValue) {
            value = 0;
         } else {
            value = 8;
         }
      }
      // The listeners and the pressable background never change, so only a full rebind (0x10) sets
      // them; a new navigator (0x8) needs no work here because onClick reads the field on each
      // tap.
      if ((16 & dirtyFlags) != 0) {
         this.thumbImage.setOnClickListener(this.thumbClickListener2);
         ImageView imageView = this.thumbImage;
         ViewStyles.setPressableBackground(imageView, ViewDataBinding.getColorFromResource(imageView, R.color.white_10), 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
         this.filterImage.setOnClickListener(this.tviewClickListener2);
         this.searchInput.setOnClickListener(this.tabClickListener2);
      }
      if ((dirtyFlags & 0x15) != 0) {
         // Visibility is applied to the included layout's root, not to a view of this layout.
         this.contentLayout.getRoot().setVisibility(value);
      }
      executeBindingsOn(this.contentLayout);
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns 0x10 rather than OR-ing it in; that bit lies in both masks used by
         // executeBindings, so everything is reapplied.
         this.dirtyFlags = 16;
      }
      this.contentLayout.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean z = false;
      // Local field 0 maps to 0x1 and local field 1 to 0x2, each only for fieldId 0; anything else
      // returns false and marks nothing.
      if (localFieldId == 0) {
         if (fieldId == 0) {
            z = true;
         }
         if (!z) {
            return false;
         }
         synchronized (this) {
            this.dirtyFlags |= 1;
         }
         return true;
      } else if (localFieldId != 1) {
         return false;
      } else {
         if (fieldId == 0) {
            z = true;
         }
         if (!z) {
            return false;
         }
         synchronized (this) {
            this.dirtyFlags |= 2;
         }
         return true;
      }
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object var) {
      // Id 87 sets the view model and bit 0x4, which is in the 0x15 mask; id 55 sets the navigator
      // and bit 0x8; any other id returns false.
      if (87 == variableId) {
         this.tabViewModel = (HomeTabViewModel) var;
         synchronized (this) {
            this.dirtyFlags |= 4;
         }
         notifyPropertyChanged(87);
         requestRebind();
         return true;
      } else if (55 != variableId) {
         return false;
      } else {
         this.searchNavigator = (HomeFragment.SearchNavigator) var;
         synchronized (this) {
            this.dirtyFlags |= 8;
         }
         notifyPropertyChanged(55);
         requestRebind();
         return true;
      }
   }
}
