package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.BR;

/**
 * Binding of layout/video_history_sub_fragment: the views of RefreshRecyclerBinding, found by their ids; its variables
 * (vm 87, adapter 2, refresh listener 56) bind the history list.
 */
public class VideoHistorySubFragmentBinding extends app.databinding.RefreshRecyclerBinding {
    public VideoHistorySubFragmentBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.widget.HorizontalScrollView) root.findViewById(com.alrera.kalostv.R.id.scrollView),
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) root.findViewById(com.alrera.kalostv.R.id.refreshLayout),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(com.alrera.kalostv.R.id.recyclerView));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }


    private boolean dirty = true;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == 87) {
            nameView = (app.video.ui.VideoHistoryViewModel) value;
        } else if (variableId == BR.adapter) {
            discoverBean = (com.chad.library.adapter.base.BaseQuickAdapter) value;
        } else if (variableId == BR.listener) {
            refreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) value);
        } else {
            return false;
        }
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty |= fieldId == 0;
        return fieldId == 0;
    }

    /** The history page (vm.historyListLive, its load state) into the list; a row tap goes to vm.resultLive. */
    @Override
    protected void executeBindings() {
        dirty = false;
        app.video.ui.VideoHistoryViewModel vm = nameView;
        if (vm == null) {
            return;
        }
        updateLiveDataRegistration(0, vm.getHistoryListLive());
        updateLiveDataRegistration(1, vm.getLoadStatusEvent());
        app.ui.util.RecyclerViewHelper.initRecyclerView(recyclerView, discoverBean, 0f,
                new command.ActionTrigger<command.ItemClickEvent>((command.CommandAction<command.ItemClickEvent>) e -> vm.getResultLive().setValue(e.getItem())),
                vm.getBackCommand());
        app.ui.util.PagedDataBinder.bindPagedData(recyclerView, vm.getHistoryListLive().getValue(),
                vm.getLoadStatusEvent().getValue(), 0, true, null);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
