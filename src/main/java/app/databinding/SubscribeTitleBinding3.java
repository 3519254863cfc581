/*
 * Binds a subscription title layout to one Boolean, isSubscribed. setIsSubscribed stores it, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then picks the episode text color and one
 * of two title strings from that value. invalidateAll sets only the full-rebind bit 0x2, and both
 * bits fall in the single mask that executeBindings checks.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.alrera.kalostv.R;

public final class SubscribeTitleBinding3 extends SubscribeTitleBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Plain view ids take slots 3 and 4 of the five-slot array; slots 1 and 2 hold the tagged
        // text views and slot 0 the ConstraintLayout.
        sViewsWithIds.put(R.id.tvEpisode, 3);
        sViewsWithIds.put(R.id.tvTitle2, 4);
    }

    public SubscribeTitleBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SubscribeTitleBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.episodeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, so the color and title are set even
        // if isSubscribed is never assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setIsSubscribed call during binding
        // triggers a new pass rather than being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSubscribed = this.mIsSubscribed;
        long subscribedDirtyFlags = dirtyFlags & 0x3L;
        int episodeTextColor;
        java.lang.String titleString;
        if (subscribedDirtyFlags != 0) {
            // A null isSubscribed unboxes to false, so an unset value shows the subscribe_title5
            // string and the second color.
            boolean isSubscribedPrimitive = safeUnbox(isSubscribed);
            if (subscribedDirtyFlags != 0) {
                // Bits 0x28 or 0x14 record which branch was taken; nothing later in this method
                // reads them.
                dirtyFlags |= isSubscribedPrimitive ? 0x28L : 0x14L;
            }
            episodeTextColor = isSubscribedPrimitive ? -36096 : -65464;
            Resources resources;
            int titleRes;
            if (isSubscribedPrimitive) {
                resources = titleText.getResources();
                titleRes = R.string.subscribe_title4;
            } else {
                resources = titleText.getResources();
                titleRes = R.string.subscribe_title5;
            }
            // The string is looked up through the title view's resources, so it follows that
            // view's current configuration.
            titleString = resources.getString(titleRes);
        } else {
            episodeTextColor = 0;
            titleString = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.episodeText.setTextColor(episodeTextColor);
            TextSetter.setText(titleText, titleString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // 0x1 isSubscribed, 0x2 rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            // Only id 89 is accepted. It is routed through setIsSubscribed, so it gets the same
            // dirty bit and notification, and a non-Boolean value throws ClassCastException.
            setIsSubscribed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIsSubscribed(@Nullable java.lang.Boolean IsSubscribed) {
        this.mIsSubscribed = IsSubscribed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        // The notification goes out before the rebind is requested, and the new value is read only
        // when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
