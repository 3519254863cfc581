/*
 * Wires the home rankings tab layout to a RankViewModel: the constructor maps seven view slots,
 * including an included network-error layout, and hands them to the base class. Changes arrive as
 * bits in dirtyFlags, set by setVariable, invalidateAll and the LiveData callbacks in
 * onFieldChange. executeBindings snapshots and clears those bits, shows or hides the error layout
 * from the model's loading event, and paints the top strip from AppConfig.isSplashShown. The
 * included binding shares this binding's lifecycle owner, pending state, invalidation and
 * execution pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import analytics2.AppConfig;
import app.ui.util.ViewStyles;
import app.video.ui.RankViewModel;
import com.alrera.kalostv.BR;

public final class MainTabBinding extends FragmentHomeRankingsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the top strip, 2 the included error layout, and 3 to 6 the
        // id'd views mapped below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        String[] includeLayouts = {"view_network_error"};
        // Places view_network_error as slot 2 inside the root at slot 0, so mapBindings returns
        // its binding at that index.
        INCLUDES.setIncludes(0, includeLayouts, new int[]{2}, new int[]{R.layout.view_network_error});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTop, 3);
        sViewsWithIds.put(R.id.cl_tab, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    public final View viewTop;

    /**
     * Bits: 0x1 included layout, 0x2 loading event, 0x4 viewModel, 0x8 full refresh; 0x10 to 0x80
     * only record which branch executeBindings took. Starts at -1 so everything counts as dirty
     * until invalidateAll narrows it.
     */
    public long dirtyFlags = -1L;


    public MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }

    // The mapped views are resolved once and handed to the superclass.
    private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TitleTextBinding) bindings[2]
                , (ImageView) bindings[3]
                , (TabLayout) bindings[5]
                , (ViewPager2) bindings[6]);
        // Registers the included layout as a child so its rebinding follows this one.
        ViewDataBinding errorLayout = this.errorLayout;
        if (errorLayout != null) {
            setContainedBinding(errorLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.viewTop = (View) bindings[1];
        this.viewTop.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which falls inside both masks in executeBindings, so the first pass
        // applies every view.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's LiveData observes the same owner.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings runs it too.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RankViewModel viewModel = this.viewModel;
        // Masks 0x2, 0x4 and 0x8: a new loading value, a new viewModel or a full refresh. Example:
        // after setVariable alone, dirtyFlags is 0x4, so this is nonzero while topFlags below is
        // zero and the top strip is left alone.
        long eventFlags = dirtyFlags & 0xeL;
        int topBackgroundColor = 0;
        int errorVisible;

        if (eventFlags != 0L) {
            Boolean errorLayoutVisible1 = null;
            SingleLiveEvent<Boolean> loadingEvent;
            if (viewModel != null) {
                loadingEvent = viewModel.getLoadingEvent();
            } else {
                loadingEvent = null;
            }

            // Points observer slot 1 at the current event, so later values come back through
            // onFieldChange id 1.
            updateLiveDataRegistration(1, loadingEvent);

            // A null viewModel or an unset event value unboxes to false, which leaves the error
            // layout GONE.
            boolean errorLayoutVisible = ViewDataBinding.safeUnbox(loadingEvent != null ? loadingEvent.getValue() : errorLayoutVisible1);

            if (eventFlags != 0L) {
                if (errorLayoutVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            errorVisible = errorLayoutVisible ? View.VISIBLE : View.GONE;
        } else {
            // Never applied: the visibility write below uses the same mask as this branch.
            errorVisible = 0;
        }
        long topFlags = dirtyFlags & 0x8L;
        if (topFlags != 0L) {

            // Read only on a full refresh (0x8), so a later change to this flag shows only after
            // the next invalidateAll.
            boolean todo = AppConfig.isSplashShown;

            if (topFlags != 0L) {

                dirtyFlags |= todo ? 0x80L : 0x40L;
            }

            // Opaque black when the flag is set, opaque white otherwise.
            topBackgroundColor = todo ? 0xFF000000 : 0xFFFFFFFF;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.errorLayout.getRoot().setVisibility(errorVisible);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            ViewStyles.setPressableBackground(this.viewTop, topBackgroundColor, 0, 0, 0, 0F, 0, 0, 0, 0, 0, 0, 0, null);
        }

        // Runs the included layout's bindings after this binding's own updates.
        executeBindingsOn(this.errorLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs; any bits still pending are covered, because 0x8 falls
            // inside both masks in executeBindings.
            this.dirtyFlags = 0x8L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }



    @Override
    public final boolean onFieldChange(int mainMemberId, Object observable, int memberInnerId) {
        // Ids match the registration slots: 0 the included layout, 1 the loading event registered
        // in executeBindings.
        switch (mainMemberId) {
            case 0: {
                return onChangeErrorLayout(memberInnerId, (TitleTextBinding) observable);
            }
            case 1: {
                return onChangeLoadingEvent(memberInnerId, (SingleLiveEvent<Boolean>) observable);
            }
        }
        return false;
    }



    private boolean onChangeErrorLayout(int localMemberId, TitleTextBinding binding) {
        switch(localMemberId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside both masks in executeBindings, so the pass it causes
                    // updates no view of this binding directly and only re-runs the included
                    // binding.
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean onChangeLoadingEvent(int localMemberId, SingleLiveEvent<Boolean> observable) {
        switch(localMemberId) {
            case 0: {
                synchronized (this) {
                    // Picked up through the 0x2 bit of the 0xe mask on the next pass.
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any other variable id is rejected with false.
        if (BR.viewModel == variableId) {
            this.viewModel = (RankViewModel) value;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
