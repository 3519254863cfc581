package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.pojo.DiscoverBean;

/**
 * Binding of layout/item_video_detail_recommend (a recommended series on the detail page): cover and name of the
 * DiscoverBean that VideoDetailActivity.RecommendAdapter sets.
 */
public class ItemVideoDetailRecommendBinding extends app.databinding.DiscoverCoverBinding {
    private boolean dirty = true;

    public ItemVideoDetailRecommendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVideoDetailRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
        firstText.setText(discover == null ? null : discover.getBookName());
        app.ui.util.ImageLoader2.loadImageWithOptions(imageView, discover == null ? null : discover.getBookUrl(), null, 4, false);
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
