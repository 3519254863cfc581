/*
 * Concrete binding that shows one WelfareList card: the name and rule of its first watch item, a
 * watched-over-total progress text, and a status label whose colors and background depend on the
 * status string. setVariable(37, ...) stores the list and sets bit 0. invalidateAll sets bit 1,
 * which also restyles the root background for the current dark-mode setting. executeBindings
 * snapshots the flags, derives every text from the list, then applies the styles and texts to the
 * views.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.TextSetter;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.utils.AppUtils;
import app.util.StringConcat;
import analytics2.AppConfig;
import app.util2.DimenUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;
import com.alrera.kalostv.pojo.welfare.WelfareList;
import com.alrera.kalostv.widget.WelfareProgressBar;

import java.util.List;
import java.util.Objects;

public final class WelfareDetailBinding extends WelfareProgressBinding {
   public static final @Nullable SparseIntArray sViewsWithIds;
   // Bit 0: welfare changed, bit 1: full rebind.
   public long dirtyFlags = -1L;
   public final @NonNull ConstraintLayout rootLayout;

   static {
      // Only tvDesc and progress_bar are found by id, at slots 5 and 6; slots 0 to 4 come from
      // binding tags.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.tvDesc, 5);
      viewsWithIds.put(R.id.progress_bar, 6);
   }

   public WelfareDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private WelfareDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // The progress bar at slot 6 is passed first, then the text views at slots 4 down to 1 in
      // that order, so the base constructor's parameter order decides which field each one fills.
      super(bindingComponent, root, (WelfareProgressBar)bindings[6], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
      TextView descText = (TextView)bindings[5];
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.progressText.setTag((Object)null);
      this.ruleText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      WelfareList welfare = this.welfare;
      int rootBackgroundColor = 0;
      String rule = null;
      String state;
      String progress;
      String name;
      // Both a new list and a full rebind recompute the texts. A null welfare leaves both counts
      // at 0 and watchList and state null, so there is no first item and rule and name stay null.
      if ((dirtyFlags & 3L) != 0L) {
         int watchNum;
         List<WelfareItem> watchList;
         int totalTaskNum;
         if (welfare != null) {
            watchNum = welfare.getWatchNum();
            watchList = welfare.getWatchList();
            state = welfare.getState();
            totalTaskNum = welfare.getTotalTaskNum();
         } else {
            totalTaskNum = 0;
            watchNum = 0;
            watchList = null;
            state = null;
         }
         // The progress text is built from watchNum, "/" and totalTaskNum; with a null welfare
         // both counts are 0.
         String watchPart = StringConcat.concat("" + watchNum, "/");
         WelfareItem firstItem;
         // Only the first list entry is shown, and an empty list is handled the same way as a
         // missing one.
         if (watchList != null && !watchList.isEmpty()) {
            firstItem = watchList.get(0);
         } else {
            firstItem = null;
         }
         progress = watchPart + totalTaskNum;
         if (firstItem != null) {
            rule = firstItem.getRule();
            name = firstItem.getName();
         } else {
            name = null;
         }
      } else {
         progress = null;
         name = null;
         state = null;
      }
      long rebindFlag = dirtyFlags & 2L;
      int darkTextColor = -1;
      // The root color is chosen only on a full rebind: -14737628 in dark mode, otherwise -1,
      // which is opaque white. A later dark-mode switch reaches the background only after
      // invalidateAll.
      if (rebindFlag != 0L) {
         boolean isDarkMode = AppConfig.isDarkMode;
         if (rebindFlag != 0L) {
            dirtyFlags |= isDarkMode ? 8L : 4L;
         }
         rootBackgroundColor = isDarkMode ? -14737628 : -1;
      }
      if ((2L & dirtyFlags) != 0L) {
         ViewStyles.setPressableBackground(this.rootLayout, rootBackgroundColor, 0, 0, 0, 0.0F, 12, 0, 0, 0, 0, 0, 0, null);
      }
      if ((dirtyFlags & 3L) != 0L) {
         TextView statusView = this.statusText;
         int cornerRadius = DimenUtils.dipToPx(100.0F);
         // Objects.equals lets a null state fall through to the last branch. Both labels are
         // compared against string resources read on each pass.
         if (Objects.equals(state, AppUtils.getApp().getString(R.string.go))) {
            ViewStyles.setPressableBackground(statusView, 0, 0, 0, -7901443, 0.5F, cornerRadius, 0, 0, 0, 0, 0, 0, null);
            statusView.setTextColor(-7901443);
         } else if (Objects.equals(state, AppUtils.getApp().getString(R.string.get_bonus))) {
            // This branch passes a pair of colors with a left-to-right orientation and sets white
            // text, instead of the single color that the previous branch passes.
            ViewStyles.setPressableBackground(statusView, 0, 0, 0, 0, 0.0F, cornerRadius, 0, 0, 0, 0, -9522947, -7901443,
                  GradientDrawable.Orientation.LEFT_RIGHT);
            statusView.setTextColor(Color.WHITE);
         } else {
            // Any other state, including null, gets -3223858 text in light mode and darkTextColor,
            // which is -1 or white, in dark mode. This reads AppConfig.isDarkMode again rather
            // than using the value checked above.
            statusView.setTextColor(!AppConfig.isDarkMode ? -3223858 : darkTextColor);
            ViewStyles.setPressableBackground(statusView, -592138, -15329770, 0, 0, 0.0F, cornerRadius, 0, 0, 0, 0, 0, 0, null);
         }
         statusView.setText(state);
         TextSetter.setText(this.progressText, progress);
         TextSetter.setText(this.ruleText, rule);
         TextSetter.setText(this.titleText, name);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      if (37 == variableId) {
         this.welfare = (WelfareList)variable;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(37);
         this.requestRebind();
         return true;
      }
      return false;
   }
}
