/*
 * Abstract binding for a layout holding cover, side-cover and thumbnail images, several text
 * views, a nested ConstraintLayout and a divider view. It also declares the data variables
 * rechargeGear, video and clickHandler. The constructor only stores the views it is given. Nothing
 * in this class reads or assigns the variables; they are public and non-final, and no setter is
 * declared for them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.SubscriptionExpiredDialog;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public abstract class HistoryRechargeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView fourthText;
    public SubscribeRechargeGearBean rechargeGear;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView thumbImage;
    /**
     * Public and mutable, like rechargeGear and clickHandler; no listener or dirty flag is tied to
     * any of them here.
     */
    public VideoHistoryBean video;
    @NonNull
    public final android.widget.ImageView sideCoverImage;
    public SubscriptionExpiredDialog.DetailClickHandler clickHandler;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final ConstraintLayout container;

    public HistoryRechargeBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView coverImage, android.widget.ImageView sideCoverImage, android.widget.ImageView thumbImage, android.widget.TextView nameText, android.widget.TextView authorText, android.widget.TextView titleText, android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText, android.widget.TextView fourthText, androidx.constraintlayout.widget.ConstraintLayout container, View divider) {
        // Passes 0 observable local fields, so ViewDataBinding sets up no field listeners for this
        // binding.
        super(dataBindingComponent, view, 0);
        // rootLayout comes from the constraintLayout argument, while container is a separate
        // ConstraintLayout passed further down the list; the two are distinct views.
        this.rootLayout = constraintLayout;
        this.coverImage = coverImage;
        this.sideCoverImage = sideCoverImage;
        this.thumbImage = thumbImage;
        this.nameText = nameText;
        this.authorText = authorText;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.container = container;
        this.divider = divider;
    }
}
