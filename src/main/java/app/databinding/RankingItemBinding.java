/*
 * Binds one HotVideoBean to a ranking row. setHotVideo or setVariable stores the bean and sets bit
 * 1, and invalidateAll sets bit 2. Either request leads to executeBindings, which copies the
 * bean's image URL, view count, description, name and topic list into the row's views. The view
 * count controls three views together, which are hidden when it is zero or missing. Dirty flags
 * are swapped out under the instance lock, but the bean is read without it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.TextSetter;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ImageLoader2;
import app.ui.util.TagViews;
import app.util2.CountUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import java.util.List;

public final class RankingItemBinding extends HotVideoItemBinding {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.rank_num, 8);
        VIEWS_WITH_IDS.put(R.id.tag_flow, 9);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RankingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private RankingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[8], (ConstraintLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        Flow tagFlow = (Flow) bindings[9];

        // Replaced at once by invalidateAll's 2; both values keep hasPendingBindings true until
        // the first executeBindings.
        this.dirtyFlags = -1L;
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        Object rootView = bindings[0];
        ((TouchMaskConstraintLayout) rootView).setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1. That does no harm because
            // executeBindings handles bits 1 and 2 alike.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.databinding.HotVideoItemBinding
    public void setHotVideo(@Nullable HotVideoBean hotVideoBean) {
        // The bean is stored outside the lock; only the flag update is synchronized.
        this.mHotVideo = hotVideoBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 37 is the one id setVariable accepts for this bean.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (37 != variableId) {
            // Returning false tells the caller this binding has no variable with that id.
            return false;
        }
        setHotVideo((HotVideoBean) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HotVideoBean hotVideoBean = this.mHotVideo;
        Integer totalViewNum = null;
        String imgUrl = null;
        String description;
        String name;
        String countText;
        int visibility;
        List<String> list;
        if ((dirty & 3) != 0) {
            if (hotVideoBean != null) {
                imgUrl = hotVideoBean.getImgUrl();
                description = hotVideoBean.getDescription();
                name = hotVideoBean.getName();
                totalViewNum = hotVideoBean.getTotalViewNum();
                list = hotVideoBean.getTopicData();
            } else {
                imgUrl = null;
                description = null;
                name = null;
                list = null;
            }
            // A null bean or a null count unboxes to 0.
            int viewCount = ViewDataBinding.safeUnbox(totalViewNum);
            countText = CountUtils.formatCount(viewCount);
            boolean noViews = viewCount <= 0;
            if ((dirty & 3) != 0) {
                dirty |= noViews ? 8L : 4L;
            }
            // Example: a count of 0 gives 8 (View.GONE) and a count of 1500 gives 0
            // (View.VISIBLE); negative counts are hidden as well.
            visibility = noViews ? 8 : 0;
        } else {
            // With no pending bit these defaults are set, but no view is written.
            visibility = 0;
            description = null;
            name = null;
            countText = null;
            list = null;
        }
        if ((3 & dirty) != 0) {
            this.coverImage.setVisibility(visibility);
            // The bean's image URL goes to badgeImage with a ranking placeholder. coverImage,
            // iconImage and titleText share the count-based visibility.
            ImageLoader2.loadImageWithOptions(this.badgeImage, imgUrl, ResourceDrawables.resolveDrawable(this.badgeImage.getContext(), R.drawable.placeholder_home_ranking), 4, false);
            this.iconImage.setVisibility(visibility);
            TextSetter.setText(this.titleText, countText);
            this.titleText.setVisibility(visibility);
            // Rebuilds tag text views in rootLayout from the topic list; when the bean is null, a
            // null list is passed on.
            TagViews.buildTextTags(this.rootLayout, list, null, 0, -7901443, 10, 3);
            // Description goes to nameText and name to timeText, exactly as assigned here.
            TextSetter.setText(this.nameText, description);
            TextSetter.setText(this.timeText, name);
        }
    }
}
