/*
 * Binds a progress layout that has no variables or expressions. It maps the root and the pb view,
 * clears the root tag, and keeps a single dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;

public final class LottieProgressBinding extends AbstractViewBinding {

    @Nullable
    public static final SparseIntArray idIndexes;

    static {
        // pb takes slot 1 and the root takes slot 0, which is why mapBindings is asked for 2
        // slots.
        idIndexes = new SparseIntArray();
        idIndexes.put(R.id.pb, 1);
    }

    public long dirtyFlags = -1L;

    public LottieProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, idIndexes));
    }

    private LottieProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable fields are tracked, so the third argument is 0 and onFieldChange always
        // returns false.
        super(bindingComponent, view, 0);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and reports it as handled without storing the value.
        return true;
    }
}
