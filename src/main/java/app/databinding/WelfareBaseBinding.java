package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.welfare.CheckinDialogFragment;

import welfare.CheckinDialogViewModel;

/**
 * Base of WelfareCheckinBinding (dialog_checkin, the daily check-in dialog): its views, the view
 * model (vm) and the click callback (click) the dialog sets.
 */
public abstract class WelfareBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageView coverImage;
    @Nullable
    public CheckinDialogViewModel welfareData;
    @Nullable
    public CheckinDialogFragment.CheckinCallback welfareHandler;

    public WelfareBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView closeImage, RecyclerView recyclerView, RelativeLayout container, TextView priceText, TextView subtitleText, TextView tipText, ImageView coverImage) {
        super(bindingComponent, root, 3);
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.container = container;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.coverImage = coverImage;
    }

    public abstract void setVm(@Nullable CheckinDialogViewModel welfareData);

    public abstract void setClick(@Nullable CheckinDialogFragment.CheckinCallback welfareHandler);
}
