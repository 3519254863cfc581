/*
 * Abstract data-binding base for a video card. The constructor stores the container, thumbnail,
 * corner icon, player view, card view, subtitle view and the included CornerMarkBinding, while the
 * CornerMark field sits beside an abstract setter that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.widget.SubtitleTextView;

public abstract class VideoCardBinding extends ViewDataBinding {

    @NonNull
    public final CornerMarkBinding controlsBinding;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public CornerMark cornerMark;
    @NonNull
    public final ImageView cornerIcon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final PlayVideoView videoView;
    @NonNull
    public final SubtitleTextView subtitle;
    @NonNull
    public final CardView cardView;

    public VideoCardBinding(DataBindingComponent  bindingComponent, View  root,
                               ConstraintLayout container, ImageView thumbnail, ImageView cornerIcon,
                               CornerMarkBinding controlsBinding, PlayVideoView videoView, CardView cardView,
                               SubtitleTextView subtitle) {
        // Reserves one local field id for change tracking in the subclass.
        super(bindingComponent, root, 1);
        this.subtitle = subtitle;
        this.container = container;
        this.thumbnail = thumbnail;
        this.cornerIcon = cornerIcon;
        this.videoView = videoView;
        this.controlsBinding = controlsBinding;
        this.cardView = cardView;

    }

    /**
     * The subclass implementation decides how a new corner mark is stored and what gets rebound.
     */
    public abstract void setCornerMark(@Nullable CornerMark cornerMark);

}
