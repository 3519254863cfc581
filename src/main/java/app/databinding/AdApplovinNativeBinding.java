/*
 * Binds the native ad layout without any data variables. It maps the layout's views into a slot
 * array and passes the root, media and rating containers to its superclass. The dirty flag makes
 * hasPendingBindings report work until the first executeBindings call, which only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;

public final class AdApplovinNativeBinding extends ContainerLayoutBinding {

    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills. Slot 0 is the
     * root, so 10 ids plus the root need the 11 slots requested below.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.native_ad_media, 1);
        viewIdIndexes.put(R.id.bottom_content, 2);
        viewIdIndexes.put(R.id.native_ad_icon, 3);
        viewIdIndexes.put(R.id.native_ad_title, 4);
        viewIdIndexes.put(R.id.native_ad_sponsored_label, 5);
        viewIdIndexes.put(R.id.star_rating_view, 6);
        viewIdIndexes.put(R.id.native_ad_social_context, 7);
        viewIdIndexes.put(R.id.native_ad_body, 8);
        viewIdIndexes.put(R.id.native_ad_call_to_action, 9);
        viewIdIndexes.put(R.id.ad_choices_container, 10);
    }

    public long dirtyFlags = -1L;

    public AdApplovinNativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, viewIdIndexes));
    }

    private AdApplovinNativeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is native_ad_media and slot 6 is star_rating_view in the table above, so
        // reordering that table changes which views the superclass receives.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (FrameLayout) bindings[6]);
        this.contentLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
