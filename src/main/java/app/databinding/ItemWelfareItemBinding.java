/*
 * Binds one welfare task row. setVariable stores a WelfareItem and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings copies and clears those bits under the lock, then writes the
 * item's bonus, icon, status, rule and name into the row's views. The bonus text gets one of three
 * drawables and colours, chosen by the task status. No observable fields are tracked, so only
 * these two calls cause a rebind.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.util.ImageLoader2;
import app.ui.util.TextViewUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public final class ItemWelfareItemBinding extends ItemWelfareItemBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public ItemWelfareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers nine views: the tagged ones by index, plus the three ids listed in
        // sViewsWithIds at slots 6, 7 and 8. Slot 6 is collected but not passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null,
        sViewsWithIds));}

    private ItemWelfareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[7], (TextView) bindings[5], (View) bindings[8],
                (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        this.descText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones start value is replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBonus, 6);
        sViewsWithIds.put(R.id.animate, 7);
        sViewsWithIds.put(R.id.divide_line, 8);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            WelfareItem welfare = this.mWelfare;
        // Both 0x1 (new item) and 0x2 (invalidation) fall inside mask 0x3, so either one rewrites
        // every view in the row.
        long dirtyWelfare = dirtyFlags & 0x3L;
        java.lang.String welfareName = null;

        java.lang.String welfareIcon = null;
        int welfareStatus = 0;
        java.lang.String welfareRule = null;
        int welfareBonus = 0;
        // With a null item the defaults remain: status 0 and bonus 0. The bonus text then shows
        // "0" with task_3 in white, and the icon, rule and name all receive null.
        if (dirtyWelfare != 0 && welfare != null) {
                welfareBonus = welfare.bonus;
                welfareName = welfare.getName();
                welfareIcon = welfare.getIcon();
                welfareRule = welfare.getRule();
                welfareStatus = welfare.status;
        }
        if (dirtyWelfare != 0) {
            TextView bonusText = this.titleText;
            // The bonus icon and colour depend on the task status.
            if (welfareStatus == -1) {
                // Status -1 picks task_1 and a literal colour value. For example, a bonus of 50 is
                // shown as "50".
                bonusText.setText("" + welfareBonus);
                bonusText.setCompoundDrawablesWithIntrinsicBounds(bonusText.getResources().getDrawable(R.drawable.task_1),
                        null, null, null);
                bonusText.setCompoundDrawablePadding(1);
                bonusText.setTextColor(-7901443);
            } else if (welfareStatus == 0) {
                bonusText.setText("" + welfareBonus);
                bonusText.setCompoundDrawablesWithIntrinsicBounds(bonusText.getResources().getDrawable(R.drawable.task_3),
                        null, null, null);
                bonusText.setCompoundDrawablePadding(1);
                bonusText.setTextColor(Color.WHITE);
            } else {
                // Any status other than -1 or 0, positive or negative, falls through to here and
                // gets task_2.
                bonusText.setText("" + welfareBonus);
                bonusText.setCompoundDrawablesWithIntrinsicBounds(bonusText.getResources().getDrawable(R.drawable.task_2),
                        null, null, null);
                bonusText.setCompoundDrawablePadding(1);
                bonusText.setTextColor(-5526613);
            }

            ImageLoader2.loadImageWithOptions(this.iconImage, welfareIcon, null, null, false);
            // The same status that picked the bonus style sets the button state here, so the two
            // views always change together.
            TextViewUtils.bindButtonState(this.valueText, welfareStatus);
            TextSetter.setText(this.descText, welfareRule);
            TextSetter.setText(this.actionText, welfareName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        if (37 == variableId) {
            this.mWelfare = (WelfareItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        // Any id other than 37 is not a variable of this layout, so false is returned.
        return false;
    }
}
