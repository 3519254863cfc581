/*
 * Binds the alert dialog layout and styles it for the current theme. The public constructor maps
 * seven view slots, with slots 4 to 6 located through sViewsWithIds. It passes five TextViews to
 * the superclass and keeps slot 1 as rootLayout. invalidateAll sets bit 1 and requests a rebind.
 * executeBindings then reads AppConfig.isDarkMode and applies pressable backgrounds to rootLayout
 * and two of the text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;

public final class DialogAlertBinding extends DialogAlertBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the theme-dependent backgrounds must be reapplied. It is guarded by
     * synchronized(this).
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.tvCenter, 6);
    }

    public DialogAlertBinding(@Nullable DataBindingComponent component, @NonNull View root2) {
        this(component, root2, ViewDataBinding.mapBindings(component, root2, 7, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the superclass constructor.
    private DialogAlertBinding(DataBindingComponent component, View root2, Object[] bindings) {
        super(component, root2, (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.tertiaryText.setTag((Object) null);
        this.quaternaryText.setTag((Object) null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        int androidColorsIndigoColor800;
        long dirtyFlags2;
        synchronized (this) {
            // The flags are copied and cleared under the lock. An invalidateAll that arrives after
            // this point therefore schedules another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags2 & 1) == 0) {
            androidColorsIndigoColor800 = 0;
        } else {
            // A plain static field is read here rather than observed. onFieldChange and
            // setVariable set no flags, so a theme change takes effect only after invalidateAll
            // runs again.
            boolean isNightMode = AppConfig.isDarkMode;
            if ((dirtyFlags2 & 1) != 0) {
                if (isNightMode) {
                    dirtyFlags2 |= 4;
                } else {
                    dirtyFlags2 |= 2;
                }
            }
            // Picks the dark or light background color for rootLayout. The two text views get
            // fixed colors below.
            if (isNightMode) {
                androidColorsIndigoColor800 = -14540254;
            } else {
                androidColorsIndigoColor800 = -1;
            }
        }
        if ((dirtyFlags2 & 1) != 0) {
            // All three calls depend on bit 1, so a pass restyles either all three views or none
            // of them.
            ViewStyles.setPressableBackground(this.rootLayout, androidColorsIndigoColor800, 0, 0, 0, 0.0F, 16, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.tertiaryText, 0, 0, 0, -7901443, 0.0F, 30, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.quaternaryText, -7901443, 0, 0, 0, 0.0F, 30, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
}
