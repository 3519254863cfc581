package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrera.kalostv.R;

public final class LayoutHotEndBinding extends LayoutBaseBinding {

    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.hot_end, 1);
    }

    public LayoutHotEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sparseViewIds));
    }
    private LayoutHotEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /** Inflates layout_hot_end, the end-of-list footer, without a parent. */
    @NonNull
    public static LayoutHotEndBinding inflate(@NonNull LayoutInflater inflater) {
        return (LayoutHotEndBinding) inflateInternal(inflater, R.layout.layout_hot_end, null, false, DataBindingUtil.getDefaultComponent());
    }
}
