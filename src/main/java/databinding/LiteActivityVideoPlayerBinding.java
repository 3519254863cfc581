package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.alrera.kalostv.R;

/**
 * Binding of layout/lite_activity_video_player, the lite player screen: its views are found by id
 * and read by LiteVideoPlayerActivity.
 */
public class LiteActivityVideoPlayerBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.guide_bg, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.page_cover, 7);
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.tv_episode_num, 9);
        sViewsWithIds.put(R.id.tv_video_name, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final View guideBg;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View pageCover;
    @NonNull
    public final View topBar;
    @NonNull
    public final TextView tvEpisodeNum;
    @NonNull
    public final TextView tvVideoName;
    @NonNull
    public final ViewPager2 viewPager;
    private long mDirtyFlags = -1L;

    public LiteActivityVideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LiteActivityVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.adContainer = (FrameLayout) bindings[1];
        this.bottomBar = (View) bindings[2];
        this.guideBg = (View) bindings[3];
        this.ivBack = (ImageView) bindings[4];
        this.ivMore = (ImageView) bindings[5];
        this.loadingView = (View) bindings[6];
        this.pageCover = (View) bindings[7];
        this.topBar = (View) bindings[8];
        this.tvEpisodeNum = (TextView) bindings[9];
        this.tvVideoName = (TextView) bindings[10];
        this.viewPager = (ViewPager2) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // No view shows a variable: a pass only clears the flags.
    }
}
