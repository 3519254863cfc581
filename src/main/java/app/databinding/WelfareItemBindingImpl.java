/*
 * Binds one WelfareItem to a row layout. The item's name goes to nameText, its status and bonus
 * feed two BindingAdapters helpers, and status decides whether the Lottie animation shows.
 * setVariable stores the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits under the instance lock before applying values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.RuntimeBindingAdapter;
import app.ui.util.BindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public final class WelfareItemBindingImpl extends WelfareBindingBase {
    /**
     * Assigns six layout ids to slots 5 to 10 of the eleven-slot array from mapBindings; slots 0
     * to 4 hold the root and the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.notify_guide_click1, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.tvCountDown, 7);
        sViewsWithIds.put(R.id.tvAction_go, 8);
        sViewsWithIds.put(R.id.clBonus, 9);
        sViewsWithIds.put(R.id.divide_line, 10);
    }
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): welfareItem
        flag 1 (0x2L): everything
    flag mapping end*/

    public WelfareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private WelfareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the layout tags mapBindings used to find the bound views.
        this.animationView.setTag(null);
        this.bonusText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not a WelfareItem throws ClassCastException,
        // while null is accepted.
        if (37 == variableId) {
            this.welfareItem = (WelfareItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            // Setting the bit before requestRebind lets the scheduled pass see the change.
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps an update made during binding from being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int welfareItemBonus = 0;
        String welfareItemName = null;
        int welfareItemStatus = 0;
        WelfareItem welfareItem = this.welfareItem;
        boolean welfareItemStatusEqualOne = false;
        int welfareItemStatusVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the defaults of bonus 0, name null and status 0, so the
                // animation stays visible and both adapters receive status 0.
                if (welfareItem != null) {
                    welfareItemBonus = welfareItem.bonus;
                    welfareItemName = welfareItem.getName();
                    welfareItemStatus = welfareItem.status;
                }

                // Only a status of exactly 1 counts; 0, 2 or negative values keep the animation
                // visible. For example, status 1 with bonus 50 hides it and calls
                // bindTaskState(bonusText, 1, 50).
                welfareItemStatusEqualOne = welfareItemStatus == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(welfareItemStatusEqualOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // status 1 hides the animation
                welfareItemStatusVisibility = welfareItemStatusEqualOne ? View.GONE : View.VISIBLE;
        }

        // Every pass with either bit set rewrites all four views from the current item.
        if ((dirtyFlags & 0x3L) != 0) {
                this.animationView.setVisibility(welfareItemStatusVisibility);
                BindingAdapters.bindTaskState(this.bonusText, welfareItemStatus, welfareItemBonus);
                BindingAdapters.bindSignBackground(this.statusText, welfareItemStatus);
                RuntimeBindingAdapter.setText(this.nameText, welfareItemName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with the all-fields bit, so the next pass rebinds everything
        // from the stored item.
        dirtyFlags = 0x2L;
    }
    requestRebind();
    }
}
