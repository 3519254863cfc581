/*
 * Base binding for a video history row. It holds the ten views passed in by the constructor as
 * final fields, plus a VideoHistoryBean. Subclasses provide setVideoHistory and the binding
 * passes.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public abstract class VideoHistoryItemBinding5 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * The only field that is not final: the views are fixed when the binding is built, while the
     * bean can be replaced.
     */
    public VideoHistoryBean videoHistory;

    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView thumbnail;

    public VideoHistoryItemBinding5(DataBindingComponent _bindingComponent, View _root,CheckBox checkBox, ImageView thumbnail
            , ImageView playIcon, ImageView moreIcon, ImageView statusIcon, View divider,
                                         ProgressBar progressBar , TextView titleText,
                                             TextView subtitleText, TextView durationText) {
        // 2 tells the base class to reserve two observable-field registrations, indices 0 and 1,
        // for subclasses.
        super(_bindingComponent, _root, 2);
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.moreIcon = moreIcon;
        this.statusIcon = statusIcon;
        this.divider = divider;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }


    /**
     * Subclasses decide how storing a new bean marks the bindings dirty and requests a rebind.
     */
    public abstract void setVideoHistory(@Nullable VideoHistoryBean historyBean);
}
