package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.widget.BlurView;
import com.alrera.kalostv.widget.SubtitleTextView;

/**
 * Binding of layout/lite_layout_controller_ui (LiteControlVideoView's controls), with only view fields. executeBindings writes nothing to the views; it only clears the
 * dirty flag.
 */
public final class LiteItemTikTokBinding extends LiteLayoutControllerUiBindingBase {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array, using slots 1 to 40. Slot 0 is not
    // listed here; the constructor casts it to ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.idExoPlayerVIew, 1);
    sViewsWithIds.put(R.id.subtitleTextView, 2);
    sViewsWithIds.put(R.id.group_warm, 3);
    sViewsWithIds.put(R.id.bg_warm_float, 4);
    sViewsWithIds.put(R.id.warm_icon, 5);
    sViewsWithIds.put(R.id.toast_text, 6);
    sViewsWithIds.put(R.id.warm, 7);
    sViewsWithIds.put(R.id.warm_title, 8);
    sViewsWithIds.put(R.id.warm_tv, 9);
    sViewsWithIds.put(R.id.video_watermark, 10);
    sViewsWithIds.put(R.id.ivThumb, 11);
    sViewsWithIds.put(R.id.ivThumbImg, 12);
    sViewsWithIds.put(R.id.ivThumb_watermark, 13);
    sViewsWithIds.put(R.id.layout_error, 14);
    sViewsWithIds.put(R.id.ivIcon, 15);
    sViewsWithIds.put(R.id.tvAlert, 16);
    sViewsWithIds.put(R.id.tvRetry, 17);
    sViewsWithIds.put(R.id.clUI, 18);
    sViewsWithIds.put(R.id.ivLike, 19);
    sViewsWithIds.put(R.id.tvLike, 20);
    sViewsWithIds.put(R.id.animateLike, 21);
    sViewsWithIds.put(R.id.ivCollect, 22);
    sViewsWithIds.put(R.id.tvCollect, 23);
    sViewsWithIds.put(R.id.animate, 24);
    sViewsWithIds.put(R.id.ivEpisode, 25);
    sViewsWithIds.put(R.id.share, 26);
    sViewsWithIds.put(R.id.tv_share, 27);
    sViewsWithIds.put(R.id.ivPlay, 28);
    sViewsWithIds.put(R.id.ivPlayOrPause, 29);
    sViewsWithIds.put(R.id.blurview, 30);
    sViewsWithIds.put(R.id.progress_show, 31);
    sViewsWithIds.put(R.id.cur_time, 32);
    sViewsWithIds.put(R.id.all_time, 33);
    sViewsWithIds.put(R.id.progress_layout, 34);
    sViewsWithIds.put(R.id.play_pause, 35);
    sViewsWithIds.put(R.id.progress_loading, 36);
    sViewsWithIds.put(R.id.seekBar, 37);
    sViewsWithIds.put(R.id.speed_text, 38);
    sViewsWithIds.put(R.id.tvCurTime, 39);
    sViewsWithIds.put(R.id.tvTotalTime, 40);
  }

  public LiteItemTikTokBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 41 covers slots 0 to 40. Adding a view needs a new entry above, a larger count here, and a
    // new cast in the super call.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
  }

  private LiteItemTikTokBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The casts are checked at run time. An index that points at a view of another type throws
    // ClassCastException when the binding is created.
    super(bindingComponent, root, (TextView) bindings[33], (LottieAnimationView) bindings[21], (View) bindings[4], (BlurView) bindings[30], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[0], (TextView) bindings[32], (Group) bindings[3], (PlayVideoView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[35], (LinearLayout) bindings[28], (ImageView) bindings[29], (ConstraintLayout) bindings[11], (ImageView) bindings[22], (ConstraintLayout) bindings[14], (ImageView) bindings[19], (ConstraintLayout) bindings[34], (LottieAnimationView) bindings[36], (ConstraintLayout) bindings[31], (SeekBar) bindings[37], (TextView) bindings[38], (SubtitleTextView) bindings[2], (TextView) bindings[6], (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[39], (TextView) bindings[16], (TextView) bindings[40], (ConstraintLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
    this.clRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 1 only marks the binding as pending, so hasPendingBindings returns true until the next
        // executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
      // Returns true for every id without storing the value.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Like in PopupDialogBinding, this initializer runs before the constructor body, and
   * invalidateAll then sets the flag to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
