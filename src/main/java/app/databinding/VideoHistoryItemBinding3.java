/*
 * Abstract holder for a video history item with thumbnail, poster and avatar images and a time
 * text view. Subclasses bind a VideoHistoryBean through setVideoHistory.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public abstract class VideoHistoryItemBinding3 extends ViewDataBinding {

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView posterView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView timeView;

  /**
   * Not assigned here, so it stays null until other code sets it.
   */
  public VideoHistoryBean videoHistory;

  /**
   * The image views come in thumbnail, poster, avatar order, then the time view, and callers must
   * pass them that way.
   */
  public VideoHistoryItemBinding3(DataBindingComponent bindingComponent, View _root,
      ImageView thumbnailView, ImageView posterView, ImageView avatarView, TextView timeView) {
    // Zero observable local fields.
    super(bindingComponent, _root, 0);
    this.thumbnailView = thumbnailView;
    this.posterView = posterView;
    this.avatarView = avatarView;
    this.timeView = timeView;
  }

  public abstract void setVideoHistory(@Nullable VideoHistoryBean videoHistory);
}
