package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.alrera.kalostv.R;

/**
 * Loading placeholder that binds no data. It only paints fixed backgrounds on the title and
 * subtitle views.
 */
public final class SkeletonLoadingBinding extends ShimmerItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor resets it to bit 0 alone, the only bit this class
     * reads.
     */
    public long dirtyFlags = -1L;

    static {
        // These ids fill slots 3 to 20, while slots 0 to 2 are the tagged root, title and subtitle
        // views. Every slot must stay below the count of 21.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.Discover, 4);
        // This id comes from the com.appsflyer R class, not the app's own.
        viewIdMap.put(com.alrera.kalostv.R.id.search_button, 5);
        viewIdMap.put(R.id.welfare_button, 6);
        viewIdMap.put(R.id.card_Skeleton, 7);
        viewIdMap.put(R.id.tvTitle_1, 8);
        viewIdMap.put(R.id.ivCover, 9);
        viewIdMap.put(R.id.tvTitle, 10);
        viewIdMap.put(R.id.text_1, 11);
        viewIdMap.put(R.id.text_2, 12);
        viewIdMap.put(R.id.text_3, 13);
        viewIdMap.put(R.id.tv1, 14);
        viewIdMap.put(R.id.tv2, 15);
        viewIdMap.put(R.id.ivCover1, 16);
        viewIdMap.put(R.id.tv_title, 17);
        viewIdMap.put(R.id.text_11, 18);
        viewIdMap.put(R.id.text_21, 19);
        viewIdMap.put(R.id.text_31, 20);
    }

    public SkeletonLoadingBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 21, null, viewIdMap));
    }

    private SkeletonLoadingBinding(DataBindingComponent component, View rootView, Object[] boundViews) {
        
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(
                component,
                rootView,
                ((View) boundViews[9]),
                ((View) boundViews[5]),
                ((SkeletonLayout) boundViews[0]),
                ((TextView) boundViews[1]),
                ((TextView) boundViews[2]),
                (View) boundViews[6]);
        TextView exploreView = (TextView) boundViews[4];
        ImageView cardSkeletonView = (ImageView) boundViews[7];
        View pageTitleView = (View) boundViews[9];
        ImageView coverImageView = (ImageView) boundViews[16];
        View coverViewOne = (View) boundViews[5];
        SkeletonLayout rootMotionLayout = (SkeletonLayout) boundViews[0];
        TextView coverTitleView = (TextView) boundViews[11];
        TextView historyCoverValue = (TextView) boundViews[18];
        TextView text2View = (TextView) boundViews[12];
        TextView myHistorySkeleton = (TextView) boundViews[19];
        TextView text3View = (TextView) boundViews[13];
        TextView text31View = (TextView) boundViews[20];
        ConstraintLayout titleContentRoot = (ConstraintLayout) boundViews[3];
        TextView titleBottomContentLabel = (TextView) boundViews[14];
        TextView coverSubtitleView = (TextView) boundViews[1];
        TextView titleDiscoverView = (TextView) boundViews[15];
        TextView myTitleValue = (TextView) boundViews[2];
        TextView titleTextView = (TextView) boundViews[10];
        TextView titleOneView = (TextView) boundViews[8];
        TextView historyCoverText = (TextView) boundViews[17];

        rootMotionLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the reset sets bit 0, so the backgrounds are painted once per full rebind.
        if ((dirtyFlags & 1L) != 0L) {
            ViewStyles.setPressableBackground(
                    titleView, -856065, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(
                    subtitleView, -4865, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object bindingField, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is reported as handled and the value is discarded. No flag is set.
        return true;
    }
}
