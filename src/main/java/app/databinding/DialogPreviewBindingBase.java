/*
 * Abstract binding holder for a preview dialog layout. Its icon, card container, title and
 * description views are set once by the constructor as final fields, and a listener variable is
 * left for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.MessagePreviewDialog;

public abstract class DialogPreviewBindingBase extends ViewDataBinding {
  /**
   * Mutable and initially null; nothing in this class assigns it.
   */
  public MessagePreviewDialog.Listener mViewModel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  public DialogPreviewBindingBase(View root, ImageView iconImage, TextView titleText, TextView descText,
      ConstraintLayout cardLayout, DataBindingComponent bindingComponent) {
    // Passes zero local field slots, so this base tracks no observable objects.
    super(bindingComponent, root, 0);
    this.iconImage = iconImage;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.descText = descText;
  }

  public abstract void setItem(@Nullable MessagePreviewDialog.Listener viewModel);
}
