/*
 * An abstract binding for a hot-video list item. It holds the cover image, title, duration text
 * and container, plus the HotVideoBean that subclasses bind through setHotVideo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.HotVideoBean;

public abstract class ItemHomeHotVideoOldBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView duration;

  public HotVideoBean hotVideo;

  /**
   * The arguments come root first and binding component last, and the views come in cover, title,
   * duration, container order; subclasses must pass them in exactly that order.
   */
  public ItemHomeHotVideoOldBindingBase(View root, ImageView cover, TextView title, TextView duration, ConstraintLayout container, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, root, 0);
    this.cover = cover;
    this.title = title;
    this.container = container;
    this.duration = duration;
  }

  /**
   * The nullable parameter means subclasses must handle the case where no video is set.
   */
  public abstract void setHotVideo(@Nullable HotVideoBean hotVideo);
}
