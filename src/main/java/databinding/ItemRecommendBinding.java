package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.pojo.DiscoverBean;

/**
 * Binding of layout/item_recommend (a series on the first-launch recommendations page): cover and name of the
 * DiscoverBean that RecommendFragment.RecommendAdapter sets; the adapter writes the title label itself.
 */
public class ItemRecommendBinding extends app.databinding.DiscoverGridItemBinding {
    private boolean dirty = true;

    public ItemRecommendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
        setRootTag(root);
    }

    @Override
    public void setDiscover(@Nullable DiscoverBean discover) {
        this.discover = discover;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != 37) {
            return false;
        }
        setDiscover((DiscoverBean) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        authorView.setText(discover == null ? null : discover.getBookName());
        app.ui.util.ImageLoader2.loadImageWithOptions(coverView, discover == null ? null : discover.getBookUrl(), null, 4, false);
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
