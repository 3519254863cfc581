/*
 * Supplies the binding for a skeleton placeholder screen: the parent receives the skeleton layout
 * and its placeholder views, and this class adds only dirty-flag bookkeeping. It declares no
 * variables and watches no observables, so invalidateAll is the only thing that marks work.
 * executeBindings just clears the flag without touching any view. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags and guard it with the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.alrera.kalostv.R;

import androidx.databinding.DataBindingComponent;

public final class WelfareBinding2 extends SkeletonLayoutBinding {

    /**
     * Maps sixteen placeholder view ids to slots 1 through 16, and slot 0 is not assigned here.
     */
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.welfare_top_card, 1);
        viewIndexById.put(R.id.welfare_daily_row, 2);
        viewIndexById.put(R.id.welfare_daily_row_1, 3);
        viewIndexById.put(R.id.welfare_pill_1, 4);
        viewIndexById.put(R.id.welfare_task_list, 5);
        viewIndexById.put(R.id.task_title_1, 6);
        viewIndexById.put(R.id.task_btn_1, 7);
        viewIndexById.put(R.id.task_title_2, 8);
        viewIndexById.put(R.id.task_btn_2, 9);
        viewIndexById.put(R.id.task_title_3, 10);
        viewIndexById.put(R.id.task_btn_3, 11);
        viewIndexById.put(R.id.welfare_big_card, 12);
        viewIndexById.put(R.id.welfare_row_2, 13);
        viewIndexById.put(R.id.welfare_row_2_left, 14);
        viewIndexById.put(R.id.welfare_row_2_right, 15);
        viewIndexById.put(R.id.welfare_bottom_card, 16);
    }

    /**
     * Only bit 0x1 is ever set in this class; any nonzero value counts as pending work for
     * hasPendingBindings.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        // Returns false for every field change, so nothing observable can request a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    public WelfareBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                           SkeletonLayout welfareRoot, View welfareTopCard, View welfareDailyRow, View welfareDailyRow1,
                           View welfarePill1, View welfareTaskList, View taskTitle1, View taskBtn1, View taskTitle2,
                           View taskBtn2, View taskTitle3, View taskBtn3, View welfareBigCard) {
        // The constructor neither clears view tags nor calls invalidateAll. dirtyFlags therefore
        // stays 0, and hasPendingBindings reports false until invalidateAll runs.
        super(bindingComponent, root, welfareRoot, welfareTopCard, welfareDailyRow,
                welfareDailyRow1, welfarePill1, welfareTaskList, taskTitle1, taskBtn1, taskTitle2, taskBtn2,
                taskTitle3, taskBtn3, welfareBigCard);
    }

    /**
     * The flag is set under the lock before requestRebind runs, so a check through hasPendingBindings made
     * after that call sees the pending bit.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after invalidateAll the flag is 0x1 and this returns true; after
            // executeBindings it is 0 and this returns false.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag under the same lock, and no view changes follow, so a pass here only
        // resets the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
