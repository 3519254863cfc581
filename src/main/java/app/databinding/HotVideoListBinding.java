/*
 * Binds a hot-video list screen: a RecyclerView under a ConstraintLayout root, filled from a
 * HotVideoViewModel and a BaseQuickAdapter. setVariable stores either object and sets a dirty bit,
 * and onFieldChange sets bits when the view model's video-list or load-state LiveData changes.
 * executeBindings reads and clears the bits under the lock, then refreshes the list state,
 * re-initialises the RecyclerView, or both. The dirty bits are 0x1 videos, 0x2 load state, 0x4
 * view model, 0x8 adapter and 0x20 full invalidation.
 */
package app.databinding;

import command.ActionTrigger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.LoadMoreStatus;
import app.ui.util.RecyclerViewHelper;
import app.video.ui.HotListFragment;
import app.video.ui.HotVideoViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.BR;

public final class HotVideoListBinding extends ListBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    public long mDirtyFlags = -1;

    public HotVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the layout: index 0 is the root ConstraintLayout and
        // index 1 is the RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private HotVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside both masks that executeBindings tests (0x27 and 0x2c), so a
                // full invalidation runs the list-state update and the RecyclerView setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        if (87 == variableId) {
            // The view model is stored in listAdapter. Its bit 0x4 is in both 0x27 and 0x2c, so a
            // new view model refreshes the list state and also re-initialises the RecyclerView.
            this.listAdapter = (HotVideoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(87);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            // The adapter is stored in listViewModel. Its bit 0x8 is only in mask 0x2c, so a new
            // adapter re-initialises the RecyclerView without touching the list state.
            this.listViewModel = (com.chad.library.adapter.base.BaseQuickAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        if (BR.click == variableId) {
            // The click proxy is accepted but not used by this layout.
            HotListFragment.HotListClickProxy listonClickProxy = (HotListFragment.HotListClickProxy) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                MutableLiveData listAdapterHotVideos = (MutableLiveData) object;
                // Local field 0 is the hot-videos LiveData registered in executeBindings. Its
                // change sets 0x1, which triggers only the list-state update, and returning true
                // asks the framework to rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
            case 1 : {
                SingleLiveEvent listAdapterLoadState = (SingleLiveEvent) object;
                // Local field 1 is the load-state event; its bit 0x2 likewise triggers only the
                // list-state update.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A setVariable from another
        // thread either lands in this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotVideoViewModel listAdapter = this.listAdapter;
        com.chad.library.adapter.base.BaseQuickAdapter listViewModel = this.listViewModel;
        ActionTrigger listAdapterOpenAction;
        LoadMoreStatus listAdapterLoadStateGetValue;
        AdapterDataEntity listAdapterHotVideosGetValue;
        ActionTrigger<Void> listAdapterRetryAction;

        if ((dirtyFlags & 0x2fL) != 0) {
                // The open action is fetched only when the view model, adapter or full
                // invalidation bits (0x2c) are set. Otherwise it stays null, which is fine because
                // initRecyclerView runs only for those bits.
                listAdapterOpenAction = (dirtyFlags & 0x2cL) != 0 && listAdapter != null ? listAdapter.getOpenAction() : null;

            if ((dirtyFlags & 0x27L) != 0) {
                MutableLiveData<AdapterDataEntity<HotVideoBean>> listAdapterHotVideos;
                SingleLiveEvent<LoadMoreStatus> listAdapterLoadState;
                if (listAdapter != null) {
                    listAdapterHotVideos = listAdapter.getHotVideos();
                    listAdapterRetryAction = listAdapter.getRetryAction();
                    listAdapterLoadState = listAdapter.getLoadState();
                } else {
                    listAdapterLoadState = null;
                    listAdapterHotVideos = null;
                    listAdapterRetryAction = null;
                }
                // Registers slots 0 and 1 against the current view model's LiveData, so later
                // changes to them reach onFieldChange with local ids 0 and 1.
                updateLiveDataRegistration(0, listAdapterHotVideos);
                updateLiveDataRegistration(1, listAdapterLoadState);
                    listAdapterHotVideosGetValue = listAdapterHotVideos != null ? listAdapterHotVideos.getValue() : null;
                    listAdapterLoadStateGetValue = listAdapterLoadState != null ? listAdapterLoadState.getValue() : null;
            } else {
                listAdapterHotVideosGetValue = null;
                listAdapterLoadStateGetValue = null;
                listAdapterRetryAction = null;
            }
        } else {
            listAdapterOpenAction = null;
            listAdapterHotVideosGetValue = null;
            listAdapterLoadStateGetValue = null;
            listAdapterRetryAction = null;
        }
        long dirtyItemPresenter = dirtyFlags & 0x2cL;
        if ((dirtyFlags & 0x27L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            // Example: if only the load state changed (flags 0x2), this call runs with the current
            // videos, load state and retry action. dirtyItemPresenter is then 0, so
            // initRecyclerView below is skipped.
            RecyclerViewHelper.updateListState(recyclerView, listAdapterHotVideosGetValue,
                listAdapterLoadStateGetValue, listAdapterRetryAction, null, null, false,
                recyclerView.getResources().getString(R.string.default_empty_tip), false, null, null);
        }
        if (dirtyItemPresenter != 0) {
            RecyclerViewHelper.initRecyclerView(this.recyclerView, listViewModel, 0.0F, listAdapterOpenAction, null);
        }
    }
}
