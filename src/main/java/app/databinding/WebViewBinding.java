/*
 * Binds a web page layout that includes a toolbar layout and holds a DWebView. The toolbar binding
 * is nested as a contained binding. This class forwards the lifecycle owner, pending checks,
 * invalidation and execution to it, so both bind in one pass. Its own view work is turning on the
 * toolbar's top bar after a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.bridge.DWebView;

public final class WebViewBinding extends WebPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayout;

    static {
        includedLayout = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the root view at slot 0, and its binding, built from
        // include_toolbar, fills slot 1; slot 2 is the web view, mapped through sIncludes below.
        includedLayout.setIncludes(0
                , new String[]{"include_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.include_toolbar});
    }

    @Nullable
    public static final SparseIntArray sIncludes;

    static {
        sIncludes = new SparseIntArray();
        sIncludes.put(R.id.webView, 2);
    }

    public long mDirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, WebViewBinding.includedLayout, WebViewBinding.sIncludes));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root
                , (ProfileHeaderBinding) bindingComponents[1]
                , (DWebView) bindingComponents[2]);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        // Marks the toolbar binding as nested in this one, so its rebinds run through this
        // binding's pass instead of on their own.
        setContainedBinding(this.toolbarBinding);

        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bound in the toolbar observes under the same owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work still pending in the toolbar binding, since its changes are flushed
        // through this binding's executeBindings.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the top bar is switched on after a full
        // invalidate, not on every pass.
        if ((dirtyFlags & 0x2L) != 0) {
            toolbarBinding.setTopBarVisible(true);
        }
        // Runs on every pass, so toolbar changes are applied even when this binding had no bits of
        // its own set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarBinding((ProfileHeaderBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ProfileHeaderBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
