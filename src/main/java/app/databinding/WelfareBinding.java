/*
 * Data binding that feeds a notification list view model into a RecyclerView inside a
 * SmartRefreshLayout. The view model's messages LiveData and load-more event are observed as local
 * fields 0 and 1. Their changes arrive through onFieldChange and set dirty bits, and
 * executeBindings then passes the current page and load state to PagedDataBinder. The adapter is
 * installed in a separate step, only when the presenter changes or a full invalidation is pending.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.util.PagedDataBinder;

import command.ActionTrigger;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.LoadMoreStatus;
import app.notification.NotificationListViewModel;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.MessageBean;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alrera.kalostv.BR;

/**
 * Binds a refresh list to the NotificationListViewModel messages and load-more event, plus a
 * BaseQuickAdapter presenter. Dirty bits: 1 messages LiveData, 2 load event, 4 viewModel, 8
 * presenter, 16 full invalidation.
 */
public final class WelfareBinding extends FragmentSystemNotificationBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Views without binding expressions are found by id: the refresh layout at slot 2 and the
        // header at slot 3. The recycler view at slot 1 is found by its tag.
        viewIdMap.put(R.id.refreshLayout, 2);
        viewIdMap.put(R.id.welfare_button2, 3);
    }

    public WelfareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private WelfareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is the root container; the refresh layout and recycler view are handed to the
        // base class in its parameter order.
        super(bindingComponent, root, (SmartRefreshLayout) bindings[2], (RecyclerView) bindings[1]);
        LottieRefreshHeader welfareButton2 = (LottieRefreshHeader) bindings[3];
        this.dirtyFlags = -1;
        ConstraintLayout rootContainer = (ConstraintLayout) bindings[0];
        rootContainer.setTag((Object) null);
        recyclerView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        AdapterDataEntity<MessageBean> messages = null;
        LoadMoreStatus loadMore = null;
        MutableLiveData<AdapterDataEntity<MessageBean>> messagesData = null;
        SingleLiveEvent<LoadMoreStatus> loadEvent = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationListViewModel vm = mViewModel;
        BaseQuickAdapter presenter = mDiscoverPresenter;
        ActionTrigger<Integer> observableLoading = null;
        int emptyLayout = 0;
        if ((flags & 23) != 0) {
            if (vm != null) {
                messagesData = vm.messages;
                observableLoading = vm.loadTrigger;
                loadEvent = vm.loadEvent;
                // The empty-state layout is supplied only with a view model; without one it stays
                // 0 and messages and loadMore stay null.
                emptyLayout = R.layout.message_empty_data;
            }
            // Registration runs on each such pass, so the LiveData of a new view model replaces
            // the old observation, and a null argument drops it.
            updateLiveDataRegistration(0, messagesData);
            updateLiveDataRegistration(1, loadEvent);
            if (messagesData != null) {
                messages = messagesData.getValue();
            }
            if (loadEvent != null) {
                loadMore = loadEvent.getValue();
            }
        }
        if ((flags & 23) != 0) {
            // Page data and load state are bound in one call, so a change to either sends both
            // again.
            PagedDataBinder.bindPagedData(this.recyclerView, messages, loadMore, emptyLayout, true, observableLoading);
        }
        if ((flags & 24) != 0) {
            PagedDataBinder.setupAdapter(this.recyclerView, presenter, false);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlagIndex) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMessages((MutableLiveData) object, dirtyFlagIndex);
            case 1:
                return onChangeViewModelLoadEvent((SingleLiveEvent) object, dirtyFlagIndex);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelMessages(MutableLiveData<AdapterDataEntity<MessageBean>> liveData, int dirtyFlagIndex) {
        // Only index 0, a value change reported by the LiveData, marks the binding dirty; any
        // other index is ignored and returns false.
        if (dirtyFlagIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLoadEvent(SingleLiveEvent<LoadMoreStatus> event, int dirtyFlagIndex) {
        // Same rule as for messages, but this one sets bit 2.
        if (dirtyFlagIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            mViewModel = (NotificationListViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        } else if (2 != variableId) {
            return false;
        } else {
            mDiscoverPresenter = (BaseQuickAdapter) value;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
    }
}
