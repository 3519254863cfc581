package databinding;

import app.databinding.*;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import com.alrera.kalostv.R;

/**
 * Binding for the progress background. It has no variables and observes nothing, so only bit 0x1,
 * the full rebind, drives it.
 */
public final class ViewAdapterLoadingBinding extends AbstractViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, slot 1 is progressBackground and slot 2 is pb, which has no
        // expressions. That makes 3 slots in all.
        sViewsWithIds.put(R.id.pb, 2);
    }
    public long mDirtyFlags = -1L;

    @NonNull
    public final View progressBackground;
    public ViewAdapterLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewAdapterLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBackground = (View) bindings[1];
        this.progressBackground.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int progressBackgroundColor = 0;
        int progressBackgroundColor1 = 0;

        // Colours follow AppConfig.darkMode as it stands at full rebind. Switching the mode needs
        // invalidateAll to repaint.
        if((dirtyFlags & 0x1L) != 0L) {

            if(AppConfig.isDarkMode) {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
            else
            {
                dirtyFlags |= 0x2L;
                dirtyFlags |= 0x8L;
            }
            if(AppConfig.isDarkMode) {
                progressBackgroundColor = 0xcc161616;
            }
            else {
                progressBackgroundColor = 0xcce2dfff;
            }
            if(AppConfig.isDarkMode) {
                progressBackgroundColor1 = 0xcc342f4b;
            }
            else {
                progressBackgroundColor1 = 0xffffffff;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0L) {
            ViewStyles.setPressableBackground(this.progressBackground, 0, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, progressBackgroundColor1, progressBackgroundColor, GradientDrawable.Orientation.TL_BR);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // This accepts any id, even an unknown one, and binds nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }



}
