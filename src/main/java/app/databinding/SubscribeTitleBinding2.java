/*
 * Binds a subscribe title layout whose title color and subtitle string are chosen by a nullable
 * Boolean flag. setFlag (variable 89) sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings recomputes both values when either bit is set and treats null as false.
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

public final class SubscribeTitleBinding2 extends FlagBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tvEpisode, 3);
    }

    public SubscribeTitleBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private SubscribeTitleBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // tvEpisode in slot 3 goes first, and tagged slots 1 and 2 become titleText and
        // subtitleText; this layout supplies no fourth view.
        super(component, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // A non-Boolean value throws ClassCastException, while null is accepted and read as
            // false.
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

    // The flag picks the title color and the subtitle text.
    @Override
    public final void executeBindings() {
        long previousDirtyFlags;
        Boolean symbol;
        String subtitle = null;
        int color = 0;

        synchronized (this) {
            previousDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        symbol = this.flag;

        if ((previousDirtyFlags & 3L) != 0L) {
            boolean unboxedSymbol = ViewDataBinding.safeUnbox(symbol);
            if ((previousDirtyFlags & 3L) != 0L) {
                // 40 is bits 32 and 8, and 20 is bits 16 and 4; they only tag the chosen branch on
                // the local copy and are never read.
                previousDirtyFlags |= unboxedSymbol ? 40L : 20L;
            }
            // TRUE takes the first color constant; FALSE and null both take the second.
            color = unboxedSymbol ? -36096 : -65464;
            subtitle = this.subtitleText.getResources().getString(unboxedSymbol ? R.string.subscribe_title3 : R.string.subscribe_title5);
        }

        if ((previousDirtyFlags & 3L) != 0L) {
            // The initial 0 for color is never applied, because this block uses the same mask 3
            // test as the one that assigns color.
            this.titleText.setTextColor(color);
            TextSetter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is harmless since bits 1 and 2 lead to the same work.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
