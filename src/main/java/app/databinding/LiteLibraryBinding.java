package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.favorites.FavoriteVideoViewModel;
import app.favorites.LiteLibraryFragment;
import app.loadmore.LoadMoreStatus;
import app.refresh.RefreshBindingAdapter;
import app.ui.util.RecyclerViewHelper;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.callback.ResultListener;
import com.alrera.kalostv.BR;

/**
 * Binding of layout/fragment_lite_library: the views of FragmentLiteLibraryBindingBase, found by their ids. It attaches the adapter
 * (variable 7) with the view model's (87) item clicks, sets the refresh listener (56) and feeds the view model's first
 * page and load state into the list.
 */
public class LiteLibraryBinding extends app.databinding.FragmentLiteLibraryBindingBase {
    public LiteLibraryBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.rootView),
                (android.widget.CheckBox) root.findViewById(com.alrera.kalostv.R.id.selectBox),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.itemLayout),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.titleText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.subtitleText),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.footerLayout),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.avatarImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.badgeImage),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.iconImage),
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) root.findViewById(com.alrera.kalostv.R.id.refreshLayout),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.recyclerView),
                (android.widget.Button) root.findViewById(com.alrera.kalostv.R.id.actionButton));
        setRootTag(root);
        invalidateAll();
    }

    /** Dirty bits: 0x1 pageData, 0x2 loadState, 0x4 loading, 0x8 to 0x40 the variables 87, 7, 56 and 55, 0x80 a full rebind. */
    private long mDirtyFlags = 0x80L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        long bit;
        if (variableId == 87) {
            mLoadState = (FavoriteVideoViewModel) value;
            bit = 0x8L;
        } else if (variableId == 7) {
            mPresenter = (BaseQuickAdapter) value;
            bit = 0x10L;
        } else if (variableId == BR.listener) {
            mRefreshState = (ResultListener) value;
            bit = 0x20L;
        } else if (variableId == BR.click) {
            mViewModel = (LiteLibraryFragment.ClickProxy) value;
            bit = 0x40L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the view model's pageData, loadState and loading.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoriteVideoViewModel vm = mLoadState;
        MutableLiveData<AdapterDataEntity<EpisodeFavBean>> pageData = vm == null ? null : vm.getPageData();
        MutableLiveData<LoadMoreStatus> loadState = vm == null ? null : vm.getLoadState();
        MutableLiveData<Boolean> loading = vm == null ? null : vm.getLoading();
        updateLiveDataRegistration(0, pageData);
        updateLiveDataRegistration(1, loadState);
        updateLiveDataRegistration(2, loading);
        // The adapter is attached, with the view model's item clicks, before any load state
        // reaches it.
        if ((dirtyFlags & 0xd8L) != 0) {
            RecyclerViewHelper.initRecyclerView(recyclerView, mPresenter, 0.0F, vm == null ? null : vm.getItemCommand(), null);
        }
        if ((dirtyFlags & 0xacL) != 0) {
            RefreshBindingAdapter.setOnRefreshListener(refreshLayout, mRefreshState,
                    ViewDataBinding.safeUnbox(loading == null ? null : loading.getValue()));
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            RecyclerViewHelper.updateLoadState(recyclerView, pageData == null ? null : pageData.getValue(),
                    loadState == null ? null : loadState.getValue(), null, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
