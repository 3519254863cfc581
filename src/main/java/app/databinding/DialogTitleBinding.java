/*
 * Abstract binding base for a dialog title layout that keeps the frame container, the constraint
 * container and the title text view as final fields from its constructor. It also exposes a
 * handler field of the birthday dialog's callback type; the 0 passed to the base means no observed
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.common.BirthdayDialog;

public abstract class DialogTitleBinding extends ViewDataBinding {
    
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Public, and neither written nor read in this class.
     */
    public BirthdayDialog.MixedCallbacks mHandler;
    
    @NonNull
    public final ConstraintLayout constraintContainer;

    
    @NonNull
    public final TextView titleText;
  public DialogTitleBinding(DataBindingComponent component, View view,
        FrameLayout frameLayout,
        ConstraintLayout constraintLayout,
        TextView textView
    ) {
        super(component, view, 0);
        this.frameContainer = frameLayout;
        this.constraintContainer = constraintLayout;
        this.titleText = textView;
    }
}
