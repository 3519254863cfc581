/*
 * Abstract base for check-in dialog bindings that holds seven view references and two bindable
 * variables, the check-in view model and its callback. Subclasses store the variables through the
 * two abstract setters. Passing 3 to the ViewDataBinding constructor sets the number of local
 * observable fields the binding can track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.welfare.CheckinDialogFragment;

import welfare.CheckinDialogViewModel;

public abstract class WelfareBaseBinding2 extends ViewDataBinding {

    /**
     * Both variables are public and non-final, so subclasses can assign them from their setters.
     */
    public CheckinDialogViewModel welfareData;
    public CheckinDialogFragment.CheckinCallback welfareHandler;
    public final ImageView closeImage;
    public final RecyclerView recyclerView;
    public final RelativeLayout container;
    public final TextView tipText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final ImageView coverImage;

    /**
     * Views are stored in parameter order, and none of them is checked for null here.
     */
    public WelfareBaseBinding2(DataBindingComponent component, View root, ImageView closeImage, RecyclerView recyclerView, RelativeLayout container, TextView tipText, TextView subtitleText, TextView priceText, ImageView coverImage) {
        super(component, root, 3);
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.container = container;
        this.tipText = tipText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.coverImage = coverImage;
    }

    public abstract void setWelfareData(@Nullable CheckinDialogViewModel welfareData);

    public abstract void setWelfareHandler(@Nullable CheckinDialogFragment.CheckinCallback handler);
}
