/*
 * A concrete binding for a layout whose only mapped view is a LinearLayout root and which has no
 * variables. Its dirty flags exist only so the binding framework sees one pending pass after
 * construction, and that pass does nothing but clear them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinearItemBinding extends LinearContentBinding {

  /**
   * -1 sets every bit until invalidateAll in the constructor narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public LinearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot, with no included layouts and no views mapped by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }
  private LinearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[0]
        );
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as accepted even though nothing is stored.
    return true;
  }

}
