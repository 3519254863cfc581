/*
 * Abstract binding base for a subscription row. It holds eight text views, an avatar image and an
 * overlay view, plus a UserSubscribeInfoBean variable that subclasses set through
 * setSubscribeInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.UserSubscribeInfoBean;

public abstract class UserSubscribeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView expireText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView renewText;

    @NonNull
    public final TextView statusText;

    /**
     * Holds the bean the row displays and stays null until assigned.
     */
    public UserSubscribeInfoBean subscribeInfo;

    public UserSubscribeItemBinding(DataBindingComponent bindingComponent, View view, TextView dynamicText, TextView webSiteText, TextView regionText, TextView companyText, ImageView propertyImage, TextView certificateText, TextView serviceText, TextView hintText, TextView faqText, View overlayView) {
        // Reserves one observable-field slot. Arguments map by position, not by parameter name:
        // the seventh fills hintText, the eighth (named hintText) fills actionText, and the fifth
        // is the avatar image.
        super(bindingComponent, view, 1);
        this.nameText = dynamicText;
        this.expireText = webSiteText;
        this.priceText = regionText;
        this.countText = companyText;
        this.avatarImage = propertyImage;
        this.statusText = certificateText;
        this.hintText = serviceText;
        this.actionText = hintText;
        this.renewText = faqText;
        this.overlayView = overlayView;
    }

    public abstract void setSubscribeInfo(@Nullable UserSubscribeInfoBean subscribeInfo);
}
