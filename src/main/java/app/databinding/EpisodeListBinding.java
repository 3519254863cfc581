/*
 * Wraps an inflated episode-list layout and applies theme-dependent backgrounds to three of its
 * views. The public constructor has ViewDataBinding.mapBindings fill a 14-slot array from the
 * root, using the static index map for slots 3 to 13. The private constructor passes the typed
 * views to the base binding and ends with invalidateAll. That call sets the dirty flags and
 * requests a rebind, so executeBindings later reads AppConfig.isDarkMode and styles the root,
 * separator and discount views. The binding has no variables or observed fields.
 */
package app.databinding;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.GradientTextView;

import analytics2.Analytics2;
import app.ui.util.BindingAdapters;

public final class EpisodeListBinding extends EpisodeListBindingBase {
   @Nullable
   public static final SparseIntArray episodeListIndexMap = new SparseIntArray();
   /**
    * Bit 1 means the backgrounds must be reapplied, and 0 means nothing is pending; the
    * constructor sets -1, then invalidateAll replaces it with 1.
    */
   public long episodeListDirtyFlags;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final View separatorView;

   static {
      episodeListIndexMap.put(R.id.ivCover, 3);
      episodeListIndexMap.put(R.id.tvEpisodeName, 4);
      episodeListIndexMap.put(R.id.capsule_vip_layout, 5);
      episodeListIndexMap.put(R.id.capsule_vip, 6);
      episodeListIndexMap.put(R.id.week_price, 7);
      episodeListIndexMap.put(R.id.tvEpisodeNumber, 8);
      episodeListIndexMap.put(R.id.batch_unlock_icon, 9);
      episodeListIndexMap.put(R.id.tvOff, 10);
      episodeListIndexMap.put(R.id.tabPage, 11);
      episodeListIndexMap.put(R.id.vip_improve_perception, 12);
      episodeListIndexMap.put(R.id.rvEpisode, 13);
   }

   public EpisodeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The array length must exceed the highest slot in the index map, which is 13.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, episodeListIndexMap));
   }

   private EpisodeListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      // Slots 6 and 0 to 2 are not passed to the base; slot 6 is cast below, and 0 and 2 are kept
      // by this class.
      super(bindingComponent, root, (TextView)bindings[1], (ImageView)bindings[9], (ConstraintLayout)bindings[5], (ImageView)bindings[3], (RecyclerView)bindings[13], (TabLayout)bindings[11], (TextView)bindings[4], (TextView)bindings[8], (TextView)bindings[10], (GradientTextView)bindings[12], (TextView)bindings[7]);
      this.episodeListDirtyFlags = -1L;
      // Type check for a view the base binding does not keep.
      LottieAnimationView capsuleVipView = (LottieAnimationView)bindings[6];
      this.discountLayout.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.separatorView = (View)bindings[2];
      this.separatorView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the constructor's -1 before
         // invalidateAll runs.
         if (this.episodeListDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are read and cleared in one locked step, so a flag set by another thread
         // after this point triggers a new pass instead of being lost.
         dirtyFlags = this.episodeListDirtyFlags;
         this.episodeListDirtyFlags = 0L;
      }

      long themeDirty = dirtyFlags & 1L;
      int separatorColor;
      int rootColor;
      if (themeDirty != 0L) {
         boolean darkMode = AppConfig.isDarkMode;
         if (themeDirty != 0L) {
            dirtyFlags |= darkMode ? 20L : 10L;
         }

         // With bit 1 set, dark mode picks one pair of colors and light mode the other; the zeros
         // in the else branch are never applied, because the block below also needs bit 1.
         separatorColor = darkMode ? -8947849 : 855638016;
         rootColor = darkMode ? -14540254 : -1;
      } else {
         separatorColor = 0;
         rootColor = 0;
      }

      if ((dirtyFlags & 1L) != 0L) {
         // The discount layout gets the same color in both modes, while the root and separator
         // take the colors chosen above.
         ViewStyles.setPressableBackground(this.discountLayout, 528969469, 0, 0, 0, 0.0F, 4, 0, 0, 0, 0, 0, 0, null);
         ViewStyles.setPressableBackground(this.rootLayout, rootColor, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
         ViewStyles.setPressableBackground(this.separatorView, separatorColor, 0, 0, 0, 0.0F, 6, 0, 0, 0, 0, 0, 0, null);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // This overwrites the flags rather than OR-ing them, leaving only bit 1 set before the
         // rebind is scheduled.
         this.episodeListDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No field is observed, so no change notice ever marks this binding dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      // Every variable ID is reported as handled, and the value is ignored.
      return true;
   }
}
