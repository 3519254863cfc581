/*
 * Abstract binding base for a user info dialog layout. It holds the dialog's views as final fields
 * and leaves binding a User to the subclass through setUser. Most views arrive as constructor
 * arguments, but rightInfo and titleText are looked up by id on the root view once the superclass
 * constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.User;

public abstract class DialogBindBindingBase extends ViewDataBinding {
    public final android.widget.TextView rightInfo;
    public final android.widget.TextView titleText;
  /**
   * Holds the currently bound user; it starts as null and this class never writes it.
   */
  public User mUser;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  public DialogBindBindingBase(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout infoLayout, TextView bioText, ImageView avatarImage,
      ImageView genderImage, ImageView levelImage, ImageView vipImage, LinearLayout tagLayout,
      ConstraintLayout rootLayout, TextView fansText, TextView followText, TextView nameText,
      TextView idText) {
    super(_bindingComponent, _root, 0);
        // findViewById returns null when the root has no view with this id, so these two fields
        // can be null even though the other views are marked NonNull.
        this.rightInfo = _root.findViewById(com.alrera.kalostv.R.id.rightInfo);
        this.titleText = _root.findViewById(com.alrera.kalostv.R.id.titleText);
    this.infoLayout = infoLayout;
    this.bioText = bioText;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.levelImage = levelImage;
    this.vipImage = vipImage;
    this.tagLayout = tagLayout;
    this.rootLayout = rootLayout;
    this.fansText = fansText;
    this.followText = followText;
    this.nameText = nameText;
    this.idText = idText;
  }

  /**
   * Each subclass decides how the user reaches the views; this base only declares the entry point,
   * and it accepts null.
   */
  public abstract void setUser(@Nullable User user);
}
