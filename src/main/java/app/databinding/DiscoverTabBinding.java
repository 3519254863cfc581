/*
 * Binds a refreshable list screen, and an included skeleton layout, to a DiscoverViewModel2, an
 * adapter and a refresh listener. Setters and LiveData callbacks each set one bit in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears the flags, reads the view model's
 * LiveData values, and passes them to RefreshBindingAdapter, RecyclerViewHelper and ViewStyles
 * only where a matching bit is set. The bits are 0x1 list data, 0x2 refreshing state, 0x4
 * skeleton, 0x8 load status, 0x10 view model, 0x20 adapter, 0x40 listener and 0x80 full
 * invalidate. Lifecycle owner, invalidation, pending checks and execution are also forwarded to
 * the included binding.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import command.ActionTrigger;
import app.home.DiscoverMultiAdapter;
import app.home.DiscoverViewModel2;
import com.alrera.kalostv.pojo.MultiItemEntity;
import app.loadmore.LoadMoreStatus;
import app.refresh.RefreshBindingAdapter;
import ui.callback.ResultListener;
import com.alrera.kalostv.BR;

public final class DiscoverTabBinding extends ListRefreshBinding   {

    /**
     * Declares one include on the root (slot 0), whose binding is placed in slot 4 of the ten-slot
     * array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"skeleton_loading_new"}, new int[] {4}, new int[] {com.alrera.kalostv.R.layout.skeleton_loading_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alrera.kalostv.R.id.welfare_button2, 5);
        sViewsWithIds.put(com.alrera.kalostv.R.id.tab_background_1, 6);
        sViewsWithIds.put(com.alrera.kalostv.R.id.btnExpandFilter, 7);
        sViewsWithIds.put(com.alrera.kalostv.R.id.btnExpand, 8);
        sViewsWithIds.put(com.alrera.kalostv.R.id.btn_categories_collapse, 9);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x80 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * A null view model makes every value derived from it null or false in executeBindings.
     */
    @Nullable
    public DiscoverViewModel2 mListItemInfo;
    public DiscoverTabBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DiscoverTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor: 0 is the root layout, 1 the refresh
        // layout, 2 the list, 3 the divider and 4 the skeleton binding.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (SkeletonBinding) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.rootLayout.setTag(null);
        // Link the included skeleton layout back to this binding
        ViewDataBinding includedTitle = this.includedTitle;
        if (includedTitle != null) {
            setContainedBinding(includedTitle);
        }
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observations follow this screen's
        // lifecycle.
        includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because executeBindings runs that
        // binding too.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverViewModel2 listItemInfo = this.mListItemInfo;
        DiscoverMultiAdapter subscribeInfo = this.subscribeInfo;
        ResultListener resultListener = this.subscribeListener;
        ActionTrigger loadMoreCommand;
        ActionTrigger retryCommand;
        LoadMoreStatus loadStatus;
        ActionTrigger itemClickCommand;
        AdapterDataEntity listData;
        boolean refreshing;
        // 0xfb is every bit except 0x4, so a skeleton-only change skips all reads and leaves each
        // local null or false.
        if ((0xfbL & dirtyFlags) != 0L) {
            itemClickCommand = (dirtyFlags & 0xb0L) != 0L && listItemInfo != null ? listItemInfo.getItemClickTrigger() : null;
            // 0x99 covers invalidate, view model, load status and list data. For example, a
            // list-data change (0x1) re-reads both the list and the load status.
            if ((dirtyFlags & 0x99L) != 0L) {
                MutableLiveData<AdapterDataEntity<MultiItemEntity>> listDataLiveData;
                MutableLiveData<LoadMoreStatus> loadStatusLiveData;
                if (listItemInfo != null) {
                    listDataLiveData = listItemInfo.getVideoListData();
                    retryCommand = listItemInfo.getRetryCommand();
                    loadStatusLiveData = listItemInfo.getLoadState();
                } else {
                    listDataLiveData = null;
                    retryCommand = null;
                    loadStatusLiveData = null;
                }
                // Moves observation to the current state's LiveData. Ids 0 and 3 become bits 0x1
                // and 0x8 in onFieldChange.
                updateLiveDataRegistration(0, listDataLiveData);
                updateLiveDataRegistration(3, loadStatusLiveData);
                // getValue returns null until the LiveData is first set, and that null is passed
                // on to updateLoadState.
                listData = listDataLiveData != null ? listDataLiveData.getValue() : null;
                loadStatus = loadStatusLiveData != null ? loadStatusLiveData.getValue() : null;
            } else {
                listData = null;
                loadStatus = null;
                retryCommand = null;
            }
            // 0xd2 covers invalidate, listener, view model and refreshing; registering id 1 ties
            // refreshingLiveData to bit 0x2.
            if ((dirtyFlags & 0xd2L) != 0L) {
                MutableLiveData<Boolean> refreshingLiveData;
                if (listItemInfo != null) {
                    refreshingLiveData = listItemInfo.getEmptyState();
                } else {
                    refreshingLiveData = null;
                }
                updateLiveDataRegistration(1, refreshingLiveData);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value means not refreshing.
                refreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? refreshingLiveData.getValue() : null);
            } else {
                refreshing = false;
            }
            // 0x90 is set only by invalidate or a new view model, so LiveData changes never fetch
            // the load-more command again.
            loadMoreCommand = (dirtyFlags & 0x90L) != 0L && listItemInfo != null ? listItemInfo.getLoadMoreCommand() : null;
        } else {
            loadMoreCommand = null;
            listData = null;
            itemClickCommand = null;
            loadStatus = null;
            retryCommand = null;
            refreshing = false;
        }
        long adapterDirtyFlags = dirtyFlags & 0xb0L;
        if ((dirtyFlags & 0xd2L) != 0L) {
            // Also runs when only the listener changes, because this call receives the listener
            // and the refreshing value together.
            RefreshBindingAdapter.setOnRefreshListener(refreshLayout, resultListener, refreshing);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            // Runs only on invalidate or a new view model, so list and state updates do not add
            // this listener again.
            app.ui.util.RecyclerViewHelper.addIdleScrollListener(this.recyclerView, loadMoreCommand);
        }
        if ((dirtyFlags & 0x99L) != 0L) {
            RecyclerView recyclerView = this.recyclerView;
            app.ui.util.RecyclerViewHelper.updateLoadState(recyclerView, listData, loadStatus, retryCommand,
                    recyclerView.getResources().getString(R.string.no_content_available));
        }
        // 0xb0 is invalidate, adapter or view model, the same mask that gated reading the click
        // command above.
        if (adapterDirtyFlags != 0L) {
            app.ui.util.RecyclerViewHelper.initRecyclerView(this.recyclerView, subscribeInfo, 0.0F, itemClickCommand, null);
        }
        // Bit 0x80 comes only from invalidateAll, so the divider background is styled only on a
        // full invalidate.
        if ((dirtyFlags & 0x80L) != 0L) {
            View dividerView = this.dividerView;
            ViewStyles.setPressableBackground(dividerView, ViewDataBinding.getColorFromResource(dividerView, R.color.home_background),
                    0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, null);
        }
        executeBindingsOn(includedTitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because every branch mask in executeBindings includes it.
            mDirtyFlags = 128L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    // Marks the dirty bit of the observed field that changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8. Only fieldId 0 marks a bit and
        // returns true; any other id or field returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        MutableLiveData loadStatusLiveData = (MutableLiveData) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                mDirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    // A skeleton change sets 0x4, which no branch mask tests; the included binding
                    // is still refreshed through executeBindingsOn.
                    SkeletonBinding skeleton = (SkeletonBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                MutableLiveData refreshingLiveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            MutableLiveData listDataLiveData = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setSubscribeInfo(@Nullable DiscoverMultiAdapter subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 87 stores the view model with bit 0x10, which every branch mask except the divider's
        // 0x80 includes.
        if (87 == variableId) {
            mListItemInfo = (DiscoverViewModel2) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            setSubscribeInfo((DiscoverMultiAdapter) variable);
            return true;
        }
        if (BR.listener == variableId) {
            this.subscribeListener = (ResultListener) variable;
            synchronized (this) {
                // Bit 0x40 appears only in mask 0xd2, so a new listener rebinds just the refresh
                // layout.
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(BR.listener);
            requestRebind();
            return true;
        }
        return false;
    }
}
