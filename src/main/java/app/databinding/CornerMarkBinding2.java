package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.home.DiscoverViewModel2;

public abstract class CornerMarkBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelView;
    /**
     * Public and non-final. Nothing here assigns it; the abstract setPopupEvent below is the only
     * declared way to set it.
     */
    public DiscoverViewModel2.RefreshAction popupEvent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueView;

    public CornerMarkBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.TextView labelView, android.widget.TextView valueView) {
        super(view, 0, dataBindingComponent);
        this.rootLayout = constraintLayout;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setPopupEvent(@Nullable DiscoverViewModel2.RefreshAction popupEvent);
}
