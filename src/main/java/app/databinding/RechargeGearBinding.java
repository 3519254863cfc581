/*
 * Binds a gear list and an adapter onto the rvGears list through
 * RecyclerViewHelper.setupEmptyAndList. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings clears the bits under the lock and refreshes the list when
 * any relevant bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

import java.util.List;

import app.ui.util.RecyclerViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
public final class RechargeGearBinding extends LayoutVipRechargeBindingBase  {

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the single
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public RechargeGearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: slot 0 is the root layout and slot 1 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RechargeGearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        rvGears.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because the setters change mDirtyFlags from other call paths.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        List<SubscribeRechargeGearBean> gearListVal = this.mGearList;
        BaseQuickAdapter gearInfoVal = this.mGearInfo;
        // 0x70 is gear list (0x10), adapter (0x20) or full rebind (0x40). For example, setGearList
        // alone sets 0x10, and 0x10 & 0x70 is nonzero, so the list is rebuilt with both current
        // values.
        if ((dirtyFlags & 0x70L) != 0L) {
            RecyclerViewHelper.setupEmptyAndList(this.rvGears, gearInfoVal, gearListVal, null, null, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variables 63, 22, 74 and 46 are not used by this layout; only their type is checked
        if (63 == variableId) {
            String price = (String) variable;
        }
        else if (22 == variableId) {
            RetentionGood retentionGood = (RetentionGood) variable;
        }
        else if (74 == variableId) {
            Integer number = (Integer) variable;
        }
        else if (46 == variableId) {
            String originalPrice = (String) variable;
        }
        else if (72 == variableId) {
            setGearList((List<SubscribeRechargeGearBean>) variable);
        }
        else if (71 == variableId) {
            setGearInfo((BaseQuickAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGearList(@Nullable List<SubscribeRechargeGearBean> GearList) {
        this.mGearList = GearList;
        synchronized(this) {
            // Writing the list field before setting the bit means the next bind reads the new
            // list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public final void setGearInfo(@Nullable BaseQuickAdapter GearInfo) {
        this.mGearInfo = GearInfo;
        synchronized(this) {
            // Bit 0x20 alone also passes the 0x70 check, so replacing the adapter redraws the list
            // with the existing data.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }
}
