package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_home_hot_list: the views of DiscoverListItemBinding, found by their ids; a ranked series of the
 * home's ranking strip shows its cover and name (StaggerRankBinder sets the rank number itself).
 */
public class ItemHomeHotListBinding extends app.databinding.DiscoverListItemBinding {
    public ItemHomeHotListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.alrera.kalostv.R.id.rootLayout),
                (com.google.android.material.imageview.ShapeableImageView) root.findViewById(com.alrera.kalostv.R.id.coverImage),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.titleView),
                (android.widget.TextView) root.findViewById(com.alrera.kalostv.R.id.authorView));
        setRootTag(root);
    }

    /** The binding of an included layout, found by the id of the include. */
    static ViewDataBinding include(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : DataBindingUtil.bind(view);
    }

    private boolean dirty = true;

    @Override
    public void setDiscover(com.alrera.kalostv.pojo.DiscoverBean discover) {
        this.discover = discover;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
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
        synchronized (this) {
            dirty = false;
        }
        com.alrera.kalostv.pojo.DiscoverBean bean = discover;
        TextSetter.setText(authorView, bean == null ? null : bean.getBookName());
        app.ui.util.ImageLoader2.loadImageWithOptions(coverImage, bean == null ? null : bean.getBookUrl(), null, 4, false);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
