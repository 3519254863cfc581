package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;

/**
 * Binding for the loading layout. It has no variables and no bound views.
 */
public final class LoadingDialogBinding extends AbstractViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // pb is mapped to slot 1 but is not kept as a field.
        sViewsWithIds.put(R.id.pb, 1);
    }
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): everything
    flag mapping end*/

    public LoadingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 is the root layout and 1 is pb.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LoadingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, and nothing is stored.
            return variableSet;
    }


    @Override
    public final void executeBindings() {
        // Nothing to write, so a pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is this binding's only flag, the everything flag.
        dirtyFlags = 0x1L;
    }
    requestRebind();
    }
}
