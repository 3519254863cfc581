package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * The two tab text views are mapped but not kept. Nothing is bound, so a pass only clears the
 * dirty bits.
 */
public final class ItemMessageTabBinding extends AbstractViewBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids map to bindings slots 1 and 2. Slot 0 is the root, hence the count of 3 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.tabTextSelect, 1);
    sViewsWithIds.put(R.id.tabTextUnselect, 2);
  }

  public long dirtyFlags = -1;

  public ItemMessageTabBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                                                       null, sViewsWithIds));
}

private ItemMessageTabBinding(DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    TextView tabTextSelect = (TextView) bindings[1];
    TextView tabTextUnselect = (TextView) bindings[2];


    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }
}
