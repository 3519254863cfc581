/*
 * Keeps a favourite-episode list screen in step with its bound variables by using dirty bits.
 * setVariable and the three LiveData callbacks each set one bit, and executeBindings takes and
 * clears them, then reruns only the helpers whose mask they touch. The bits are 0x1 for the
 * loading flag, 0x2 for the load-more state, 0x4 for the episode list, 0x8 for presenter, 0x20 for
 * viewModel, 0x80 for listener, and 0x100 for invalidateAll, which every mask contains. The
 * refresh layout, scroll listener, paged data and list setup each have their own mask, so a change
 * to one LiveData touches only the views that read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import command.ActionTrigger;
import app.favorite.FavoriteViewModel;
import ui.callback.ResultListener;
import app.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.refresh.RefreshBindingAdapter;
import app.ui.util.PagedDataBinder;
import app.ui.util.RecyclerViewHelper;
import com.alrera.kalostv.BR;

/**
 * Binds the refresh layout and list to FavoriteViewModel LiveData, using BaseQuickAdapter and the
 * ResultListener for list setup and load-more.
 */
public final class WelfareListBindingImpl extends FragmentMyListBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings allocates four slots: 0 for the root, 1 for the refresh layout, 2 for the
        // list, and 3 for this id.
        sViewsWithIds.put(R.id.welfare_button2, 3);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x100.
     */
    public long dirtyFlags = -1L;

    public WelfareListBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 4, null, sViewsWithIds));
    }
    private WelfareListBindingImpl(DataBindingComponent bindings, View root, Object[] bindingMap) {
        super(bindings, root
            , (SmartRefreshLayout) bindingMap[1]
            , (RecyclerView) bindingMap[2]
            );
        ((ConstraintLayout) bindingMap[0]).setTag(null);
        // Clears the tags that mapBindings used to find these views.
        this.refreshLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only that the flag set is nonzero.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x100 is in every mask of executeBindings, so the next pass refreshes everything.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 87 holds the FavoriteViewModel as presenter. Its bit 0x8 is in all four masks, so
        // every helper reruns, since each value read in executeBindings comes from it.
        if (87 == variableId) {
            this.presenter = (FavoriteViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(87);
            super.requestRebind();
        }
        else if (55 == variableId) {
        }
        else if (7 == variableId) {
            // viewModel holds the BaseQuickAdapter; its 0x20 bit reruns only initRecyclerView.
            this.viewModel = (BaseQuickAdapter) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        else if (23 == variableId) {
            // The cast value is dropped; ids 55 and 23 return true but store nothing and request
            // no rebind.
            VideoHistoryBean data = (VideoHistoryBean) variable;
        }
        else if (BR.listener == variableId) {
            // adapter holds the ResultListener; its 0x80 bit reruns only the refresh-listener
            // setup.
            this.adapter = (ResultListener) variable;
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(BR.listener);
            super.requestRebind();
        }
        else {
            // Unknown ids return false, so callers can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration below: 0 is the loading flag, 1 the load-more
        // state, and 2 the episode list. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLoadingFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangePresenterStateLiveData((MutableLiveData<LoadMoreStatus>) object, fieldId);
            case 2 :
                return onChangePresenterEpisodeFavLiveData((MutableLiveData<AdapterDataEntity<EpisodeFavBean>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the observed object changed
    private boolean onChangePresenterLoadingFlag(MutableLiveData<Boolean> PresenterLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterStateLiveData(MutableLiveData<LoadMoreStatus> PresenterStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEpisodeFavLiveData(MutableLiveData<AdapterDataEntity<EpisodeFavBean>> PresenterEpisodeFavLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so changes arriving during the pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoriteViewModel presenter = this.presenter;
        BaseQuickAdapter viewModel = this.viewModel;
        ResultListener adapter = this.adapter;
        boolean presenterLoadingFlagGetValue = false;
        ActionTrigger presenterDeleteClickEvent;
        int presenterEmptyLayoutRes;
        ActionTrigger presenterShareClickEvent;
        LoadMoreStatus presenterStateLiveDataValue;
        AdapterDataEntity<EpisodeFavBean> presenterEpisodeFavLiveDataValue;
        ActionTrigger<Void> presenterDialogTrigger;

        // If none of these bits is set, every value below falls back to null or 0.
        if ((dirtyFlags & 0x1afL) != 0) {
            // Example: setting viewModel sets 0x20, and 0x20 & 0x128 is nonzero, so the delete
            // event is fetched and initRecyclerView reruns. Because 0x20 & 0x10e is zero, the
            // paged data is not rebound.
            presenterDeleteClickEvent = (dirtyFlags & 0x128L) != 0 && presenter != null ? presenter.getDeleteClickEvent() : null;
            // The empty layout, both LiveData and the dialog trigger are fetched together, because
            // bindPagedData takes all of them in one call.
            if ((dirtyFlags & 0x10eL) != 0) {
                MutableLiveData<LoadMoreStatus> presenterStateLiveData;
                MutableLiveData<AdapterDataEntity<EpisodeFavBean>> presenterEpisodeFavLiveData;
                if (presenter != null) {
                    presenterEmptyLayoutRes = presenter.getEmptyLayoutRes();
                    presenterStateLiveData = presenter.getStateLiveData();
                    presenterEpisodeFavLiveData = presenter.getEpisodeListData();
                    presenterDialogTrigger = presenter.getVoidTrigger();
                } else {
                    presenterEmptyLayoutRes = 0;
                    presenterStateLiveData = null;
                    presenterEpisodeFavLiveData = null;
                    presenterDialogTrigger = null;
                }
                // Re-points slots 1 and 2 at the presenter's current LiveData; null drops the old
                // observers.
                updateLiveDataRegistration(1, presenterStateLiveData);
                updateLiveDataRegistration(2, presenterEpisodeFavLiveData);
                presenterStateLiveDataValue = presenterStateLiveData != null ? presenterStateLiveData.getValue() : null;
                presenterEpisodeFavLiveDataValue = presenterEpisodeFavLiveData != null ? presenterEpisodeFavLiveData.getValue() : null;
            } else {
                presenterEmptyLayoutRes = 0;
                presenterStateLiveDataValue = null;
                presenterEpisodeFavLiveDataValue = null;
                presenterDialogTrigger = null;
            }
            // 0x189 covers the loading flag, listener, presenter and full refresh, which are the
            // inputs of the refresh-listener setup.
            if ((dirtyFlags & 0x189L) != 0) {
                MutableLiveData<Boolean> presenterLoadingFlag;
                if (presenter != null) {
                    presenterLoadingFlag = presenter.getLoadingLiveData2();
                } else {
                    presenterLoadingFlag = null;
                }
                updateLiveDataRegistration(0, presenterLoadingFlag);
                // safeUnbox turns a missing or null Boolean into false.
                presenterLoadingFlagGetValue = ViewDataBinding.safeUnbox(presenterLoadingFlag != null ? presenterLoadingFlag.getValue() : null);
            }
            // The share event is fetched only when presenter changed or on a full refresh,
            // matching the 0x108 check that uses it.
            presenterShareClickEvent = (dirtyFlags & 0x108L) != 0 && presenter != null ? presenter.getShareClickEvent() : null;
        } else {
            presenterEmptyLayoutRes = 0;
            presenterShareClickEvent = null;
            presenterDeleteClickEvent = null;
            presenterEpisodeFavLiveDataValue = null;
            presenterStateLiveDataValue = null;
            presenterDialogTrigger = null;
        }
        long deleteEventFlags = dirtyFlags & 0x128L;
        if ((dirtyFlags & 0x189L) != 0) {
            // Example: a value posted to the loading flag sets 0x1, which reaches this call but
            // not bindPagedData, whose mask 0x10e lacks 0x1.
            RefreshBindingAdapter.setOnRefreshListener(this.refreshLayout, adapter, presenterLoadingFlagGetValue);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            RecyclerViewHelper.addIdleScrollListener(this.listView, presenterShareClickEvent);
        }
        if ((dirtyFlags & 0x10eL) != 0) {
            // Receives the list data, load-more state, empty layout id and dialog trigger, all
            // taken from one read of presenter.
            PagedDataBinder.bindPagedData(this.listView, presenterEpisodeFavLiveDataValue, presenterStateLiveDataValue, presenterEmptyLayoutRes, true, presenterDialogTrigger);
        }
        // Uses the mask saved above; the presenter, viewModel and full-refresh bits all rerun the
        // list setup.
        if (deleteEventFlags != 0) {
            RecyclerViewHelper.initRecyclerView(this.listView, viewModel, 0.0F, presenterDeleteClickEvent, null);
        }
    }
}
