/*
 * Concrete binding that switches a subscribe row between two looks based on one Boolean flag. A
 * setFlag call or a setVariable call with id 89 stores the flag and marks bit 0 dirty, and
 * invalidateAll marks bit 1. Each of these requests a rebind. executeBindings takes a snapshot of
 * the dirty bits and clears them under the object lock. It then picks a title colour and a string
 * resource and writes them to titleView and subscribeTitleView.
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

import app.databinding.TextSetter;

import com.alrera.kalostv.R;

public final class SubscribeBinding2 extends FlagBinding {

    /**
     * Maps a layout view id to its slot in the bound-views array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tvEpisode, 3);
    }

    public SubscribeBinding2(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // mapBindings collects four views, slots 0 to 3, from the inflated tree into an array that
        // the private constructor unpacks.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewIdMap));
    }

    private SubscribeBinding2(DataBindingComponent component, View rootView, Object[] boundViews) {
        // Slot 3 is the tvEpisode view from viewIdMap. Slots 1 and 2 come from tags in the layout,
        // and null fills the fourth view argument.
        super(
                component,
                rootView,
                (TextView) boundViews[3],
                (TextView) boundViews[1],
                null,
                (TextView) boundViews[2]);

        ((ConstraintLayout) boundViews[0]).setTag(null);
        // Clearing the tags the binding used to find these views leaves them free for other code.
        titleView.setTag(null);
        subscribeTitleView.setTag(null);
        setRootTag(rootView);
        // Schedules the first rebind so the views show the initial state, with the flag null.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean currentFlag;
        int titleColor = 0;
        String subscribeTitle = null;
        synchronized (this) {
            // The dirty bits are read and reset in a single locked step, so a change made during
            // the update sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        currentFlag = this.flag;
        if ((dirtyFlags & 3L) != 0L) {
            // safeUnbox turns a null flag into false. Example: with the flag unset, the code takes
            // the false branch, giving colour -65464 and subscribe_title5.
            boolean trimmed = ViewDataBinding.safeUnbox(currentFlag);
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= trimmed ? 40L : 20L;
            }
            // Example: setFlag(true) gives colour -36096 and the subscribe_title3 string.
            titleColor = trimmed ? -36096 : -65464;
            if (trimmed) {
                subscribeTitle = subscribeTitleView.getResources().getString(R.string.subscribe_title3);
            } else {
                subscribeTitle = subscribeTitleView.getResources().getString(R.string.subscribe_title5);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.titleView.setTextColor(titleColor);
            TextSetter.setText(subscribeTitleView, subscribeTitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1. The update code tests the mask 3, so a full rebind recomputes
            // everything that setFlag would.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object bindingField, int index) {
        // Always false, because this layout observes no fields.
        return false;
    }

    @Override
    public final void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies listeners on variable id 89, the same id that setVariable accepts.
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any other variable id is rejected with false so the caller knows it was not set.
        if (89 == variableId) {
            setFlag((Boolean) value);
            return true;
        }
        return false;
    }
}
