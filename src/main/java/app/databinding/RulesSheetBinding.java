/*
 * Binds the rules sheet layout, whose RecyclerView is found by id while other views come from
 * tagged slots of a mapped array. The only data it reads is the global AppConfig.isDarkMode flag:
 * whenever bit 0x1 is set, executeBindings picks one of two background colours from that flag and
 * applies pressable backgrounds to both title views through ViewStyles. invalidateAll must run to
 * schedule that pass, and the constructor calls it once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.util.ViewStyles;
import com.alrera.kalostv.R;
import analytics2.AppConfig;

public final class RulesSheetBinding extends RulesSheetLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids map to slots 3 and 4 of the five-slot array; slots 0 to 2 are filled from
        // tagged views, slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subRulesTitleTv, 3);
        sViewsWithIds.put(R.id.ruleRv, 4);
    }

    public RulesSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RulesSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ruleRuleTitleTv.setTag(null);
        this.ruleTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock so that a rebind requested during this
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean appDarkMode0 = false;
        int viewsDarkTheme0 = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                appDarkMode0 = AppConfig.isDarkMode;
            if((dirtyFlags & 0x1L) != 0) {
                if(appDarkMode0) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }


                if (appDarkMode0) {
                    viewsDarkTheme0 = 0xff222222;
                } else {
                    viewsDarkTheme0 = 0xffffffff;
                }
        }
        // ruleRuleTitleTv gets the same fixed colour in every pass; only ruleTitleTv follows the
        // theme.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyles.setPressableBackground(this.ruleRuleTitleTv, 0xff876efd, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.ruleTitleTv, viewsDarkTheme0, 0, 0, 0, 0.0F, 10, 0, 0, 0, 0, 0, 0, null);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x1 replaces the initial all-ones value; bit 0x1 alone drives
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
