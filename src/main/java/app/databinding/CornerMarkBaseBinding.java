/*
 * Abstract data-binding base for a corner-mark layout. A generated subclass passes in the
 * constraint layout and its title and value text views, and implements setCornerData to take a
 * dialog holder. The class keeps two holder fields, cornerData and cornerMark, and declares a
 * setter only for cornerData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.PaymentConfirmDialog;

public abstract class CornerMarkBaseBinding extends ViewDataBinding {
    public PaymentConfirmDialog.Holder cornerData;

    @NonNull
    public final ConstraintLayout cornerMarkLayout;

    @NonNull
    public final TextView cornerMarkTitle;

    @NonNull
    public final TextView cornerMarkValue;

    /** The dialog's holder (variable 55), read when a click arrives. */
    @Nullable
    public PaymentConfirmDialog.Holder cornerMark;

    public CornerMarkBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout cornerMarkLayout, TextView cornerMarkTitle, TextView cornerMarkValue) {
        // Zero local observable fields, so this binding registers no field-change listeners.
        super(bindingComponent, root, 0);
        this.cornerMarkLayout = cornerMarkLayout;
        this.cornerMarkTitle = cornerMarkTitle;
        this.cornerMarkValue = cornerMarkValue;
    }

    public abstract void setCornerData(@Nullable PaymentConfirmDialog.Holder cornerData);
}
