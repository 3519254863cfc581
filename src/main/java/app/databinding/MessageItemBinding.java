/*
 * Abstract binding holding six views and a message variable, with the views stored as given by the
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.MessageBean;

public abstract class MessageItemBinding extends ViewDataBinding {
  // variables
  public MessageBean mMessage;
  // views
  @NonNull
  public final ImageView ivLogo;
  @NonNull
  public final ConstraintLayout clSplash;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvSubtitle;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final View guideline;

    public MessageItemBinding(DataBindingComponent _bindingComponent, View _root
          , ImageView IvLogo
          , ConstraintLayout ClSplash
          , TextView TvTitle
          , TextView TvSubtitle
          , TextView TvHint
          , View Guideline
    ) {
        // The 0 reserves no observable local fields, so nothing in this class triggers rebinds by
        // itself.
        super(_bindingComponent, _root, 0);
                  this.ivLogo = IvLogo;
                  this.clSplash = ClSplash;
                  this.tvTitle = TvTitle;
                  this.tvSubtitle = TvSubtitle;
                  this.tvHint = TvHint;
                  this.guideline = Guideline;
    }

}
