/*
 * Binds one DiscoverBean to an item view. setDiscoverBean stores the bean and sets bit 0x2, while
 * the bean's heraldSubscribe ObservableInt is registered as local field 0, so its changes set bit
 * 0x1 through onFieldChange. executeBindings reads the subscribe state to show one of three
 * layouts and, when the bean itself changed, reloads the cover image and two texts. Bit 0x4 marks
 * a full rebind and also applies the constant pressable backgrounds.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import app.ui.resource.ResourceDrawables;
import app.databinding.TextSetter;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public final class ReferRemindBinding extends DiscoverItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.refer, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.tvBooking, 9);
        sViewsWithIds.put(R.id.tvRemindMe, 10);
        sViewsWithIds.put(R.id.tvRemindPlay, 11);
    }

    public ReferRemindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: slot 0 is the root TouchMaskConstraintLayout, slots 7
        // to 11 come from sViewsWithIds, and the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ReferRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[4], (FrameLayout) bindings[6], (ImageView) bindings[1]
                , (View) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[3]
                , (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[2]);

        // The views' tags are cleared and setRootTag links root to this binding; invalidateAll
        // then schedules the first full bind.
        frameLayout.setTag(null);
        contentLayout.setTag(null);
        coverImage.setTag(null);
        ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
        countText.setTag(null);
        pressLayout.setTag(null);
        heraldNameView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is recognised; any other id returns false and changes nothing.
        if (10 == variableId) {
            setDiscoverBean((DiscoverBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDiscoverBean(@Nullable DiscoverBean discoverBean) {
        this.discoverBean = discoverBean;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DiscoverBean bean = this.discoverBean;
        ObservableInt heraldSubscribe = null;
        String heraldUrl = null;
        String description;
        String heraldName;
        int highlightVisibility;
        int remindVisibility;
        int halfVisibility;

        if ((dirtyFlags & 0x7L) != 0) {

            // Bean fields are read only when the bean changed or a full rebind is pending. On a
            // pass caused only by 0x1 they stay null, but the block applying them also needs 0x6,
            // so texts and image are left alone.
            if ((dirtyFlags & 0x6L) != 0 && bean != null) {
                heraldUrl = bean.getHeraldUrl();
                description = bean.getDescription();
                heraldName = bean.getHeraldName();
            } else {
                heraldUrl = null;
                description = null;
                heraldName = null;
            }
            if (bean != null) {
                heraldSubscribe = bean.getHeraldSubscribe();
            }
            // Registering on every pass moves the listener to the current bean's observable; a
            // null bean or observable drops the old registration.
            updateRegistration(0, heraldSubscribe);
            int subscribeState;
            if (heraldSubscribe != null) {
                subscribeState = heraldSubscribe.get();
            } else {
                subscribeState = 0;
            }

            // Example: state 2 gives half 0 (VISIBLE) and remind and highlight 8 (GONE), so only
            // contentLayout shows. A null observable counts as 0 and shows frameLayout; any value
            // besides 0, 1 or 2 hides all three.
            boolean isRemind = (subscribeState == 0);
            boolean isHalf = (subscribeState == 2);
            boolean isHighlight = (subscribeState == 1);

            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isRemind ? 0x10L : 0x8L;
                dirtyFlags |= isHalf ? 0x40L : 0x20L;
                dirtyFlags |= isHighlight ? 0x100L : 0x80L;
            }
            remindVisibility = ((isRemind) ? (0) : (8));
            halfVisibility = ((isHalf) ? (0) : (8));
            highlightVisibility = ((isHighlight) ? (0) : (8));
        } else {
            // Reached only when no bit is set, in which case no block below uses these values.
            highlightVisibility = 0;
            halfVisibility = 0;
            remindVisibility = 0;
            description = null;
            heraldName = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.frameLayout.setVisibility(remindVisibility);
            this.contentLayout.setVisibility(halfVisibility);
            this.pressLayout.setVisibility(highlightVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These calls take only constant arguments, so they run on a full rebind (0x4) and not
            // on every bean or state change.
            ViewStyles.setPressableBackground(this.frameLayout, -986894, 0, 0, 0, 0.0F, 6, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.pressLayout, -657931, 0, 0, 0, 0.0F, 6, 0, 0, 0, 0, 0, 0, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageView cover = this.coverImage;
            // heraldUrl is null here when the bean is null; the placeholder drawable is resolved
            // from the cover's context.
            ImageLoader2.loadImageWithOptions(cover, heraldUrl, ResourceDrawables.resolveDrawable(cover.getContext(), R.drawable.placeholder), 6, false);
            TextSetter.setText(this.countText, description);
            TextSetter.setText(this.heraldNameView, heraldName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeraldSubscribe((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Setting 0x1 and returning true lets the base binding schedule a rebind, which refreshes only
     * the three visibilities since the text, image and background blocks need 0x2 or 0x4.
     */
    private boolean onChangeHeraldSubscribe(ObservableInt heraldSubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
