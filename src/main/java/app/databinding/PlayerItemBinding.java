/*
 * Binds a CornerMark into an included badge layout inside a video card. The player view, subtitle
 * view, card and images are only located by id and handed to the base class. setCornerMark stores
 * the mark, sets bit 2 and requests a rebind, while invalidateAll sets bit 4. executeBindings
 * forwards the mark to the badge binding on bit 2 or 4, sets it visible and checked on bit 4, then
 * runs the badge's own pending bindings. The lifecycle owner, pending-state checks and
 * invalidation are forwarded to that child binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.widget.SubtitleTextView;

public final class PlayerItemBinding extends VideoCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        String[] layouts = {"layout_badge"};
        includes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.layout_badge});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.player_view_contain, 3);
        viewIds.put(R.id.playerView, 4);
        viewIds.put(R.id.subtitleTextView, 5);
        viewIds.put(com.alrera.kalostv.R.id.image, 6);
        // Slots 3 to 7 are views without binding tags, so they are found by id.
        viewIds.put(R.id.image_cover, 7);
    }

    public long dirtyFlags = -1L;

    public PlayerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private PlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 2 to 7 go to the base class; slot 1, the layout that holds the include, only
        // has its tag cleared below.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[7], (CornerMarkBinding) bindings[2], (PlayVideoView) bindings[4], (CardView) bindings[3], (SubtitleTextView) bindings[5]);
        this.container.setTag(null);
        if (this.controlsBinding != null) {
            setContainedBinding(this.controlsBinding);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.controlsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
        }
        // True if this binding or the badge binding still has changes it has not applied.
        return j != 0 || this.controlsBinding.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CornerMark cornerMark = this.cornerMark;
        // Mask 6 means bit 2 (setCornerMark) or bit 4 (invalidateAll). On the first pass j is 4,
        // so the mark, possibly still null, is pushed together with the defaults.
        if ((j & 6) != 0) {
            this.controlsBinding.setCornerMark(cornerMark);
        }
        if ((j & 4) != 0) {
            this.controlsBinding.setVisible(Boolean.TRUE);
            this.controlsBinding.setChecked(Boolean.TRUE);
        }
        executeBindingsOn(this.controlsBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 4 so the next pass applies both the corner mark and the badge defaults. The
            // child is invalidated too, so its own views rebind.
            this.dirtyFlags = 4;
        }
        this.controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                CornerMarkBinding binding = (CornerMarkBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void setCornerMark(@Nullable CornerMark cornerMark) {
        this.cornerMark = cornerMark;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        // Only id 40 is accepted, and it goes through setCornerMark so the dirty bit is set and a
        // rebind is requested.
        if (40 == variableId) {
            setCornerMark((CornerMark) obj);
        } else {
            z = false;
        }
        return z;
    }
}
