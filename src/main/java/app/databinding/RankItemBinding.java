/*
 * Binds one HotVideoBean to a ranking list item: the cover image with a ranking placeholder, a row
 * of text tags built from the bean's tags, and the bean's name in the duration view. setHotVideo
 * stores the bean and sets bit 1, invalidateAll sets bit 2, and executeBindings rebinds all three
 * views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ImageLoader2;
import app.ui.util.TagViews;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.HotVideoBean;

import java.util.List;

public final class RankItemBinding extends ItemHomeHotVideoOldBindingBase {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * All bits set at first; invalidateAll in the constructor replaces them with 2.
     */
    public long dirtyFlags = -1L;

    public RankItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots without includes; slots 4 to 7 come from VIEWS_WITH_IDS, and of those only
        // slot 4 reaches the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private RankItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The base constructor takes the root first and the binding component last, unlike the
        // other bindings here.
        super(root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2],
                (ConstraintLayout) bindings[3], bindingComponent);
        this.cover.setTag(null);
        final ConstraintLayout parentLayout = (ConstraintLayout) bindings[0];
        parentLayout.setTag(null);
        this.container.setTag(null);
        this.duration.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final HotVideoBean videoItem = this.hotVideo;
        final long videoMask = flags & 3L;

        List<String> tags = null;
        String durationText = null;
        String coverSource = null;
        int themeBorderColor = 0;

        // Dark mode is read on every bean change as well as on a full invalidation, so the tag
        // border colour follows the current theme on each rebind.
        if (videoMask != 0L) {
            final boolean nightModeActive = AppConfig.isDarkMode;
            if (videoMask != 0L) {
                flags |= nightModeActive ? 0x8 : 0x4;
            }
            if (videoItem != null) {
                tags = videoItem.getTags();
                coverSource = videoItem.getImgUrl();
                durationText = videoItem.getName();
            }
            // With a null bean the tags, URL and name stay null while the border colour is still
            // chosen.
            themeBorderColor = nightModeActive ? -6447701 : -8947849;
        }

        if ((3L & flags) != 0L) {
            // The placeholder drawable is resolved from the cover view's own context on each pass.
            ImageLoader2.loadImageWithOptions(this.cover, coverSource,
                    ResourceDrawables.resolveDrawable(this.cover.getContext(), R.drawable.placeholder_home_ranking),
                    4, false);
            TagViews.buildTextTags(this.container, tags, null, 0, themeBorderColor, 11, 1);
            TextSetter.setText(this.duration, durationText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int bindingVarId, Object boundObject, int variableId) {
        return false;
    }

    @Override
    public final void setHotVideo(@Nullable HotVideoBean videoBean) {
        this.hotVideo = videoBean;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies with 37, the same id setVariable accepts for this bean.
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int fieldId, @Nullable Object boundObject) {
        final boolean videoBinding = 37 == fieldId;
        if (!videoBinding) {
            return false;
        }
        // Routes through setHotVideo so both entry points set the same dirty bit and request a
        // rebind.
        this.setHotVideo((HotVideoBean) boundObject);
        return true;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rank_num, 4);
        VIEWS_WITH_IDS.put(R.id.tvTag1, 5);
        VIEWS_WITH_IDS.put(R.id.tvTag2, 6);
        VIEWS_WITH_IDS.put(R.id.tag_flow, 7);
    }
}
