/*
 * Binds an episode layout whose third text shows one of two subscribe strings, chosen by a
 * nullable Boolean flag. setFlag stores the flag, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings refreshes the text when either bit is present and
 * treats a null flag as false.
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

import app.databinding.TextSetter;

public final class EpisodeFreeBinding extends FlagBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tvEpisode, 2);
        viewIdMap.put(R.id.tvFree, 3);
    }

    public EpisodeFreeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private EpisodeFreeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is the tagged third text, and slots 2 and 3 are tvEpisode and tvFree from
        // viewIdMap; this layout supplies no fourth view.
        super(component, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thirdText.setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        if (89 == variableId) {
            // A non-Boolean value throws ClassCastException, while null is accepted and later
            // unboxed as false.
            setFlag((Boolean) object);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setFlag(@Nullable Boolean bool) {
        this.flag = bool;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long previousDirtyFlags;
        Boolean symbol;
        String subtitle = null;

        synchronized (this) {
            previousDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        symbol = this.flag;

        if ((previousDirtyFlags & 3L) != 0L) {
            // safeUnbox maps null to false, so a null flag shows subscribe_title5, just as FALSE
            // does.
            boolean unboxedSymbol = ViewDataBinding.safeUnbox(symbol);
            if ((previousDirtyFlags & 3L) != 0L) {
                // Bits 8 and 4 only mark the chosen branch on the local copy and are not read
                // again.
                previousDirtyFlags |= unboxedSymbol ? 8L : 4L;
            }
            // For example, setFlag(TRUE) sets bit 1, so the mask 3 test passes and the text
            // becomes subscribe_title3.
            subtitle = this.thirdText.getResources().getString(unboxedSymbol ? R.string.subscribe_title3 : R.string.subscribe_title5);
        }

        if ((previousDirtyFlags & 3L) != 0L) {
            TextSetter.setText(this.thirdText, subtitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
