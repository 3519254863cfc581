/*
 * Holds the views of the subscribe info layout for a data-binding subclass, which supplies the
 * setter for the user's subscription data; the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import com.alrera.kalostv.widget.GradientTextView;

/**
 * Views of the subscribe info layout. Subclasses implement setUserSubscribeInfo, and userInfo is
 * the field that setter targets. Nothing in this class assigns userInfo.
 */
public abstract class SubscribeInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final View divider;
    @NonNull
    public final GradientTextView tvAmount;
    @NonNull
    public final GradientTextView tvBonus;
    @NonNull
    public final GradientTextView tvButton;
    @NonNull
    public final GradientTextView tvCount;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVipDays;
    public UserSubscribeInfoBean userInfo;

    /**
     * Arguments come in layout order, not field order, and several share a type (four
     * GradientTextViews, three TextViews), so passing them in the wrong order still compiles but
     * binds the wrong view.
     */
    public SubscribeInfoBinding(androidx.databinding.DataBindingComponent component, View root, TextView tvTitle, ImageView ivAvatar, TextView tvDesc, TextView tvVipDays, View divider, GradientTextView tvBonus, GradientTextView tvAmount, GradientTextView tvCount, GradientTextView tvButton) {
        // The 1 reserves one slot for an observable field that a subclass can watch.
        super(component, root, 1);
        this.ivAvatar = ivAvatar;
        this.divider = divider;
        this.tvAmount = tvAmount;
        this.tvBonus = tvBonus;
        this.tvButton = tvButton;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvVipDays = tvVipDays;
    }

    public abstract void setUserSubscribeInfo(@Nullable UserSubscribeInfoBean userInfo);
}
