package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import analytics.EventLogger;
import analytics2.AppConfig;
import app.clickable.DialogHelper;
import app.loadmore.LoadMoreStatus;
import app.ui.util.RecyclerViewHelper;
import app.ui.util.TagClickListener;
import app.ui.util.TagViews;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.TagListBean;
import com.alrera.kalostv.ui.search.ClearHistoryDialogListener;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.search.SearchViewModel;
import com.alrera.kalostv.widget.AppChipGroup;
import com.alrera.kalostv.widget.AutoHintLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import java.util.List;
import com.alrera.kalostv.BR;

// Binds fragment_search: the views SearchFragmentBinding keeps, found by their binding tags, and its variables.
public final class FragmentSearchBinding extends SearchFragmentBinding implements ClickCallback.ClickListener {
    /** Bits: 0x1 historyList, 0x2 tagList, 0x4 searchPageData, 0x8 refreshState, 0x10 discoverList, 0x20 keywordInput
     *  (observed slots 0..5); 0x40 view model, 0x80 result adapter (2), 0x100 recommend adapter (6), 0x200 full rebind. */
    public long mDirtyFlags = -1L;
    private final ClickCallback clearTextCallback = new ClickCallback(this, 1);
    private final ClickCallback backCallback = new ClickCallback(this, 2);
    private final ClickCallback clearHistoryCallback = new ClickCallback(this, 3);
    private final ClickCallback searchCallback = new ClickCallback(this, 4);
    private final androidx.databinding.InverseBindingListener keywordChanged = () -> {
        if (searchTagsAdapter != null) searchTagsAdapter.keywordInput.setValue(searchInput.getText().toString());
    };

    public FragmentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppChipGroup) bindings[1], (AppChipGroup) bindings[2], (ConstraintLayout) bindings[3], (EditText) bindings[4], (Group) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (AutoHintLayout) bindings[10], (TextView) bindings[11], (RecyclerView) bindings[12], (RecyclerView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        this.historyTags.setTag(null);
        this.hotTags.setTag(null);
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.emptyGroup.setTag(null);
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.deleteIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.hintLayout.setTag(null);
        this.hotTitle.setTag(null);
        this.historyRecycler.setTag(null);
        this.resultRecycler.setTag(null);
        this.historyTitle.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 87 is the screen's view model, 2 the result list's adapter, 6 the recommended videos' adapter, 55 the clicks.
        long bit;
        if (87 == variableId) {
            this.searchTagsAdapter = (SearchViewModel) variable;
            bit = 0x40L;
        } else if (BR.adapter == variableId) {
            this.adapterHost = (com.chad.library.adapter.base.BaseQuickAdapter) variable;
            bit = 0x80L;
        } else if (6 == variableId) {
            this.searchHistoryListener = (SearchFragment.SearchResultAdapter) variable;
            bit = 0x100L;
        } else if (BR.click == variableId) {
            this.fragmentListener = (SearchFragment.ClickHandler) variable;
            return true;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    private <T> T observed(int slot, LiveData<T> data) {
        updateLiveDataRegistration(slot, data);
        return data == null ? null : data.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel vm = this.searchTagsAdapter;
        int chipColor = AppConfig.isDarkMode ? -15329770 : -526345;
        if ((dirty & 0x241L) != 0) {
            List<String> history = observed(0, vm != null ? vm.historyList : null);
            TagViews.buildChipGroup(historyTags, history, chipColor, vm != null ? vm.historyCommand : null);
            int visibility = history != null && !history.isEmpty() ? View.VISIBLE : View.GONE;
            emptyGroup.setVisibility(visibility);
            historyTags.setVisibility(visibility);
        }
        if ((dirty & 0x242L) != 0) {
            List<TagListBean> tags = observed(1, vm != null ? vm.tagList : null);
            if (tags != null) {
                hotTags.removeAllViews();
                for (int i = 0; i < tags.size(); i++) {
                    Chip chip = new Chip(hotTags.getContext());
                    chip.setText(tags.get(i).getName());
                    ((ChipDrawable) chip.getChipDrawable()).setChipBackgroundColor(ColorStateList.valueOf(chipColor));
                    if (vm != null) chip.setOnClickListener(new TagClickListener(vm.tagClickCommand, tags, i));
                    hotTags.addView(chip);
                }
            }
        }
        if ((dirty & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, keywordChanged);
            clearButton.setOnClickListener(clearTextCallback);
            backButton.setOnClickListener(backCallback);
            cancelText.setOnClickListener(backCallback);
            deleteIcon.setOnClickListener(clearHistoryCallback);
            searchIcon.setOnClickListener(searchCallback);
        }
        if ((dirty & 0x260L) != 0) {
            TextSetter.setText(searchInput, observed(5, vm != null ? vm.keywordInput : null));
        }
        if ((dirty & 0x2dcL) != 0) {
            AdapterDataEntity<?> page = observed(2, vm != null ? vm.searchPageData : null);
            LoadMoreStatus state = observed(3, vm != null ? vm.refreshState : null);
            RecyclerViewHelper.initRecyclerView(resultRecycler, adapterHost, 0f, vm != null ? vm.refreshCommand : null, null);
            RecyclerViewHelper.updateListState(resultRecycler, page, state, vm != null ? vm.noParamCommand : null,
                    vm != null ? vm.emptyLayoutId : null, null, false, null, false, vm != null ? vm.discoverList.getValue() : null, vm != null ? vm.refreshCommand : null);
        }
        if ((dirty & 0x350L) != 0) {
            List<?> recommended = observed(4, vm != null ? vm.discoverList : null);
            RecyclerViewHelper.setupEmptyAndList(historyRecycler, searchHistoryListener, recommended, vm != null ? vm.refreshCommand : null, null, null);
        }
    }

    @Override
    public void onClick(int sourceId) {
        SearchFragment fragment = fragmentListener == null ? null : FragmentManager.findFragment(getRoot());
        if (fragment == null) {
            return;
        }
        if (sourceId == 1) {
            searchInput.requestFocus();
            searchInput.setText("");
            EventLogger.logSearchEditClear();
        } else if (sourceId == 2) {
            fragment.goBack();
        } else if (sourceId == 3) {
            DialogHelper.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.delete),
                    fragment.getString(R.string.search_confirm_clear_all), fragment.getString(R.string.system_cancel),
                    fragment.getString(R.string.delete), "searchClear", new ClearHistoryDialogListener(fragment));
            EventLogger.logPopup(SearchFragment.class);
        } else if (searchTagsAdapter != null) {
            searchTagsAdapter.noParamCommand.trigger(null);
        }
    }
}
