/*
 * Turns one nullable Boolean into a text color for stateText and a string resource for titleText.
 * setVariable or setSubscribed stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the instance lock,
 * then recomputes both outputs if either bit was set.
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

import app.binding.RuntimeBindingAdapter;

import com.alrera.kalostv.R;

public final class SubscribeTitleBindingImpl2 extends SubscribeTitleBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps R.id.tvEpisode to slot 3 of the four-slot array filled by mapBindings; slot 0 holds
        // the root layout.
        sViewsWithIds.put(R.id.tvEpisode, 3);
    }
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): subscribed
        flag 1 (0x2L): everything
    flag mapping end*/

    public SubscribeTitleBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SubscribeTitleBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tags that mapBindings used to locate these views.
        this.stateText.setTag(null);
        this.titleText.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-Boolean value for this id throws ClassCastException.
        if (89 == variableId) {
            setSubscribed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSubscribed(@Nullable Boolean Subscribed) {
        this.subscribed = Subscribed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The dirty bit is set before requestRebind so the scheduled executeBindings sees it.
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and resetting under the lock means a setSubscribed arriving mid-pass marks a
        // fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean subscribed = this.subscribed;
        int subscribedTextColor = 0;
        String subscribedTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSubscribed = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns null into false, so an unset value takes color 0xFFFF0048 and
                // subscribe_title5. For example, setSubscribed(true) yields color 0xFFFF7300 and
                // subscribe_title3.
                androidxDatabindingViewDataBindingSafeUnboxSubscribed = ViewDataBinding.safeUnbox(subscribed);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSubscribed) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                subscribedTextColor = androidxDatabindingViewDataBindingSafeUnboxSubscribed ? 0xFFFF7300 : 0xFFFF0048;
                subscribedTitle = androidxDatabindingViewDataBindingSafeUnboxSubscribed ? titleText.getResources().getString(R.string.subscribe_title3) : titleText.getResources().getString(R.string.subscribe_title5);
        }

        // Both views are updated together whenever either bit was set, including the first pass
        // after construction.
        if ((dirtyFlags & 0x3L) != 0) {
                this.stateText.setTextColor(subscribedTextColor);
                RuntimeBindingAdapter.setText(this.titleText, subscribedTitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs, leaving only the all-fields bit; executeBindings treats it
        // like a change to subscribed.
        dirtyFlags = 0x2L;
    }
    requestRebind();
    }
}
