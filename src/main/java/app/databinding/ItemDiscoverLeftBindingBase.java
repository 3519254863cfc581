/*
 * Abstract binding that holds the four views of a discover list item, handed in by a subclass
 * constructor, plus a field for the DiscoverBean the item shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public abstract class ItemDiscoverLeftBindingBase extends ViewDataBinding {

    @NonNull
    public final TouchMaskConstraintLayout touchMaskLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView subtitleText;

    /**
     * Starts null; nothing in this class assigns it.
     */
    public DiscoverBean mDiscoverBean;

    public ItemDiscoverLeftBindingBase(DataBindingComponent bindingComponent, View root, TouchMaskConstraintLayout touchMaskLayout, TextView titleText, ShapeableImageView avatarImage, TextView subtitleText) {
        // Zero is the count of observable fields this binding tracks.
        super(bindingComponent, root, 0);
        this.touchMaskLayout = touchMaskLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
    }
}
