/*
 * A concrete binding for the speed-change dialog. It maps a root layout, an inner dialog view and
 * four speed text views, and it holds no variables. Its bind pass only clears the dirty flags, so
 * everything shown comes from the layout itself.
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

public final class SpeedDialogBinding extends ChangeSpeedDialogBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // These views have ids but no binding tags, so this table maps each id to its slot for
    // mapBindings to find; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_view, 1);
    sViewsWithIds.put(R.id.speed_include_1, 2);
    sViewsWithIds.put(R.id.speed_include_2, 3);
    sViewsWithIds.put(R.id.speed_include_3, 4);
    sViewsWithIds.put(R.id.speed_include_4, 5);
  }

  public long mDirtyFlags = -1L;

  public SpeedDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private SpeedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // the dialog view is only type-checked, it has no field of its own
    ConstraintLayout dialogView = (ConstraintLayout) bindings[1];
    // Only the root had a binding tag, so it is the only one cleared; views found by id carry no
    // such tag.
    this.layoutRoot.setTag(null);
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
    // Returns true for any id, so every variable looks accepted although none is stored.
    return true;
  }

}
