/*
 * Binds a DiscoverBean to a recommendation dialog. On a full rebind it paints pressable
 * backgrounds on the content layout, the cancel button and the pager container. On any rebind it
 * shows the bean's tags as text tags and hides the tag container when the list is missing or
 * empty. sViewsWithIds maps view ids to fixed slots. setBean sets a dirty bit, and executeBindings
 * clears the bits under the lock and applies only what they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;

import java.util.List;

import app.ui.util.TagViews;
import app.ui.util.ViewStyles;

public final class RecommendDialogBindingImpl
    extends RecommendDialogBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 3 are not in
     * this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 = bean changed, 2 = full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.exit_recommend_cancel, 4);
        sViewsWithIds.put(com.alrera.kalostv.R.id.title, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tag_flow, 8);
        sViewsWithIds.put(R.id.ivCollect, 9);
        sViewsWithIds.put(R.id.animate, 10);
        sViewsWithIds.put(R.id.tvCollect, 11);
    }

    public RecommendDialogBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // Twelve slots with no included layouts.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 12, null, sViewsWithIds));
    }

    private RecommendDialogBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView, Object[] paramArrayOfObject) {
        // The superclass takes the views in its own parameter order, not in slot order; for
        // example, the animation view from slot 10 comes first.
        super(paramDataBindingComponent, paramView, (LottieAnimationView) paramArrayOfObject[10], (ConstraintLayout) paramArrayOfObject[2], (ImageView) paramArrayOfObject[4], (ImageView) paramArrayOfObject[9], (ConstraintLayout) paramArrayOfObject[0], (ConstraintLayout) paramArrayOfObject[1], (TextView) paramArrayOfObject[11], (FrameLayout) paramArrayOfObject[3], (TextView) paramArrayOfObject[7], (ViewPager2) paramArrayOfObject[6]);
        Flow localFlow = (Flow) paramArrayOfObject[8];
        TextView localTextView = (TextView) paramArrayOfObject[5];
        this.contentLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.tagContainer.setTag(null);
        this.pagerContainer.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long l = 0L;

        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The bean is read once; a null bean leaves the tag list null.
        Object localObject2 = bean;
        Object localObject1 = null;
        int j = 0;
        int i = 0;

        if ((l & 0x3) != 0L) {
            if (localObject2 != null) {
                localObject1 = ((DiscoverBean) localObject2).getTag();
            }

            // i first holds the list size and is then reduced to a 1/0 flag. Three tags give i=1
            // and j=0 (visible); a null or empty list gives j=8 (GONE).
            if (localObject1 != null) {
                i = ((List<?>) localObject1).size();
            }

            if (i > 0) {
                i = 1;
            } else {
                i = 0;
            }

            if ((l & 0x3L) != 0L) {
                if (i != 0) {
                    l |= 8L;
                } else {
                    l |= 4L;
                }
            }

            if (i != 0) {
                j = 0;
            } else {
                j = 8;
            }
        }

        if ((l & 0x2L) != 0L) {
            // The backgrounds do not depend on the bean, so they are drawn only on a full rebind
            // (bit 2) and not on each setBean.
            ViewStyles.setPressableBackground(contentLayout, 0xFF333333, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(cancelButton, 0xFF222222, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(pagerContainer, 0xFF876EFD, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
        }

        if ((l & 0x3) != 0L) {
            // buildTextTags is still called when the list is null, for example with no bean, while
            // the container is already hidden.
            tagContainer.setVisibility(j);
            TagViews.buildTextTags(tagContainer, (List) localObject1, null, 0, 0xFF876EFD, 12, 2);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own satisfies both the mask 2 and mask 3 checks, so everything is
            // applied again.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // No observable fields are tracked, so only setBean triggers rebinds.
        return false;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean paramDiscoverBean) {
        this.bean = paramDiscoverBean;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 1L);
        }
        // 37 is the bean variable id that setVariable matches.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int paramInt, @Nullable Object obj) {
        if (37 == paramInt) {
            setBean((DiscoverBean) obj);
            return true;
        }
        return false;
    }
}
