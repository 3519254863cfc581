/*
 * Binds a root ConstraintLayout, a frame container and one included layout, and drives the
 * included layout's binding from this one. Dirty bits in one long, guarded by locking on this,
 * record pending work: invalidateAll sets 4 and onFieldChange sets 1. executeBindings takes and
 * clears the bits, calls setTopBarVisible(true) on the included binding only when bit 4 is set,
 * then always flushes the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.subscribe.SubscribeViewModel2;

import com.alrera.kalostv.R;
import com.alrera.kalostv.BR;

public final class FragmentFrameBinding extends FrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    public long filename_binding_flag = -1L;

    static {
        // Three binding slots. Slot 0 is the root, the layout included under the root goes in slot
        // 1, and VIEW_ID_MAP puts the view with fragment_frame_layout's id in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.fragment_frame_layout, 2);
    }

    public FragmentFrameBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    private FragmentFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (FrameLayout) bindings[2],
                (ProfileHeaderBinding) bindings[1]);
        this.rootLayout.setTag(null);
        if (innerBinding != null) {
            setContainedBinding(innerBinding);
        }

        setRootTag(view);

        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own bits are non-zero or, failing that, if the included
        // binding has work of its own.
        synchronized (this) {
            if (this.filename_binding_flag != 0) {
                return true;
            }
        }
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.filename_binding_flag;
            this.filename_binding_flag = 0L;
        }

        // Bit 4 comes only from invalidateAll, so setTopBarVisible(true) runs once per full
        // invalidation. Bit 1 alone skips this branch and just flushes the included binding.
        if ((dirtyFlags & 4L) != 0L) {
            innerBinding.setTopBarVisible(true);
        }
        executeBindingsOn(innerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.filename_binding_flag = 4L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes its views.
        this.innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ProfileHeaderBinding binding = (ProfileHeaderBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        filename_binding_flag |= 1L;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        boolean parseBool = true;
        if (BR.viewModel == localFieldId) {
            SubscribeViewModel2 viewModel = (SubscribeViewModel2) object;
        } else {
            parseBool = false;
        }
        return parseBool;
    }
}
