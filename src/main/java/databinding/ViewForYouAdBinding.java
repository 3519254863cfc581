package databinding;

import app.databinding.*;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.ads.MediaView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.CircleProgressView;

import app.ui.util.ViewLayoutHelper;
import app.ui.util.ViewStyles;
import app.util2.DimenUtils;

/**
 * Binding for a native ad layout with no variables. Its only work is one styling and sizing pass,
 * which runs whenever everything is invalidated.
 */
public final class ViewForYouAdBinding extends ViewForYouAdBindingBase {
    
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Slots 3 to 16 of the bindings array are filled by view id. Slots 0 to 2 are not listed
        // here, so mapBindings fills them from the layout's binding tags.
        sViewsWithIds.put(R.id.bottom_content, 3);
        sViewsWithIds.put(R.id.native_ad_icon, 4);
        sViewsWithIds.put(R.id.native_ad_title, 5);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 6);
        sViewsWithIds.put(R.id.native_ad_social_context, 7);
        sViewsWithIds.put(R.id.native_ad_body, 8);
        sViewsWithIds.put(R.id.slide_layout, 9);
        sViewsWithIds.put(R.id.slide_tip, 10);
        sViewsWithIds.put(R.id.slide_layout_container, 11);
        sViewsWithIds.put(R.id.slide_layout_2, 12);
        sViewsWithIds.put(R.id.slide_tip_2, 13);
        sViewsWithIds.put(R.id.ad_choices_container, 14);
        sViewsWithIds.put(R.id.circle_layout, 15);
        sViewsWithIds.put(R.id.circleProgressView, 16);
    }
    
    /**
     * -1 sets every bit, so a binding is pending from the start. invalidateAll then narrows this
     * to bit 1.
     */
    public long dirtyFlags = -1L;
    
    public ViewForYouAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one more than the highest slot index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ViewForYouAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[14], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[15], (CircleProgressView) bindings[16], (TextView) bindings[8], (TextView) bindings[2], (MediaView) bindings[4], (MediaView) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[9], (TextView) bindings[10]
        );
        // The binding tags are no longer needed once views are mapped, and clearing them leaves
        // the tag free for other use.
        this.topLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.adIconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change requested while this pass runs
        // is then kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int adIconViewHeight = 0;

        if ((dirtyFlags & 0x1L) != 0) {

            // The height is the configured value minus 50dp in pixels. For example, 1000 at a
            // density of 2 gives 1000 - 100 = 900. Values below 50dp give a negative height.
            adIconViewHeight = (analytics2.AppConfig.adDelay - DimenUtils.dipToPx(50.0F));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyles.setPressableBackground(this.subtitleView, 0, 0, 0,
                0x66ffffff, 0.0F, 100, 0, 0, 0, 0, 0xcc000000,
                0x99000000, GradientDrawable.Orientation.TOP_BOTTOM
            );
            ViewLayoutHelper.setViewHeight(this.adIconView, adIconViewHeight);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    
    /**
     * No observable fields are tracked, so no field change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
