/*
 * Binds the check-in guide card: it finds the card's views through mapBindings, then on each
 * rebind sets the device image, three backgrounds and two fixed strings. It declares no variables
 * and watches no observables, so invalidateAll is the only trigger for work, and the constructor
 * calls it once. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags, and each
 * reads or writes it under the instance lock.
 */
package app.databinding;

import app.dispatch2.MultiEventDispatcher;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import analytics2.AppConfig;

import com.alrera.kalostv.R;

public final class CheckInBinding extends CheckInGuideBinding {

    /**
     * Maps the two view ids that carry no bindings to slots 6 and 7 of the eight-slot array that
     * mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.tv_title, 6);
        viewIndexById.put(R.id.tv_hint, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;


    @NonNull
    public final View divider;

    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll call replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public CheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array from root, and slots 6 and 7 are located by id
        // through viewIndexById.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexById));
    }

    private CheckInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent takes slots 2, 5, 4 and 3 and sets the inherited ivDevice, tvCheckIn,
        // tvStreak and guideButton fields used below.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3]);
        // tv_hint and tv_title are mapped but carry no bindings
        TextView hintView = (TextView) bindings[7];
        TextView titleView = (TextView) bindings[6];
        this.ivDevice.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.guideButton.setTag(null);
        this.tvCheckIn.setTag(null);
        this.tvStreak.setTag(null);
        // invalidateAll comes after every field is assigned because it sets bit 0x1 and schedules
        // the pass that reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long nDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the view work sets the bit again and causes another pass instead of being
            // lost.
            nDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after the constructor dirtyFlags is 0x1, so this is true. A second call
        // with no invalidateAll in between reads 0 and changes no view.
        boolean hasValue = ((nDirtyFlags & 1) != 0);
        int drawableTint = 0;
        if (hasValue) {
            boolean isDarkMode = AppConfig.isDarkMode;
            if (hasValue) {
                nDirtyFlags |= isDarkMode ? 4L : 2L;
            }
            // AppConfig.isDarkMode is read only while bit 0x1 is set. A mode change alone does not
            // re-tint the divider until the flags are set again.
            drawableTint = (isDarkMode) ? 0xFF777777 : 0xFFCCCCCC;
        }
        if ((nDirtyFlags & 1) != 0) {
            MultiEventDispatcher.applyBlurredIcon(this.ivDevice, R.drawable.guide_widget_checkin_device, this.ivDevice, false);
            ViewStyles.setPressableBackground(this.rootLayout, getColorFromResource(this.rootLayout, R.color.dialog_bg_color), 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.divider, drawableTint, 0, 0, 0, 0.0F, 6, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.guideButton, 0xFF876EFD, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);

            TextView tvCheckin = this.tvCheckIn;
            TextViewBindingAdapter.setText(tvCheckin, tvCheckin.getResources().getString(R.string.Check_in));

            TextView tvStreak = this.tvStreak;
            // days_streak is formatted with the constant 1, so this binding shows a one-day streak
            // on every pass.
            TextViewBindingAdapter.setText(tvStreak, tvStreak.getResources().getString(R.string.days_streak, 1));
        }
    }
}
