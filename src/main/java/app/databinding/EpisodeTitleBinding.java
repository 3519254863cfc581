/*
 * Binds one Boolean flag to an episode label's text color and a title's string. setFlag stores the
 * flag, sets bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings takes and
 * clears the bits under the lock and, when either bit is set, writes both views from the same
 * unboxed value.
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

public final class EpisodeTitleBinding extends SubscribeTitleBindingBase {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        // These two views have no binding expressions; viewIds places them at slots 3 and 4 of the
        // 5-slot array filled by mapBindings.
        viewIds.put(R.id.tvEpisode, 3);
        viewIds.put(R.id.tvTitle2, 4);
    }

    public EpisodeTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private EpisodeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold the bound text views; slot 0 is the root.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.episodeText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        Boolean bool;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        bool = this.flag;
        int i = 0;
        String type = null;

        // Mask 3 covers the flag bit and the invalidation bit.
        if ((j & 3L) != 0L) {
            // safeUnbox turns a null flag into false, so an unset flag takes the second color and
            // subscribe_title5.
            boolean isSolidColor = ViewDataBinding.safeUnbox(bool);
            if ((j & 3L) != 0L) {
                if (isSolidColor) {
                    // 40 is 8 + 32 and 20 is 4 + 16; each pair records which branch was taken.
                    j |= 40L;
                } else {
                    j |= 20L;
                }
            }
            if (isSolidColor) {
                i = -36096;
            } else {
                i = -65464;
            }
            if (isSolidColor) {
                type = this.titleText.getResources().getString(R.string.subscribe_title4);
            } else {
                type = this.titleText.getResources().getString(R.string.subscribe_title5);
            }
        }
        // The color and the text are always written together, so one flag change updates both
        // views.
        if ((j & 3L) != 0L) {
            this.episodeText.setTextColor(i);
            TextSetter.setText(this.titleText, type);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object param2, int nestedField) {
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean sucessor = false;
        // 89 must match the id that setFlag passes to notifyPropertyChanged.
        if (89 == localFieldId) {
            this.setFlag((Boolean) variable);
            sucessor = true;
        }
        return sucessor;
    }

    @Override
    public final void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }
}
