/*
 * Binds a subscription title row to a single Boolean flag. setFlag marks bit 0x1 and invalidateAll
 * marks 0x2. Either bit makes executeBindings pick a label color and a title string from the flag.
 * The constructor passes three mapped text views and a null fourth argument to the superclass.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.TextSetter;

import com.alrera.kalostv.R;

public final class SubscribeTitleBinding4 extends FlagBinding {

    /**
     * Only tvEpisode needs an id lookup, which puts it in slot 3. The root and slots 1 and 2 make
     * up the rest of the four slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the flag changed and 0x2 means a full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEpisode, 3);
    }

    public SubscribeTitleBinding4(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, SubscribeTitleBinding4.sViewsWithIds));
    }

    private SubscribeTitleBinding4(final DataBindingComponent bindingComponent, final View view, Object[] bindings) {
        
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], null);

        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvLabel.setTag(null);
        this.tvTitle.setTag(null);
        super.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean flag = this.flag;
        final long n = mDirtyFlags & 0x3L;
        int argb;
        String str;
        if (n != 0L) {
            // safeUnbox turns a null flag into false. An unset flag therefore takes the second
            // branch, with color -65464 and subscribe_title5.
            final boolean enabled = ViewDataBinding.safeUnbox(flag);
            if (n != 0L) {
                // The 40 or 20 widens only the local copy. The later test masks with 0x3 and
                // ignores these bits.
                mDirtyFlags |= enabled ? 40L : 20L;
            }
            argb = enabled ? -36096 : -65464;
            Resources resources;
            int stringId;
            if (enabled) {
                // The string is resolved through tvTitle's resources, so it follows that view's
                // current configuration.
                resources = this.tvTitle.getResources();
                stringId = R.string.subscribe_title3;
            } else {
                resources = this.tvTitle.getResources();
                stringId = R.string.subscribe_title5;
            }
            str = resources.getString(stringId);
        } else {
            // These defaults are never applied, because the write-out below needs the same 0x3
            // bits.
            argb = 0;
            str = null;
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.tvLabel.setTextColor(argb);
            // Color and text are always written together, so the label and the title cannot
            // disagree about the flag.
            TextSetter.setText(this.tvTitle, str);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final void setFlag(@Nullable final Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // 89 is the id that setFlag announces. Any other id returns false and changes nothing.
        if (89 != n) {
            return false;
        }
        this.setFlag((Boolean) o);
        return true;
    }
}
