/*
 * Concrete binding that feeds a DiscoverBean list and a BaseQuickAdapter to a
 * HorizontalRecyclerView inside a ConstraintLayout. setVariable stores each value in an inherited
 * field, sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, then hands both current values to RecyclerViewHelper.setupAdapterData. Bits set
 * between passes accumulate, so one pass covers every change made since the last one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.RecyclerViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;
import com.alrera.kalostv.BR;

public final class HorizontalListBinding extends ItemDiscoverScrollBindingBase {
   // Bit 0: items changed, bit 1: presenter changed, bit 3: full rebind.
   public long dirtyFlags = -1L;

   public HorizontalListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects two views: slot 0 is cast to a ConstraintLayout and slot 1 to the
      // HorizontalRecyclerView.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
   }

   private HorizontalListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, (HorizontalRecyclerView)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.recyclerView.setTag((Object)null);
      this.setRootTag(root);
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
      long dirtyFlags;
      // Copy and clear in one locked step, so a setter that runs during this pass sets fresh bits
      // for the next pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      List<DiscoverBean> items = this.discovers;
      BaseQuickAdapter presenter = this.listener;
      // 0xb covers bits 0, 1 and 3. For example, after only setVariable(37, list) the flags are 1,
      // and 1 & 0xb is 1, so the adapter is set up again and also gets the current presenter.
      if ((dirtyFlags & 0xbL) != 0L) {
         RecyclerViewHelper.setupAdapterData(this.recyclerView, presenter, items);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      if (37 == variableId) {
         this.discovers = (List)variable;
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(37);
         this.requestRebind();
         return true;
      }
      if (BR.adapter == variableId) {
         this.listener = (BaseQuickAdapter)variable;
         synchronized (this) {
            this.dirtyFlags |= 2L;
         }
         this.notifyPropertyChanged(BR.adapter);
         this.requestRebind();
         return true;
      }
      if (16 == variableId) {
         DiscoverBean bean = (DiscoverBean)variable;
         return true;
      }
      return false;
   }
}
