package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * Binds no data, so a binding pass only clears the dirty flags.
 */
public final class SubscriptionStatusBinding2 extends SubscriptionBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    // These take indices 1 and 2 after the root at 0, which is why the count passed below is 3.
    sViewsWithIds.put(R.id.tvSubscriptionOver, 1);
    sViewsWithIds.put(R.id.tvSubscriptionRenew, 2);
  }

  public SubscriptionStatusBinding2(@Nullable ILllilIL_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.IiL1iILl(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // The views are mapped before the base constructor runs.
  private SubscriptionStatusBinding2(ILllilIL_2 bindingComponent, View root, Object[] bindings) {
    super(root, 0, bindingComponent);
    // -1 marks all flags dirty until IiL1iILi below sets them to 1.
    this.dirtyFlags = -1;
    ((ConstraintLayout) bindings[0]).setTag(null);
    IIl1IL1liii(root);
    IiL1iILi();
  }

  @Override
  public final boolean ILlIIilL11() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean iIi11ILLI1Ii(int localFieldId, int fieldId, Object obj) {
    return false;
  }

  @Override
  public final void Ii1ilIIl1ll() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final void IiL1iILi() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    ILil1IIlli1();
  }

  @Override
  public final boolean ilIiii1i1IlIl(int variableId, @Nullable Object variable) {
    // Any id is reported as handled and the value is ignored.
    return true;
  }
}
