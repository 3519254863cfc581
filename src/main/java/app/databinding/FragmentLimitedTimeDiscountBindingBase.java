/*
 * Declares the seven views of a limited-time discount layout. It also holds three variables: an
 * episode bean, a countdown view model and a close callback. A concrete binding sets these through
 * the abstract setters and reads them when it binds and handles clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favorite.CountdownViewModel;
import app.favorite.LimitedTimeDiscountFragment;

import com.alrera.kalostv.pojo.video.EpisodeFavBean;

public abstract class FragmentLimitedTimeDiscountBindingBase extends ViewDataBinding{

    /**
     * Public and non-final, because a subclass setter assigns these; this class itself never reads
     * them.
     */
    public EpisodeFavBean episodeFav;

    public CountdownViewModel viewModel;

    public LimitedTimeDiscountFragment.DiscountTimerCallback closeHandler;

    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView pointText2;
    @NonNull
    public final TextView pointText1;
    @NonNull
    public final TextView limitTimeText;
    @NonNull
    public final TextView offText;

    public FragmentLimitedTimeDiscountBindingBase(DataBindingComponent bindingComponent, View root, ImageView arrowIcon, ImageView closeIcon, ImageView coverImage, TextView pointText2, TextView pointText1, TextView limitTimeText, TextView offText) {
        // The 3 is the number of observable fields this binding can track.
        // LimitedTimeDiscountBinding uses slots 0 to 2 for its second, minute and hour texts.
        super(bindingComponent, root, 3);
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.coverImage = coverImage;
        this.pointText2 = pointText2;
        this.pointText1 = pointText1;
        this.limitTimeText = limitTimeText;
        this.offText = offText;
    }

    public abstract void setEpisodeFav(@Nullable EpisodeFavBean episodeFavBean);

    public abstract void setViewModel(@Nullable CountdownViewModel countdownViewModel);

    public abstract void setCloseHandler(@Nullable LimitedTimeDiscountFragment.DiscountTimerCallback discountTimerCallback);
}
