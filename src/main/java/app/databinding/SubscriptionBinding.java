/*
 * Binding for a layout with no binding expressions: it finds the root and two views by id, keeps
 * no variables, and its execute pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionBinding extends SubscriptionBindingBase {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvSubscriptionOver, 1);
    sViewsWithIds.put(R.id.tvSubscriptionRenew, 2);
  }

  public long dirtyFlags = -1L;

  public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0 and the two text views mapped by id at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    TextView overView = (TextView) bindings[1];
    TextView renewView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to bind, so the pass just marks the binding clean under the lock.
    synchronized (this) {
        dirtyFlags = 0L;
        return;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // The single initial bit is enough to make hasPendingBindings report true until the next
        // pass.
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id and stores nothing, so setting any variable has no effect on the
    // views.
    return true;
  }
}
