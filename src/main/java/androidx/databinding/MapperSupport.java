package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

// Lets the app's mapper build the bindings it assembles itself; ViewDataBinding keeps these steps protected.
public final class MapperSupport {
  private MapperSupport() {
  }

  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }

  public static void setRootTag(ViewDataBinding binding, View root) {
    binding.setRootTag(root);
  }

  public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
    binding.setContainedBinding(included);
  }
}
