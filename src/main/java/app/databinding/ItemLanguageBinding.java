/*
 * Binds a LanguageBean to a language row: the title shows its display name, the subtitle its
 * locale's language named in the app's current locale, and the icon switches between selected and
 * unselected drawables. setLanguage or setVariable marks bit 2, a change of the bean's selected
 * ObservableBoolean marks bit 1 through onFieldChange, and invalidateAll marks bit 4.
 * executeBindings takes and clears these bits, then updates only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.locale.LocaleManager;
import app.databinding.TextSetter;
import androidx.appcompat.content.res.AppCompatResources;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.LanguageBean;

import java.util.Locale;

public final class ItemLanguageBinding extends LanguageItemBinding {
   /**
    * Pending-change bits are 1 for the selected flag, 2 for the language and 4 for a full rebind;
    * it starts with every bit set, but the constructor's invalidateAll replaces that with 4.
    */
   public long dirtyFlags = -1L;
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      // The divider at index 4 of the bindings array is found through this id entry.
      viewIdMap.put(R.id.divide_line, 4);
   }

   public ItemLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The five-slot array holds the root ConstraintLayout at 0, the two texts at 1 and 2, the
      // icon at 3 and the divider at 4, matching the casts in the private constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   // The views are looked up before the superclass constructor runs
   private ItemLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, (View) bindings[4], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
      // Clears the tags left on the bound views once lookup is done, and invalidateAll then
      // schedules the first full bind.
      this.iconView.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.container.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Reads and clears the flags in one locked step, so a change that lands during binding
         // sets a fresh bit and causes another pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      LanguageBean bean = this.language;
      long languageDirty = flags & 7L;
      String displayLanguage = null;
      Locale locale;
      String displayName;
      Drawable drawable;
      // Mask 7 takes in all three bits because the icon depends on the selected value, which a new
      // bean, a toggle or a full rebind can each change.
      if (languageDirty != 0L) {
         // Name and locale are read only when bit 2 or 4 is set; for a toggle alone (flags 1) they
         // stay null, and the text views are not written in that pass.
         if ((flags & 6L) != 0L && bean != null) {
            locale = bean.getLocale();
            displayName = bean.getDisplayName();
         } else {
            locale = null;
            displayName = null;
         }
         ObservableBoolean selected;
         if (bean != null) {
            selected = bean.isSelected();
         } else {
            selected = null;
         }
         boolean isSelected = false;
         // Registers the current bean's selected observable in slot 0. Its changes then arrive in
         // onFieldChange with localFieldId 0.
         updateRegistration(0, selected);
         // A null bean or null observable leaves isSelected false, so the icon shows the
         // unselected drawable.
         if (selected != null) {
            isSelected = selected.get();
         }
         if (languageDirty != 0L) {
            flags |= isSelected ? 16L : 8L;
         }
         drawable = AppCompatResources.getDrawable(this.iconView.getContext(),
               isSelected ? R.drawable.language_selected : R.drawable.language_unselect);
      } else {
         drawable = null;
         locale = null;
         displayName = null;
      }
      long beanDirty = flags & 6L;
      if (beanDirty != 0L) {
         // For example, a bean with a French locale under an English app locale gets "French" as
         // its subtitle.
         Locale appLocale = LocaleManager.currentLocale;
         if (locale != null) {
            displayLanguage = locale.getDisplayLanguage(appLocale);
         }
      }
      if ((flags & 7L) != 0L) {
         this.iconView.setImageDrawable(drawable);
      }
      // Texts change only on bits 2 or 4, so toggling selection swaps just the icon.
      if (beanDirty != 0L) {
         TextSetter.setText(this.titleText, displayName);
         TextSetter.setText(this.subtitleText, displayLanguage);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 alone passes both the mask-7 and mask-6 tests, so one pass refreshes the icon and
         // both texts.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the selected observable registered in executeBindings; fieldId 0 marks bit 1 and
      // returns true so the framework schedules a rebind.
      if (localFieldId == 0) {
         ObservableBoolean selected = (ObservableBoolean) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final void setLanguage(@Nullable LanguageBean language) {
      // The bean is stored before bit 2 is set, so the pass the bit triggers reads the new bean.
      this.language = language;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(37);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Any other id returns false, which tells the caller this binding has no such variable.
      if (37 == variableId) {
         this.setLanguage((LanguageBean) variable);
         return true;
      }
      return false;
   }
}
