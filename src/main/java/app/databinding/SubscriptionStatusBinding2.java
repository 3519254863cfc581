/*
 * Binds a layout whose root ConstraintLayout holds the views tvSubscriptionOver and
 * tvSubscriptionRenew, and declares no variables or observed fields. Construction maps the views
 * into three slots, tags the root and marks the binding dirty. executeBindings only clears that
 * mark, and dirtyFlags, guarded by the binding's own lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionStatusBinding2 extends SubscriptionBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    // tvSubscriptionOver goes to slot 1 and tvSubscriptionRenew to slot 2; slot 0 holds the root.
    sViewsWithIds.put(R.id.tvSubscriptionOver, 1);
    sViewsWithIds.put(R.id.tvSubscriptionRenew, 2);
  }

  public SubscriptionStatusBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 3 covers the root plus the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // The views are mapped before the base constructor runs.
  private SubscriptionStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields; the base receives only the root.
    super(bindingComponent, root, 0);
    // -1 marks all flags dirty until invalidateAll below sets them to 1.
    this.dirtyFlags = -1;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so it can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings resets the flag.
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // No observed fields, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No view is written; clearing the flag is the whole bind.
        dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Runs outside the lock and schedules a later executeBindings pass.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any id as handled without storing the value.
    return true;
  }
}
