package databinding;

import app.databinding.*;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;


/**
 * Binding for a view point card. Dirty bits: 2 title, 4 selected, 8 icon, 16 subtitle, 32 full
 * rebind.
 */
public final class ItemYoItemBinding extends CardInfoBinding {
   @Nullable
   public static final SparseIntArray viewPointIndexMap = new SparseIntArray();
   public long viewPointDirtyFlags;
   @NonNull
   public final TextView titleView;

   static {
      viewPointIndexMap.put(R.id.viewPoint_tv, 5);
      viewPointIndexMap.put(R.id.viewPoint, 6);
      viewPointIndexMap.put(R.id.ivRight, 7);
   }

   public ItemYoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 slots: 0 to 4 come from tagged views, 5 to 7 from the id map.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewPointIndexMap));
   }

   private ItemYoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      super(bindingComponent, root, (View)bindings[4], (ImageView)bindings[1], (ConstraintLayout)bindings[0], (TextView)bindings[2], (View)bindings[6], (TextView)bindings[5]);
      this.viewPointDirtyFlags = -1L;
      // Type check for a view the base binding does not keep.
      ImageView rightImage = (ImageView)bindings[7];
      this.divider.setTag((Object)null);
      this.coverImage.setTag((Object)null);
      this.titleView = (TextView)bindings[3];
      this.titleView.setTag((Object)null);
      this.root.setTag((Object)null);
      this.nameView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.viewPointDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.viewPointDirtyFlags;
         this.viewPointDirtyFlags = 0L;
      }

      String title = this.title;
      Boolean selected = this.selected;
      Drawable icon = this.icon;
      String subtitle = this.subtitle;
      // Each mask pairs one variable bit with bit 32. For example, 0x24 is 4 | 32, so the divider
      // is updated when selected changes or on a full rebind.
      long selectedDirty = dirtyFlags & 0x24L;
      int dividerVisibility = 0;
      if (selectedDirty != 0L) {
         boolean isSelected = ViewDataBinding.safeUnbox(selected);
         if (selectedDirty != 0L) {
            dirtyFlags |= isSelected ? 128L : 64L;
         }

         // When not selected, including null, the divider is INVISIBLE (4) and keeps its space in
         // the layout. When selected, it stays VISIBLE.
         if (!isSelected) {
            dividerVisibility = 4;
         }
      }

      long iconDirty = 0x28L & dirtyFlags;
      long subtitleDirty = 0x30L & dirtyFlags;
      if ((0x24L & dirtyFlags) != 0L) {
         this.divider.setVisibility(dividerVisibility);
      }

      if (iconDirty != 0L) {
         this.coverImage.setImageDrawable(icon);
      }

      // Bit 2 is set by setSubtitle, whose argument is stored in title and shown in titleView.
      if ((dirtyFlags & 0x22L) != 0L) {
         TextSetter.setText(this.titleView, title);
      }

      // Bit 16 is set by setTitle, whose argument is stored in subtitle and shown in nameView.
      if (subtitleDirty != 0L) {
         TextSetter.setText(this.nameView, subtitle);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 32 alone matches every mask in executeBindings, so all four views are rebound.
         this.viewPointDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setIcon(@Nullable Drawable icon) {
      this.icon = icon;
      synchronized(this) {
         this.viewPointDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(70);
      this.requestRebind();
   }

   @Override
   public final void setShowDivider(@Nullable Boolean selected) {
      this.selected = selected;
      synchronized(this) {
         this.viewPointDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(44);
      this.requestRebind();
   }

   @Override
   public final void setSubtitle(@Nullable String title) {
      this.title = title;
      synchronized(this) {
         this.viewPointDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(41);
      this.requestRebind();
   }

   @Override
   public final void setTitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
      synchronized(this) {
         this.viewPointDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(42);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      if (29 == variableId) {
         Drawable drawable = (Drawable)value;
         return true;
      } else if (41 == variableId) {
         this.setSubtitle((String)value);
         return true;
      } else if (44 == variableId) {
         this.setShowDivider((Boolean)value);
         return true;
      } else if (70 == variableId) {
         this.setIcon((Drawable)value);
         return true;
      } else if (42 == variableId) {
         this.setTitle((String)value);
         return true;
      } else {
         return false;
      }
   }
}
