package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.widget.BlurView;
import com.alrera.kalostv.widget.SubtitleTextView;

import app.ui.util.BindingAdapters;

/**
 * Binding for the short video player layout. Its only bound variable is selected, which switches
 * between the progress row and the speed row. Dirty bits: 1 means selected changed, 2 means a full
 * rebind.
 */
public final class ItemTikTokBinding extends ItemTikTokBindingBase {
   @Nullable
   public static final SparseIntArray videoPlayerIndexMap = new SparseIntArray();
   public long videoPlayerDirtyFlags;

   static {
      // Ids fill slots 5 to 56 of the bindings array. Slots 0 to 4 are not listed here;
      // mapBindings fills them from the tagged views of the layout. A new id needs a slot below
      // the count passed to mapBindings.
      videoPlayerIndexMap.put(R.id.idExoPlayerVIew, 5);
      videoPlayerIndexMap.put(R.id.subtitleTextView, 6);
      videoPlayerIndexMap.put(R.id.warm, 7);
      videoPlayerIndexMap.put(R.id.warm_title, 8);
      videoPlayerIndexMap.put(R.id.warm_tv, 9);
      videoPlayerIndexMap.put(R.id.video_watermark, 10);
      videoPlayerIndexMap.put(R.id.ivThumb, 11);
      videoPlayerIndexMap.put(R.id.ivThumbImg, 12);
      videoPlayerIndexMap.put(R.id.ivThumb_watermark, 13);
      videoPlayerIndexMap.put(R.id.layout_error, 14);
      videoPlayerIndexMap.put(R.id.ivIcon, 15);
      videoPlayerIndexMap.put(R.id.tvAlert, 16);
      videoPlayerIndexMap.put(R.id.tvRetry, 17);
      videoPlayerIndexMap.put(R.id.clUI, 18);
      videoPlayerIndexMap.put(R.id.ivCollect, 19);
      videoPlayerIndexMap.put(R.id.tvCollect, 20);
      videoPlayerIndexMap.put(R.id.animate, 21);
      videoPlayerIndexMap.put(R.id.ivLike, 22);
      videoPlayerIndexMap.put(R.id.tvLike, 23);
      videoPlayerIndexMap.put(R.id.animateLike, 24);
      videoPlayerIndexMap.put(R.id.ivEpisode, 25);
      videoPlayerIndexMap.put(R.id.share, 26);
      videoPlayerIndexMap.put(R.id.tv_share, 27);
      videoPlayerIndexMap.put(R.id.ivPlay, 28);
      videoPlayerIndexMap.put(R.id.ivPlayOrPause, 29);
      videoPlayerIndexMap.put(R.id.blurview, 30);
      videoPlayerIndexMap.put(R.id.progress_show, 31);
      videoPlayerIndexMap.put(R.id.cur_time, 32);
      videoPlayerIndexMap.put(R.id.all_time, 33);
      videoPlayerIndexMap.put(R.id.popup_container, 34);
      videoPlayerIndexMap.put(R.id.group_warm, 35);
      videoPlayerIndexMap.put(R.id.bg_warm_float, 36);
      videoPlayerIndexMap.put(R.id.warm_icon, 37);
      videoPlayerIndexMap.put(R.id.toast_text, 38);
      videoPlayerIndexMap.put(R.id.video_info_layout, 39);
      videoPlayerIndexMap.put(R.id.iv_video_cover, 40);
      videoPlayerIndexMap.put(R.id.tv_video_title, 41);
      videoPlayerIndexMap.put(R.id.iv_video_arrow, 42);
      videoPlayerIndexMap.put(R.id.tv_video_desc, 43);
      videoPlayerIndexMap.put(R.id.progress_loading_1, 44);
      videoPlayerIndexMap.put(R.id.seekBar_1, 45);
      videoPlayerIndexMap.put(R.id.go_to_sub, 46);
      videoPlayerIndexMap.put(R.id.image_sub_video_bottom, 47);
      videoPlayerIndexMap.put(R.id.tv_item, 48);
      videoPlayerIndexMap.put(R.id.standard_sub, 49);
      videoPlayerIndexMap.put(R.id.iv_vip, 50);
      videoPlayerIndexMap.put(R.id.play_pause, 51);
      videoPlayerIndexMap.put(R.id.progress_loading, 52);
      videoPlayerIndexMap.put(R.id.seekBar, 53);
      videoPlayerIndexMap.put(R.id.speed_text, 54);
      videoPlayerIndexMap.put(R.id.tvCurTime, 55);
      videoPlayerIndexMap.put(R.id.tvTotalTime, 56);
   }

   public ItemTikTokBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 57 is the array size, one more than the highest slot, 56.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, null, videoPlayerIndexMap));
   }

   private ItemTikTokBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      // Each cast checks the view type at its slot. A layout change that alters a view type fails
      // here with a ClassCastException.
      super(bindingComponent, root, (TextView)bindings[33], (LottieAnimationView)bindings[24], (View)bindings[36], (BlurView)bindings[30], (ConstraintLayout)bindings[18], (ConstraintLayout)bindings[0], (TextView)bindings[32], (Group)bindings[35], (PlayVideoView)bindings[5], (ImageView)bindings[19], (ImageView)bindings[15], (ImageView)bindings[22], (LinearLayout)bindings[28], (ImageView)bindings[29], (ConstraintLayout)bindings[11], (ImageView)bindings[12], (ImageView)bindings[50], (ConstraintLayout)bindings[14], (ImageView)bindings[51], (FrameLayout)bindings[34], (ConstraintLayout)bindings[4], (ConstraintLayout)bindings[1], (LottieAnimationView)bindings[52], (LottieAnimationView)bindings[44], (ConstraintLayout)bindings[31], (ConstraintLayout)bindings[2], (SeekBar)bindings[53], (SeekBar)bindings[45], (TextView)bindings[54], (TextView)bindings[3], (TextView)bindings[49], (SubtitleTextView)bindings[6], (TextView)bindings[38], (TextView)bindings[16], (TextView)bindings[20], (TextView)bindings[55], (TextView)bindings[48], (TextView)bindings[23], (TextView)bindings[56], (ConstraintLayout)bindings[39], (ImageView)bindings[10], (ConstraintLayout)bindings[7], (TextView)bindings[8], (TextView)bindings[9]);
      // All bits are set until invalidateAll below narrows them to the full-rebind bit.
      this.videoPlayerDirtyFlags = -1L;
      // Type checks for views the base binding does not keep.
      LottieAnimationView animateView = (LottieAnimationView)bindings[21];
      ConstraintLayout goToSubLayout = (ConstraintLayout)bindings[46];
      ImageView subVideoBottomImage = (ImageView)bindings[47];
      TextView episodeView = (TextView)bindings[25];
      ImageView thumbWatermarkImage = (ImageView)bindings[13];
      ImageView videoArrowImage = (ImageView)bindings[42];
      ImageView videoCoverImage = (ImageView)bindings[40];
      ImageView shareImage = (ImageView)bindings[26];
      TextView retryView = (TextView)bindings[17];
      TextView shareTextView = (TextView)bindings[27];
      TextView videoDescView = (TextView)bindings[43];
      TextView videoTitleView = (TextView)bindings[41];
      ImageView warmIconImage = (ImageView)bindings[37];
      // The tagged views have their binding tags cleared once mapped; setRootTag then tags the
      // root.
      this.layoutMain.setTag((Object)null);
      this.layoutProgress.setTag((Object)null);
      this.layoutSpeed.setTag((Object)null);
      this.layoutDanmaku.setTag((Object)null);
      this.tvDuration.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.videoPlayerDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock the setters use. A setter that runs during
      // this pass marks its bit for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.videoPlayerDirtyFlags;
         this.videoPlayerDirtyFlags = 0L;
      }

      Boolean selected = this.selected;
      long selectedDirty = dirtyFlags & 3L;
      int progressVisibility = 0;
      int speedVisibility;
      if (selectedDirty != 0L) {
         // A null selected unboxes to false.
         boolean isSelected = ViewDataBinding.safeUnbox(selected);
         if (selectedDirty != 0L) {
            dirtyFlags |= isSelected ? 40L : 20L;
         }

         // When selected, the speed row is VISIBLE (0) and the progress row is GONE (8). Otherwise
         // the speed row is GONE and the progress row is VISIBLE.
         speedVisibility = isSelected ? 0 : 8;
         if (isSelected) {
            progressVisibility = 8;
         }
      } else {
         speedVisibility = 0;
      }

      // Both rows are written only when selected changed or on a full rebind.
      if ((3L & dirtyFlags) != 0L) {
         this.layoutProgress.setVisibility(progressVisibility);
         this.layoutSpeed.setVisibility(speedVisibility);
      }

      // These shape backgrounds take only constant arguments, so they are applied only on a full
      // rebind.
      if ((dirtyFlags & 2L) != 0L) {
         app.ui.util.ViewStyles.setPressableBackground(this.layoutDanmaku, -14737628, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
         app.ui.util.ViewStyles.setPressableBackground(this.tvDuration, -14737628, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 alone marks a full rebind. It also matches the 3L mask, so both visibilities are
         // re-applied.
         this.videoPlayerDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setSelected(@Nullable Boolean selected) {
      // The field is stored before the bit is set, so the next executeBindings reads the new
      // value.
      this.selected = selected;
      synchronized(this) {
         this.videoPlayerDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(35);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      // Only variable id 35 is accepted. Any other id returns false.
      if (35 == variableId) {
         this.setSelected((Boolean)value);
         return true;
      } else {
         return false;
      }
   }
}
