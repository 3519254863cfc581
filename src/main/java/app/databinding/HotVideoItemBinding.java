/*
 * Abstract holder for a hot-video item layout. Eight views come in through the constructor and
 * five more are looked up by id on the root. setHotVideo is left to subclasses to bind a
 * HotVideoBean.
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

public abstract class HotVideoItemBinding extends ViewDataBinding {
    /**
     * These five are found with findViewById rather than passed in, so each one is null when the
     * layout has no view with that id.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentView2;
    public final android.widget.TextView videoTitle;
    public final android.widget.ImageView coverView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentView;
    public final android.widget.TextView rankText;

    // views
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;
    // variables
    public HotVideoBean mHotVideo;

    public HotVideoItemBinding(DataBindingComponent bindingComponent, View root, ImageView coverImage
            , ImageView badgeImage, ImageView iconImage, TextView titleText, TextView countText
            , ConstraintLayout rootLayout, TextView nameText, TextView timeText) {
        // The 0 means this binding reserves no local field ids, since it observes nothing of its
        // own.
        super(bindingComponent, root, 0);
        this.contentView2 = root.findViewById(com.alrera.kalostv.R.id.contentView2);
        this.videoTitle = root.findViewById(com.alrera.kalostv.R.id.videoTitle);
        this.coverView = root.findViewById(com.alrera.kalostv.R.id.coverView);
        this.contentView = root.findViewById(com.alrera.kalostv.R.id.contentView);
        this.rankText = root.findViewById(com.alrera.kalostv.R.id.rankText);
        this.coverImage = coverImage;

        this.badgeImage = badgeImage;

        this.iconImage = iconImage;

        this.titleText = titleText;

        this.countText = countText;

        this.rootLayout = rootLayout;

        this.nameText = nameText;

        this.timeText = timeText;
    }

    /**
     * The parameter is marked nullable, so implementations must accept null.
     */
    public abstract void setHotVideo(@Nullable HotVideoBean HotVideo);
}
