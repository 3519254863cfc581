/*
 * Declares an abstract binding for a page layout that keeps final references to the page's text,
 * image and plain views, plus two bindable variables, adEnabled and item, whose setters a subclass
 * must supply. A subclass constructor passes each view in; only errorView is looked up here, by id
 * under the root. The unlock-episodes getter and setter give adEnabled a second name: the setter
 * forwards to setAdEnabled, while the getter reads the field directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.FireflyTaskDialog;

public abstract class ChargePageBinding extends ViewDataBinding {
    public final android.widget.TextView errorView;
   public Boolean adEnabled;
   @NonNull
   public final View badgeView;
   @NonNull
   public final TextView countText;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView durationText;
   @NonNull
   public final View footer;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final View separator;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView tagText;
   @NonNull
   public final ImageView thumbView;
   @NonNull
   public final TextView titleText;
   public FireflyTaskDialog.TaskDialogStub item;

   public ChargePageBinding(DataBindingComponent _bindingComponent, View _root, ImageView thumbView, TextView titleText, View divider, TextView subtitleText, TextView priceText, View badgeView, TextView nameText, TextView countText, TextView durationText, TextView tagText, TextView descriptionText, View separator, View footer) {
      // The 0 is the number of observable fields this binding tracks, so no field-change callbacks
      // are expected.
      super(_bindingComponent, _root, 0);
        // Found by id rather than passed in, and not marked non-null, so it holds null when the
        // root has no view with that id.
        this.errorView = _root.findViewById(com.alrera.kalostv.R.id.errorView);
      this.thumbView = thumbView;
      this.titleText = titleText;
      this.divider = divider;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.badgeView = badgeView;
      this.nameText = nameText;
      this.countText = countText;
      this.durationText = durationText;
      this.tagText = tagText;
      this.descriptionText = descriptionText;
      this.separator = separator;
      this.footer = footer;
   }

   public abstract void setAdEnabled(@Nullable Boolean var1);

   public abstract void setItem(@Nullable FireflyTaskDialog.TaskDialogStub var1);

   /** The task list the dialog shows; its rows are drawn by the dialog from this list. */
   public java.util.List<com.alrera.kalostv.pojo.FireflyTask> taskList;

   /** Whether the dialog was opened to unlock episodes (the adEnabled variable under the dialog's name). */
   public Boolean getUnlockEpisodes() {
      // Reads the field itself, so it shows a value set through setUnlockEpisodes only if the
      // subclass's setAdEnabled stores it in adEnabled.
      return adEnabled;
   }

   public void setUnlockEpisodes(Boolean unlockEpisodes) {
      setAdEnabled(unlockEpisodes);
   }
}
