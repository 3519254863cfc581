/*
 * Binds a scrolling text layout: the root LinearLayout, an inner ConstraintLayout kept as
 * mboundView1, and three TextViews passed to the superclass, one of them subtitleView. Views are
 * gathered into a six-slot array, their tags cleared, and a first bind scheduled. Each bind pass
 * that finds bit 0x1 set reads AppConfig.isDarkMode to pick the inner layout's background colour,
 * while subtitleView gets one fixed colour; both are applied through
 * ViewStyles.setPressableBackground.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.util.ViewStyles;
import com.alrera.kalostv.R;
import analytics2.AppConfig;

public final class ScrollTextBinding extends BaseTextBinding {

    @Nullable
    public static final SparseIntArray sparseViewIds;
    static {
        // tvTitle, scroll_view and tvContent are found by id and placed in slots 3 to 5; slots 0
        // to 2 come from tagged views.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.tvTitle, 3);
        sparseViewIds.put(R.id.scroll_view, 4);
        sparseViewIds.put(R.id.tvContent, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView1;

    public ScrollTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sparseViewIds));
    }
    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 is kept in a field because the theme-dependent background is applied to it in
        // executeBindings.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The local copy shadows the field; the field is reset under the lock, so an
            // invalidateAll that arrives later is seen on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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


                // For example, isDarkMode true yields 0xff222222 for mboundView1, and false yields
                // 0xffffffff.
                if (appDarkMode0) {
                    viewsDarkTheme0 = 0xff222222;
                } else {
                    viewsDarkTheme0 = 0xffffffff;
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyles.setPressableBackground(this.mboundView1, viewsDarkTheme0, 0, 0, 0, 0.0F, 16, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.subtitleView, 0xff876efd, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
