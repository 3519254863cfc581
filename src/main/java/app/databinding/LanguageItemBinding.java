/*
 * Declares an abstract binding for a language row: the constructor stores the divider, icon, two
 * text views and container that a subclass passes in, and the language variable is set through the
 * abstract setLanguage.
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

import com.alrera.kalostv.pojo.LanguageBean;

public abstract class LanguageItemBinding extends ViewDataBinding {
   @NonNull
   public final View dividerView;
   @NonNull
   public final ImageView iconView;
   public LanguageBean language;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;

   public LanguageItemBinding(DataBindingComponent _bindingComponent, View _root, View dividerView, ImageView iconView, TextView titleText, TextView subtitleText, ConstraintLayout container) {
      // The 1 reserves one observable-field slot, unlike the zero used by the other abstract
      // bindings here, so a subclass can watch one observable for changes.
      super(_bindingComponent, _root, 1);
      this.dividerView = dividerView;
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.container = container;
   }

   public abstract void setLanguage(@Nullable LanguageBean var1);
}
