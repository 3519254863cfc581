package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_lite_library: the views of RefreshListBinding3, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class LiteLibraryBinding extends app.databinding.RefreshListBinding3 {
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
