package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Included-layout tables for the Kotlin bindings: ViewDataBinding.IncludedLayouts and mapBindings
 * are protected, which a Kotlin companion object cannot reach, so the tables are made and read here.
 */
public abstract class BindingIncludes extends ViewDataBinding {

    private BindingIncludes() {
        super((DataBindingComponent) null, null, 0);
    }

    /** A table for a layout of the given number of binding slots. */
    public static Object create(int size) {
        return new IncludedLayouts(size);
    }

    /** Registers the layouts included under the view at index. */
    public static void setIncludes(Object includes, int index, String[] layouts, int[] indexes, int[] layoutIds) {
        ((IncludedLayouts) includes).setIncludes(index, layouts, indexes, layoutIds);
    }

    /** ViewDataBinding.mapBindings with the table passed as made by create (or null). */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
    }
}
