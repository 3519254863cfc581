/*
 * An abstract data-binding base for a video history row. The constructor stores nine views: a
 * check box, four icons and four text views. It also reserves two observable-field slots. The
 * bound VideoHistoryBean is left to a subclass through the abstract setVideo.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public abstract class ItemVideoHistoryNewBindingBase extends ViewDataBinding {

    /**
     * Views are stored in the order the subclass passes them; which layout slot each comes from is
     * decided by the subclass's mapping.
     */
    public ItemVideoHistoryNewBindingBase(DataBindingComponent _bindingComponent, View _root, CheckBox checkBox, ImageView coverImage, ImageView arrowIcon, ImageView moreIcon, ImageView stateIcon, TextView titleText, TextView timeText, TextView descText, TextView durationText) {
        // The 2 is the number of observable fields a subclass may register for change tracking.
        super(_bindingComponent, _root, 2);
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.arrowIcon = arrowIcon;
        this.moreIcon = moreIcon;
        this.stateIcon = stateIcon;
        this.titleText = titleText;
        this.timeText = timeText;
        this.descText = descText;
        this.durationText = durationText;
    }

    /**
     * Nothing in this base assigns or reads it; setVideo is the entry point a subclass implements
     * to fill it.
     */
    public VideoHistoryBean mVideo;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView stateIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView durationText;

    /**
     * Any implementation must accept null, as the annotation allows.
     */
    public abstract void setVideo(@Nullable VideoHistoryBean video);

}
