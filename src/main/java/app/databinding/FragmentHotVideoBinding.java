/*
 * Binds a ranking-list fragment layout that includes a toolbar layout as headerInclude. The
 * constructor maps seven slots using the include table and view-id table built in the static
 * block. It registers the included binding as contained and invalidates both itself and
 * headerInclude. On a full invalidation, executeBindings fills the header's subtitle, icon and
 * sizes and loads a drawable into the background view; it then runs the included binding on every
 * pass. Lifecycle owner and pending-binding checks are forwarded to headerInclude as well.
 */
package app.databinding;

import com.alrera.kalostv.utils.AppUtils;
import app.ui.util.ImageLoader2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.video.ui.HotListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.video.HotVideoFragment;
import com.alrera.kalostv.BR;

public final class FragmentHotVideoBinding extends FragmentHotVideoBindingBase {
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray indexByViewId;

    /**
     * Bit 1 marks a change reported by headerInclude, and bit 16 marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final View rankingBackground;

    static {
        String[] includeNames = new String[]{"include_toolbar"};
        // The root layout, index 0, includes include_toolbar into slot 2.
        includedLayouts.setIncludes(0, includeNames, new int[]{2}, new int[]{R.layout.include_toolbar});

        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.view_top, 3);
        indexByViewId.put(R.id.cl_tab, 4);
        indexByViewId.put(R.id.tab_layout, 5);
        indexByViewId.put(R.id.viewPager, 6);
    }

    public FragmentHotVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, FragmentHotVideoBinding.includedLayouts, indexByViewId));
    }

    private FragmentHotVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ProfileHeaderBinding) bindings[2],
                (TabLayout) bindings[5],
                (ViewPager2) bindings[6],
                (View) bindings[3]
        );

        // The included binding is registered only if it was found in the mapped slots.
        if (headerInclude != null) {
            setContainedBinding(headerInclude);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);

        rankingBackground = (View) bindings[1];
        rankingBackground.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding has no dirty
        // bits.
        return headerInclude.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs only after invalidateAll; bit 1 from onChangeHeaderInclude does not enter this
        // block.
        if ((flags & 16) != 0) {
            headerInclude.setSubtitle(AppUtils.getApp().getResources().getString(R.string.rankings));

            headerInclude.setIconResource(-1);

            headerInclude.setTextSize(-1);

            // The string and icon come from the application, while the background drawable uses
            // the view's own context.
            Drawable withCoil = AppCompatResources.getDrawable(AppUtils.getApp(), R.drawable.vc_hot_search);
            headerInclude.setIconDrawable(withCoil);

            Drawable loaded = AppCompatResources.getDrawable(rankingBackground.getContext(), R.drawable.bg_ranking_list);
            ImageLoader2.loadDrawableInto(
                    loaded,
                    rankingBackground,
                    false
            );
        }
        // Runs on every pass, so the header rebinds even when this binding had no dirty bits.
        executeBindingsOn(headerInclude);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits rather than adding to them.
            dirtyFlags = 0x10;
        }
        // headerInclude is invalidated too, so both bind in the next pass.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        switch (index) {
            case 0:
                // Only local field 0, the included binding, is observed; any other index returns
                // false.
                return onChangeHeaderInclude((ProfileHeaderBinding) object, field);
        }
        return false;
    }

    private boolean onChangeHeaderInclude(ProfileHeaderBinding obj, int field) {
        // Only field 0 is handled: it sets bit 1 and returns true to report the change.
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for id 87, BR.adapter and BR.click after casting; an object of another type
        // makes the cast throw.
        if (87 == variableId) {
            HotListViewModel videoUi = (HotListViewModel) object;
            return true;
        }
        if (BR.adapter == variableId) {
            BaseQuickAdapter presenter = (BaseQuickAdapter) object;
            return true;
        }
        if (BR.click == variableId) {
            HotVideoFragment.HotVideoClickProxy model = (HotVideoFragment.HotVideoClickProxy) object;
            return true;
        }
        return false;
    }
}
