package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/video_history_sub_fragment: the views of RefreshRecyclerBinding, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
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


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
