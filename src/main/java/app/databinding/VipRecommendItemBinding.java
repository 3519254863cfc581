/*
 * Concrete binding for a recommended-video item: it draws a cover image, an episode label and the
 * video name from vipVideo, and shows or hides three views by dataLevel. setVariable stores either
 * variable, sets its dirty bit (1 for the video, 2 for the level) and requests a rebind;
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under the lock, then
 * recomputes each group whose mask (5 for the video, 6 for the level) meets the flags. Bits 2048
 * and 4096 are added during the pass to choose the regular or the trailer label.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.VipRecommendVideo;

import app.ui.resource.DrawableUtils;
import app.util.StringConcat;

public final class VipRecommendItemBinding extends VipRecommendBinding {
   public long dirtyFlags = -1L;

   public VipRecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots with no id index: the root sits at slot 0 and six views at slots 1 to 6.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
   }

   private VipRecommendItemBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
      super(component, root, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (View)bindings[4], (View)bindings[5], (View)bindings[6]);
      this.coverImage.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.nameText.setTag((Object)null);
      this.priceText.setTag((Object)null);
      this.dividerView.setTag((Object)null);
      this.contentView.setTag((Object)null);
      this.overlayView.setTag((Object)null);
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

      VipRecommendVideo vipVideo = this.vipVideo;
      Integer dataLevel = this.dataLevel;
      long videoDirty = dirtyFlags & 5L;
      int sortId;
      boolean isTrailer;
      int episodeVisibility;
      String videoName;
      String coverUrl;
      if (videoDirty != 0L) {
         if (vipVideo != null) {
            sortId = vipVideo.getSortId();
            videoName = vipVideo.getVideoName();
            coverUrl = vipVideo.getImg();
         } else {
            // A null video counts as sort id 0, so the label is made invisible and the cover and
            // name are bound to null.
            sortId = 0;
            videoName = null;
            coverUrl = null;
         }

         // sort ids from 10000 up are shown as trailers
         isTrailer = sortId >= 10000;
         boolean hasSortId = sortId > 0;
         if (videoDirty != 0L) {
            if (isTrailer) {
               dirtyFlags |= 4096L;
            } else {
               dirtyFlags |= 2048L;
            }
         }

         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= hasSortId ? 16L : 8L;
         }

         // 0 is View.VISIBLE and 4 is View.INVISIBLE: a sort id of 0 or below hides the label but
         // keeps its space.
         episodeVisibility = hasSortId ? 0 : 4;
      } else {
         sortId = 0;
         isTrailer = false;
         episodeVisibility = 0;
         videoName = null;
         coverUrl = null;
      }

      long levelDirty = dirtyFlags & 6L;
      int overlayVisibility;
      int dividerVisibility;
      int contentVisibility;
      if (levelDirty != 0L) {
         // A null level unboxes to 0, which shows the overlay, hides the content and leaves the
         // divider visible.
         int level = ViewDataBinding.safeUnbox(dataLevel);
         boolean isLevelZero = level == 0;
         boolean isLevelTwo = level == 2;
         boolean isLevelOne = level == 1;
         if (levelDirty != 0L) {
            dirtyFlags |= isLevelZero ? 256L : 128L;
         }

         if ((dirtyFlags & 6L) != 0L) {
            dirtyFlags |= isLevelTwo ? 1024L : 512L;
         }

         if ((dirtyFlags & 6L) != 0L) {
            dirtyFlags |= isLevelOne ? 64L : 32L;
         }

         // Each view follows one level: the overlay shows only at 0, the content only at 1, and
         // the divider hides only at 2; level 1 gives overlay invisible, divider and content
         // visible.
         overlayVisibility = isLevelZero ? 0 : 4;
         dividerVisibility = isLevelTwo ? 4 : 0;
         contentVisibility = isLevelOne ? 0 : 4;
      } else {
         contentVisibility = 0;
         overlayVisibility = 0;
         dividerVisibility = 0;
      }

      // bits 2048/4096 pick the regular episode label or the trailer label
      String videoNum;
      String trailerText;
      if ((6144L & dirtyFlags) != 0L) {
         // A null video gives "0"; for sort id 10003 and count 40 the trailer label is the episode
         // string, a colon, the trailer string, "/" and 40.
         videoNum = String.valueOf(ViewDataBinding.safeUnbox(vipVideo != null ? vipVideo.getVideoNum() : null));
         if ((dirtyFlags & 4096L) != 0L) {
            trailerText = this.nameText.getResources().getString(R.string.video_episode_simplified) + ":"
                  + this.nameText.getResources().getString(R.string.trailer) + "/" + videoNum;
         } else {
            trailerText = null;
         }
      } else {
         videoNum = null;
         trailerText = null;
      }

      // Built only under bit 2048: for sort id 3 and count 40 it joins the episode string and
      // ":3", then "/" and 40, through StringConcat.concat.
      String episodeText = (dirtyFlags & 2048L) != 0L
            ? StringConcat.concat(StringConcat.concat(this.nameText.getResources()
            .getString(R.string.video_episode_simplified) + ":" + sortId, "/"), videoNum) : null;
      long bindDirty = dirtyFlags & 5L;
      if (bindDirty != 0L) {
         // A trailer id swaps in the trailer label; without bit 1 or 4 the label is cleared, and
         // the binding step below is skipped anyway.
         if (isTrailer) {
            episodeText = trailerText;
         }
      } else {
         episodeText = null;
      }

      if (bindDirty != 0L) {
         ImageView coverView = this.coverImage;
         // Passes the placeholder drawable resolved from the cover's context; a null video passes
         // a null URL.
         ImageLoader2.loadImageWithOptions(coverView, coverUrl,
               DrawableUtils.resolveDrawable(coverView.getContext(), R.drawable.placeholder), 4, false);
         TextSetter.setText(this.nameText, episodeText);
         this.nameText.setVisibility(episodeVisibility);
         TextSetter.setText(this.priceText, videoName);
      }

      if ((dirtyFlags & 6L) != 0L) {
         this.dividerView.setVisibility(dividerVisibility);
         this.contentView.setVisibility(contentVisibility);
         this.overlayView.setVisibility(overlayVisibility);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 falls inside both the 5 and 6 masks, so one call recomputes every view.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variableValue) {
      if (37 == variableId) {
         this.vipVideo = (VipRecommendVideo)variableValue;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }
         // Only the video group is marked dirty; the views change on the next executeBindings, not
         // in this call.
         this.notifyPropertyChanged(37);
         this.requestRebind();
         return true;
      }
      if (52 == variableId) {
         this.dataLevel = (Integer)variableValue;
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }
         this.notifyPropertyChanged(52);
         this.requestRebind();
         return true;
      }
      // Unknown ids return false and leave the flags untouched.
      return false;
   }
}
