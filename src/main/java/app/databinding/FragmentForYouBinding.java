/*
 * Binds a pager fragment layout whose icon opens search. The constructor maps eight slots and
 * passes the loading, error, retry and pager views to the base class. It keeps the icon here and
 * invalidates, so the first executeBindings attaches searchClickListener to the icon. A tap
 * arrives in onClick, which navigates through the fragment of the ClickProxy set as the click
 * variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.video.player.ForYouFragment;
import app.video.player.ForYouFragment.ClickProxy;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.search.SearchFragment;

import java.util.HashMap;
import com.alrera.kalostv.BR;

public final class FragmentForYouBinding extends PagerLayoutBinding implements ClickCallback.ClickListener {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Starts with every bit set. Bit 1 marks a new pageModel and bit 2 marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final ClickCallback searchClickListener;

    @NonNull
    public final ImageView iconView;

    static {
        indexByViewId.put(R.id.vp2, 2);
        indexByViewId.put(R.id.loading, 3);
        indexByViewId.put(R.id.network_error, 4);
        indexByViewId.put(R.id.ivIcon, 5);
        indexByViewId.put(R.id.tvAlert, 6);
        indexByViewId.put(R.id.tvRetry, 7);
    }

    public FragmentForYouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (IncludedLayouts) null, indexByViewId));
    }

    private FragmentForYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[7], (ViewPager2) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        iconView = (ImageView) bindings[1];
        iconView.setTag(null);

        setRootTag(root);
        // Id 1 is passed back to onClick, but onClick does not inspect it.
        searchClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int click) {
        // pageModel
        ClickProxy model = pageModel;
        // pageModel != null
        if (model != null) {

            // A new empty map is built on each tap and passed as navigation extras.
            HashMap<String, Object> extras = new HashMap<>();
            // value unused; only the static read matters
            int source = ForYouFragment.navigationSource;
            // Navigates with the search action id and both fragment classes; nothing happens if
            // the click variable was never set.
            model.getFragment().navigateSafely(R.id.action_discover2search, ForYouFragment.class, SearchFragment.class, extras);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared together under the lock.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation. Setting the click variable adds
        // only bit 1, and onClick reads pageModel directly, so no rebind is needed for it.
        if ((flags & 2) != 0) {
            iconView.setOnClickListener(this.searchClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only the click variable is accepted; an object that is not a ClickProxy makes the cast
        // throw.
        if (BR.click == variableId) {
            pageModel = (ClickProxy) object;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
            return true;
        }
        return false;
    }
}
