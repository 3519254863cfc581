package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_more_video: the views of DiscoverItemBaseBinding, found by their ids, and its variables, kept as they are
 * set (the layout binds no expressions of its own).
 */
public class ItemMoreVideoBinding extends app.databinding.DiscoverItemBaseBinding {
    public ItemMoreVideoBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (android.widget.FrameLayout) root.findViewById(com.alrera.kalostv.R.id.contentLayout),
                (android.widget.FrameLayout) root.findViewById(com.alrera.kalostv.R.id.containerLayout),
                (android.widget.ImageView) root.findViewById(com.alrera.kalostv.R.id.coverImage),
                (android.view.View) root.findViewById(com.alrera.kalostv.R.id.divider),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.nameText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.subtitleText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.countText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.priceText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.tagText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.extraText),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.badgeText));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    @Override
    public void setDiscoverBean(com.alrera.kalostv.pojo.DiscoverBean DiscoverBean) {
        this.discoverBean = DiscoverBean;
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
