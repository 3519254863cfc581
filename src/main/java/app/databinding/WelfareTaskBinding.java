/*
 * Binds one welfare task item to a row layout: the item's name, status and bonus go to four views
 * inherited from WelfareItemBinding5, and the row background follows the dark-mode setting.
 * setVariable stores the item and marks bit 0, invalidateAll marks bit 1, and executeBindings
 * snapshots and clears those bits under the lock before updating views. The theme colour is read
 * only on a full rebind, so a later change to AppConfig.isDarkMode shows only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

import analytics2.AppConfig;
import app.ui.util.TextViewUtils;
import app.ui.util.ViewStyles;

public final class WelfareTaskBinding extends WelfareItemBinding5 {
   @Nullable
   public static final SparseIntArray viewIds = new SparseIntArray();
   // bit 0: welfare item changed, bit 1: full rebind
   public long dirtyFlags;
   @NonNull
   public final ConstraintLayout root;

   static {
      viewIds.put(R.id.notify_guide_click1, 5);
      viewIds.put(R.id.tvDesc, 6);
      viewIds.put(R.id.tvCountDown, 7);
      viewIds.put(R.id.tvAction_go, 8);
      viewIds.put(R.id.clBonus, 9);
   }

   public WelfareTaskBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
      // Ten slots: 0 for the root, 1 to 4 for the views handed to the superclass, and 5 to 9 for
      // the ids in viewIds.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIds));
  }

  private WelfareTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((LottieAnimationView)bindings[4]), ((TextView)bindings[3]), ((TextView)bindings[2]), ((TextView)bindings[1]));
      LottieAnimationView actionAnimation = (LottieAnimationView)bindings[4];
      TextView bonusText = (TextView)bindings[3];
      ConstraintLayout clBonus = (ConstraintLayout)bindings[9];
      ImageView notifyGuideClick = (ImageView)bindings[5];
      TextView statusText = (TextView)bindings[2];
      TextView tvActionGo = (TextView)bindings[8];
      TextView tvDesc = (TextView)bindings[6];
      TextView tvCountDown = (TextView)bindings[7];
      TextView nameText = (TextView)bindings[1];

      // invalidateAll below at once narrows this to the full-rebind bit and schedules the first
      // pass.
      this.dirtyFlags = -1L;
      this.isAdEnabled.setTag(null);
      this.signPopupEvent.setTag(null);
      this.root = (ConstraintLayout)bindings[0];
      this.root.setTag(null);
      this.dayVipPopupEvent.setTag(null);
      this.popupEvent.setTag(null);
      setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      WelfareItem item = this.welfareItem;
      // Mask 3: an item change or a full rebind recomputes the item values; a null item binds
      // status 0, bonus 0 and no name.
      long itemFlags = flags & 3L;
      int backgroundColor = 0;
      int bonus;
      String name;
      int status;
      int actionVisibility;
      if(itemFlags != 0L) {
         if(item != null) {
            bonus = item.bonus;
            name = item.getName();
            status = item.status;
         } else {
            status = 0;
            name = null;
            bonus = 0;
         }

         // Status 1 hides the view that takes actionVisibility (8 is View.GONE); any other status,
         // including the 0 used for a null item, leaves it visible (0).
         boolean hidden = status == 1;
         if(itemFlags != 0L) {
            if(hidden) {
               flags |= 8L;
            } else {
               flags |= 4L;
            }
         }

         actionVisibility = hidden ? 8 : 0;
      } else {
         status = 0;
         actionVisibility = 0;
         name = null;
         bonus = 0;
      }

      long themeFlags = flags & 2L;
      // Dark mode is read from a static field at binding time and only on a full rebind, since no
      // bound variable carries it.
      if(themeFlags != 0L) {
         boolean darkMode = AppConfig.isDarkMode;
         if(themeFlags != 0L) {
            if(darkMode) {
               flags |= 32L;
            } else {
               flags |= 16L;
            }
         }

         // dark background in dark mode, white otherwise
         backgroundColor = darkMode ? -14737628 : -1;
      }

      if((3L & flags) != 0L) {
         this.isAdEnabled.setVisibility(actionVisibility);
         // Both the state text and the sign background are driven by the same status, so a status
         // 1 item with bonus 50 passes 1 and 50 here and 1 to the background.
         TextViewUtils.bindTaskState(this.signPopupEvent, status, bonus);
         TextViewUtils.bindSignBackground(this.dayVipPopupEvent, status);
         TextSetter.setText(this.popupEvent, name);
      }

      if((flags & 2L) != 0L) {
         // Uses the colour chosen above; without the full-rebind bit this call is skipped and the
         // earlier background stays.
         ViewStyles.setPressableBackground(this.root, backgroundColor, 0, 0, 0, 0.0F, 12, 0, 0, 0, 0, 0, 0, null);
      }

   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      // The item has no dedicated setter; the cast is unchecked, so a value that is not a
      // WelfareItem throws, and any other id returns false.
      if(37 == variableId) {
         this.welfareItem = (WelfareItem)value;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(37);
         this.requestRebind();
         return true;
      }

      return false;
   }
}
