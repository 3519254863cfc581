/*
 * Binds the video history screen: a VideoHistoryViewModel, a HistoryPresenter, a list adapter and
 * a refresh listener feed the select-all checkbox, two delete labels, the refresh layout, the
 * recycler view and an included header. Setters and LiveData callbacks each set one bit in
 * mDirtyFlags (0x1 emptyVisible, 0x2 loadState, 0x4 header, 0x8 historyData, 0x10 selectedCount,
 * 0x20 view model, 0x40 presenter, 0x80 adapter, 0x100 listener, 0x200 invalidateAll) and request
 * a rebind. executeBindings updates only the views whose masks match. Three ClickCallbacks route
 * taps into onClick by code, which acts through the presenter's fragment.
 */
package app.databinding;

import app.loadmore.LoadMoreStatus;

import command.ActionTrigger;

import app.ui.util.RecyclerViewHelper;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.clickable.DialogHelper;
import app.history2.VideoHistoryViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.refresh.RefreshBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.TextSetter;
import analytics2.AppConfig;
import com.alrera.kalostv.BR;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.lite.profile.HistoryDeleteListener;
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public final class VideoHistoryBinding extends FragmentBindingBase implements ClickCallback.ClickListener {

    /**
     * Declares eleven binding slots; the include_toolbar layout under the root goes into slot 8 as
     * the header binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Maps two view ids that carry no binding expressions to slots 9 and 10, so mapBindings still
     * fills those slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x200 before
     * the first rebind.
     */
    public long mDirtyFlags = -1L;
    /** Variables 87 (the history view model), 55 (the fragment's presenter), 2 (the list adapter) and 56 (the pull-to-refresh listener). */
    public VideoHistoryViewModel mVideoHistoryViewModel;
    public LiteVideoHistoryFragment.HistoryPresenter mRechargeList;
    public BaseQuickAdapter mSelectedGearPosition;
    public OnRefreshListener mIsBusy;
    /**
     * Click dispatchers built in the constructor with codes 3, 1 and 2; each one passes its code
     * to onClick.
     */
    @Nullable
    public final ClickCallback rechargeList3;
    @Nullable
    public final ClickCallback rechargeList1;
    @Nullable
    public final ClickCallback rechargeList2;

    static {
        String[] layouts = {"include_toolbar"};
        sIncludes.setIncludes(0, layouts, new int[]{8}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welfare_button2, 9);
        sViewsWithIds.put(R.id.clEdit, 10);
    }

    /**
     * Dispatches on the callback code: 1 comes from the select-all checkbox, 2 from tvCount and 3
     * from layoutContent; any other code does nothing. Every branch reads the presenter at click
     * time and returns quietly if none has been set.
     */
    @Override
    public final void onClick(int callbackCode) {
        if (callbackCode != 1) {
            if (callbackCode != 2) {
                if (callbackCode == 3) {
                    LiteVideoHistoryFragment.HistoryPresenter rechargeList = mRechargeList;
                    if (rechargeList == null) {
                        return;
                    }
                    LiteVideoHistoryFragment fragment = rechargeList.fragment;
                    // Code 3: with no item checked, a toast is shown and nothing else happens;
                    // otherwise a confirmation dialog tagged "deleteAll" hands the user's choice
                    // to a HistoryDeleteListener built for the fragment.
                    if (fragment.countChecked() <= 0) {
                        ToastUtils.show(fragment.getString(R.string.delete_video_empty_alert));
                        return;
                    } else {
                        DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.delete), fragment.getString(R.string.are_you_sure_you_history), fragment.getString(R.string.system_cancel), fragment.getString(R.string.delete), "deleteAll", new HistoryDeleteListener(fragment));
                        return;
                    }
                }
            } else {
                LiteVideoHistoryFragment.HistoryPresenter rechargeList = mRechargeList;
                if (rechargeList == null) {
                    return;
                }
                LiteVideoHistoryFragment fragment = rechargeList.fragment;
                // Code 2 turns the fragment's edit mode off.
                fragment.setEditMode(false);
                return;
            }
        } else {
            LiteVideoHistoryFragment.HistoryPresenter rechargeList = mRechargeList;
            if (rechargeList == null) {
                return;
            }
            LiteVideoHistoryFragment fragment = rechargeList.fragment;
            // Code 1: a CompoundButton toggles itself before its click listener runs, so the state
            // read here is the state after the tap and becomes the target for every item.
            boolean checked = fragment.getBinding().checkBox.isChecked(); // 获取当前全选 CheckBox 状态 (true: 全选, false: 全不选)
            // 获取 presenter.adapter
            BaseQuickAdapter adapter = fragment.getAdapter();
            // A null data list skips both the loop and updateCheckedState; null items and items
            // without a flag are skipped one by one.
            if (adapter.getData() != null) {
                for (VideoHistoryBean item: (List<VideoHistoryBean>) adapter.getData()) {
                    if (item != null) {
                        final ObservableInt chooseFlag = item.getChecked();
                        if (chooseFlag != null) {
                            // Each flag becomes 2 when the box is checked and 1 when it is not;
                            // for example, unchecking the box sets every non-null flag to 1.
                            chooseFlag.set(checked ? 2 : 1);
                        }
                    }
                }
                // Called once after the loop, so the fragment recomputes its checked state from
                // all the new flags at once.
                fragment.updateCheckedState();
            }
        }
    }

    public VideoHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eleven slots: slot 8 comes from the include and slots 9 and 10 from
        // sViewsWithIds. Every slot except 9 is handed to the base-class constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] array) {
        super(bindingComponent, root
            , (CheckBox) array[3]
            , (ConstraintLayout) array[10]
            , (ConstraintLayout) array[5]
            , (TextView) array[7]
            , (TextView) array[6]
            , (SmartRefreshLayout) array[1]
            , (RecyclerView) array[2]
            , (ProfileHeaderBinding) array[8]
            , (TextView) array[4]
            );
        this.checkBox.setTag(null);
        this.layoutContent.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        ConstraintLayout root_layout = (ConstraintLayout) array[0];
        root_layout.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // link the included toolbar binding to this binding
        ProfileHeaderBinding header = this.header;
        if (header != null) {
            setContainedBinding(header);
        }
        this.tvCount.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so the first rebind, driven by bit
        // 0x200, attaches non-null click listeners.
        rechargeList3 = new ClickCallback(this, 3);
        rechargeList1 = new ClickCallback(this, 1);
        rechargeList2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Sets bit 0x200 alone. The masks 0x3bb, 0x2a0, 0x321, 0x22a, 0x230 and 0x2aa all contain it,
     * so a full invalidate re-reads every view-model value and re-registers every LiveData; the
     * header is invalidated too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the header binding has dirty bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each recognised id stores its value, marks its own bit (87 gives 0x20, 55 gives 0x40,
     * adapter gives 0x80, listener gives 0x100), notifies and requests a rebind; unknown ids
     * return false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (87 == variableId) {
            this.mVideoHistoryViewModel = (VideoHistoryViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(87);
            super.requestRebind();
            variableSet = true;
        }
        else if (55 == variableId) {
            // The presenter is read only inside onClick, so its bit 0x40 appears in none of the
            // masks in executeBindings.
            this.mRechargeList = (LiteVideoHistoryFragment.HistoryPresenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(55);
            super.requestRebind();
            variableSet = true;
        }
        else if (BR.adapter == variableId) {
            this.mSelectedGearPosition = (BaseQuickAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(BR.adapter);
            super.requestRebind();
            variableSet = true;
        }
        else if (BR.listener == variableId) {
            this.mIsBusy = (OnRefreshListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(BR.listener);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }

    /**
     * Forwards the owner to the header binding so its observers follow the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0, 1, 3 and 4 match the ids passed to updateLiveDataRegistration in
     * executeBindings; id 2 is typed as the header binding and marks bit 0x4.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangevideoHistoryViewModelEmptyVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangevideoHistoryViewModelLoadState((SingleLiveEvent<LoadMoreStatus>) object, fieldId);
            case 2 :
                return onChangeSubscriptionList((ProfileHeaderBinding) object, fieldId);
            case 3 :
                return onChangevideoHistoryViewModelHistoryData((MutableLiveData<AdapterDataEntity<VideoHistoryBean>>) object, fieldId);
            case 4 :
                return onChangevideoHistoryViewModelSelectedCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ignores property-specific ids and reacts only to BR._all, which is the id
     * reported when a whole LiveData value changes; it returns true only when it marked a bit.
     */
    private boolean onChangevideoHistoryViewModelEmptyVisible(MutableLiveData<Boolean> videoHistoryViewModelEmptyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangevideoHistoryViewModelLoadState(SingleLiveEvent<LoadMoreStatus> videoHistoryViewModelLoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionList(ProfileHeaderBinding SubscriptionList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangevideoHistoryViewModelHistoryData(MutableLiveData<AdapterDataEntity<VideoHistoryBean>> videoHistoryViewModelHistoryData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangevideoHistoryViewModelSelectedCount(MutableLiveData<Integer> videoHistoryViewModelSelectedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock; any bit set later by a change callback
        // triggers a fresh rebind.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoHistoryViewModel videoHistoryViewModel = mVideoHistoryViewModel;
        BaseQuickAdapter selectedGearPosition = mSelectedGearPosition;
        OnRefreshListener isBusy = mIsBusy;
        ActionTrigger videoHistoryViewModelDeleteAction;
        String videoHistoryViewModelSelectedCountDeleteText;
        String videoHistoryViewModelSelectedCountDeleteNumText;
        int videoHistoryViewModelHasSelection;
        int deleteNumVisibility;
        LoadMoreStatus videoHistoryViewModelLoadStateGetValue;
        boolean videoHistoryViewModelEmptyVisibleBoolean;
        AdapterDataEntity<VideoHistoryBean> videoHistoryViewModelHistoryDataGetValue;
        Drawable deleteDrawable;
        ActionTrigger videoHistoryViewModelLoadMoreAction;

        // 0x3bb is exactly the union of the masks tested inside (0x2a0, 0x321, 0x22a, 0x230,
        // 0x2aa), so this block is skipped when only bits such as 0x4 or 0x40 changed.
        if ((dirtyFlags & 0x3bbL) != 0) {
            // read videoHistoryViewModel.deleteAction
            videoHistoryViewModelDeleteAction = (dirtyFlags & 0x2a0L) != 0 && videoHistoryViewModel != null ? videoHistoryViewModel.deleteAction : null;
            // emptyVisible is re-read when it changes (0x1), when the view model (0x20) or the
            // listener (0x100) changes, or on a full invalidate; a null view model or a null value
            // unboxes to false.
            if ((dirtyFlags & 0x321L) != 0) {
                MutableLiveData<Boolean> videoHistoryViewModelEmptyVisible = null;
                if (videoHistoryViewModel != null) {
                    // read videoHistoryViewModel.emptyVisible
                    videoHistoryViewModelEmptyVisible = videoHistoryViewModel.emptyVisible;
                }
                // Registering under id 0 moves the observer to the current LiveData, or drops it
                // when null, so onFieldChange case 0 tracks this object.
                updateLiveDataRegistration(0, videoHistoryViewModelEmptyVisible);
                videoHistoryViewModelEmptyVisibleBoolean = ViewDataBinding.safeUnbox(videoHistoryViewModelEmptyVisible != null ? videoHistoryViewModelEmptyVisible.getValue() : null);
            } else {
                videoHistoryViewModelEmptyVisibleBoolean = false;
            }
            // loadState and historyData share one mask and are registered under ids 1 and 3; each
            // value is null when its LiveData or the view model is missing.
            if ((dirtyFlags & 0x22aL) != 0) {
                SingleLiveEvent<LoadMoreStatus> videoHistoryViewModelLoadState = null;
                MutableLiveData<AdapterDataEntity<VideoHistoryBean>> videoHistoryViewModelHistoryData = null;
                if (videoHistoryViewModel != null) {
                    // read videoHistoryViewModel.loadState
                    videoHistoryViewModelLoadState = videoHistoryViewModel.loadState;
                    // read videoHistoryViewModel.historyData
                    videoHistoryViewModelHistoryData = videoHistoryViewModel.historyData;
                }
                updateLiveDataRegistration(1, videoHistoryViewModelLoadState);
                updateLiveDataRegistration(3, videoHistoryViewModelHistoryData);
                if (videoHistoryViewModelLoadState != null) {
                    videoHistoryViewModelLoadStateGetValue = videoHistoryViewModelLoadState.getValue();
                } else {
                    videoHistoryViewModelLoadStateGetValue = null;
                }
                if (videoHistoryViewModelHistoryData != null) {
                    videoHistoryViewModelHistoryDataGetValue = videoHistoryViewModelHistoryData.getValue();
                } else {
                    videoHistoryViewModelHistoryDataGetValue = null;
                }
            } else {
                videoHistoryViewModelLoadStateGetValue = null;
                videoHistoryViewModelHistoryDataGetValue = null;
            }
            // Selection-dependent values are rebuilt when selectedCount (0x10) or the view model
            // (0x20) changes, or on a full invalidate (0x200).
            long selectedCountDirtyFlags = dirtyFlags & 0x230L;
            if (selectedCountDirtyFlags != 0) {
                MutableLiveData<Integer> videoHistoryViewModelSelectedCount = null;
                if (videoHistoryViewModel != null) {
                    // read videoHistoryViewModel.selectedCount
                    videoHistoryViewModelSelectedCount = videoHistoryViewModel.selectedCount;
                }
                updateLiveDataRegistration(4, videoHistoryViewModelSelectedCount);
                Integer videoHistoryViewModelSelectedCountGetValue = null;
                if (videoHistoryViewModelSelectedCount != null) {
                    videoHistoryViewModelSelectedCountGetValue = videoHistoryViewModelSelectedCount.getValue();
                }
                // Both strings are formatted from the raw Integer, while the comparison below uses
                // safeUnbox, which turns null into 0.
                videoHistoryViewModelSelectedCountDeleteText = tvSubtitle.getResources().getString(R.string.lib_delete, videoHistoryViewModelSelectedCountGetValue);
                int videoHistoryViewModelSelectedCountToInt = ViewDataBinding.safeUnbox(videoHistoryViewModelSelectedCountGetValue);
                videoHistoryViewModelSelectedCountDeleteNumText = tvTitle.getResources().getString(R.string.lib_delete_num, videoHistoryViewModelSelectedCountGetValue);
                // read (videoHistoryViewModel.selectedCount) > (0)
                if (videoHistoryViewModelSelectedCountToInt > 0) {
                    videoHistoryViewModelHasSelection = 1;
                } else {
                    videoHistoryViewModelHasSelection = 0;
                }
                if (selectedCountDirtyFlags != 0) {
                    // Records which branch was taken. Of these bits only 0x400 (no selection) is
                    // tested below, where it enables the dark- or light-mode delete text color.
                    dirtyFlags |= videoHistoryViewModelHasSelection != 0 ? 0x88800L : 0x44400L;
                }
                deleteDrawable = AppCompatResources.getDrawable(tvSubtitle.getContext(), videoHistoryViewModelHasSelection != 0 ? R.drawable.delete : R.drawable.delete_1);
                deleteNumVisibility = videoHistoryViewModelHasSelection != 0 ? View.VISIBLE : View.GONE;
            } else {
                deleteDrawable = null;
                videoHistoryViewModelSelectedCountDeleteNumText = null;
                videoHistoryViewModelSelectedCountDeleteText = null;
                deleteNumVisibility = 0;
                videoHistoryViewModelHasSelection = 0;
            }
            // The value passed on as the load-more action is the view model's refreshAction field.
            if ((dirtyFlags & 0x2aaL) != 0) {
                // read videoHistoryViewModel.loadMoreAction
                videoHistoryViewModelLoadMoreAction = videoHistoryViewModel != null ? videoHistoryViewModel.refreshAction : null;
            } else {
                videoHistoryViewModelLoadMoreAction = null;
            }
        } else {
            videoHistoryViewModelEmptyVisibleBoolean = false;
            deleteDrawable = null;
            videoHistoryViewModelDeleteAction = null;
            videoHistoryViewModelSelectedCountDeleteNumText = null;
            videoHistoryViewModelSelectedCountDeleteText = null;
            deleteNumVisibility = 0;
            videoHistoryViewModelHasSelection = 0;
            videoHistoryViewModelHistoryDataGetValue = null;
            videoHistoryViewModelLoadStateGetValue = null;
            videoHistoryViewModelLoadMoreAction = null;
        }
        // The toolbar background depends only on AppConfig.isDarkMode and is computed only under
        // bit 0x200, so a later change of that flag reaches the header only after the next
        // invalidateAll.
        long rootDirtyFlags = dirtyFlags & 0x200L;
        int toolbarBgColor;
        if (rootDirtyFlags != 0) {
            boolean darkMode = AppConfig.isDarkMode;
            if (rootDirtyFlags != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Bit 0x400 may already have been set by the selection branch above, so the dark-mode
            // bits for the delete color are recorded here as well.
            if ((dirtyFlags & 0x400L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            toolbarBgColor = darkMode ? -15329770 : -1;
        } else {
            toolbarBgColor = 0;
        }
        int deleteTextColor;
        // Bit 0x400 is set only when the selection branch found no selection, so the color chosen
        // here by dark mode is the no-selection delete text color.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean darkMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x200L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            deleteTextColor = darkMode ? -6447701 : -7500401;
        } else {
            deleteTextColor = 0;
        }
        // With a selection, the text color is replaced by one fixed value whatever the mode;
        // without selectedCount bits the color falls to 0, and tvSubtitle is not updated in that
        // case anyway.
        long selectedCountFlags = dirtyFlags & 0x230L;
        if (selectedCountFlags != 0) {
            if (videoHistoryViewModelHasSelection != 0) {
                deleteTextColor = -7901443;
            }
        } else {
            deleteTextColor = 0;
        }
        // Click listeners and the header's title, icon and background stay constant between
        // invalidates, so they are set only under bit 0x200.
        if ((dirtyFlags & 0x200L) != 0) {
            this.checkBox.setOnClickListener(this.rechargeList1);
            this.layoutContent.setOnClickListener(this.rechargeList3);
            header.setBackgroundColor(toolbarBgColor);
            header.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.more_do_black));
            header.setTitle(getRoot().getResources().getString(R.string.video_history_title));
            this.tvCount.setOnClickListener(this.rechargeList2);
        }
        // The labels, tvTitle's visibility, the drawable and the text color all come from the same
        // selection pass and are applied together.
        if (selectedCountFlags != 0) {
            TextSetter.setText(this.tvTitle, videoHistoryViewModelSelectedCountDeleteNumText);
            this.tvTitle.setVisibility(deleteNumVisibility);
            TextSetter.setDrawable(this.tvSubtitle, deleteDrawable);
            TextSetter.setText(this.tvSubtitle, videoHistoryViewModelSelectedCountDeleteText);
            this.tvSubtitle.setTextColor(deleteTextColor);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            // The refresh layout gets a lambda that unwraps the RefreshBindingAdapter.Source and
            // calls the listener with its layout, or null when no listener is set, together with
            // the emptyVisible flag.
            RefreshBindingAdapter.setOnRefreshListener(this.refreshLayout, isBusy == null ? null : source -> isBusy.onRefresh(((RefreshBindingAdapter.Source) source).layout), videoHistoryViewModelEmptyVisibleBoolean);
        }
        // 0x22a lies within 0x2aa, so the action passed here was freshly read in the block above.
        if ((dirtyFlags & 0x22aL) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            app.ui.util.RecyclerViewHelper.updateListState(recyclerView, videoHistoryViewModelHistoryDataGetValue, videoHistoryViewModelLoadStateGetValue, videoHistoryViewModelLoadMoreAction, null
                    , null, false, recyclerView.getResources().getString(R.string.empty_history_message)
                    , false, null, null);
        }
        // Runs when the adapter, the view model or a full invalidate changes; 0x2a0 lies within
        // both action masks, so deleteAction and the load-more action are both current.
        if ((dirtyFlags & 0x2a0L) != 0) {
            RecyclerViewHelper.initRecyclerView(this.recyclerView, selectedGearPosition, 0.0f, videoHistoryViewModelDeleteAction, videoHistoryViewModelLoadMoreAction);
        }
        // Flushes the header binding after its setters ran above.
        executeBindingsOn(header);
    }
}
