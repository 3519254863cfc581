/*
 * Binds a WelfareItem to a daily-task row. The status goes into the name view through a
 * button-state helper, the bonus goes into the subtitle as "+n", and the action view gets a fixed
 * pressable background. Setting the item sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * clears and reads the mask, recomputes the item values when either bit is set, and restyles the
 * action view only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

import app.databinding.TextSetter;
import app.ui.util.ViewStyles;
import app.ui.util.TextViewUtils;

public final class ItemWelfareDailyNewBinding extends ItemWelfareDailyNewBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.notify_guide_click1, 5);
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.divide_line, 7);
    }

    public ItemWelfareDailyNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots and no included layouts, hence the null includes argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemWelfareDailyNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 7, 5, 2, 3, 1 and 4 in the base constructor's parameter order.
        super(bindingComponent, root, (View) bindings[7], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]
            );
        ImageView icon = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.name.setTag(null);
        this.tvAction.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first bind.
        invalidateAll();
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change made during this pass lands in the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelfareItem welfareItem = mWelfareItem;
        java.lang.String welfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR15CoinRjavaLangStringWelfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR442000CoinRjavaLangString = null;
        int welfareItemBonus = 0;
        int welfareItemStatus = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves bonus and status at 0, so the subtitle reads "+0"; a bonus of
                // 50 gives "+50".
                if (welfareItem != null) {
                    // read welfareItem.bonus
                    welfareItemBonus = welfareItem.bonus;
                    // read welfareItem.status
                    welfareItemStatus = welfareItem.status;
                }


                // read "+" followed by welfareItem.bonus
                welfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR15CoinRjavaLangStringWelfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR442000CoinRjavaLangString = "+" + welfareItemBonus;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewUtils.bindButtonState(this.name, welfareItemStatus);
            TextSetter.setText(this.subtitle, welfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR15CoinRjavaLangStringWelfareItemBonusMyDelegatePlusWelfareItemBonusLongStringR442000CoinRjavaLangString);
        }
        // The background arguments are constants, so they are applied once per full rebind rather
        // than on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyles.setPressableBackground(this.tvAction, 0, 0, 0, -7901443, 1.0F, 16, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 also passes the 0x3 test, so a full rebind recomputes the item values as
                // well as the background.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 37 is accepted: it stores the item, sets 0x1, notifies and schedules a rebind.
        // Any other id returns false and changes nothing.
        if (37 == variableId) {
            this.mWelfareItem = (WelfareItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
