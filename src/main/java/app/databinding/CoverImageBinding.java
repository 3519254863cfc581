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
 * Binding for a ConstraintLayout root holding a cover view. No data is bound, so a pass only
 * clears the flags.
 */
public final class CoverImageBinding extends ContainerViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // ivCover takes index 1 after the root at 0, so the count passed below is 2.
        sViewsWithIds.put(R.id.ivCover, 1);
    }

    public CoverImageBinding(@Nullable ILllilIL_2 bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.IiL1iILl(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // The views are mapped once and shared with the base constructor.
    private CoverImageBinding(ILllilIL_2 bindingComponent, View view, Object[] bindings) {
        // The cover goes to the base as a plain View, whatever its actual type.
        super(bindingComponent, view, (View) bindings[1]);
        // -1 marks all flags dirty until IiL1iILi below sets them to 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        IIl1IL1liii(view);
        IiL1iILi();
    }

    @Override
    public final boolean ILlIIilL11() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean iIi11ILLI1Ii(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void Ii1ilIIl1ll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void IiL1iILi() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        ILil1IIlli1();
    }

    @Override
    public final boolean ilIiii1i1IlIl(int i, @Nullable Object obj) {
        // Every id is reported as handled and the value is ignored.
        return true;
    }
}
