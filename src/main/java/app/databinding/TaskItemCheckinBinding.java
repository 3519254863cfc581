/*
 * Binds one check-in day cell from a CheckinItemBean. Setting the item sets dirty bit 0x2 and
 * invalidateAll sets 0x4; when either is set, executeBindings recomputes and rewrites every view.
 * The signed state, isSign equal to 1, picks the cell background. Together with
 * AppConfig.isDarkMode it also picks the bonus text colour. The day text, day colour and icon come
 * directly from the bean.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CheckinItemBean;

import analytics2.AppConfig;

public final class TaskItemCheckinBinding extends TaskItemCheckinBindingBase   {

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    public TaskItemCheckinBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no id map, so every bound view is matched through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private TaskItemCheckinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the outer root, is not stored in a field; only its tag is cleared below.
        super(root, (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindingComponent
            );
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckinItemBean item = this.item;
        // Mask 6 is bit 0x2 (item) or 0x4 (invalidate); a change reported only through bit 0x1
        // leaves the views untouched.
        long itemDirtyFlags = dirtyFlags & 6L;
        Drawable rootBackground = null;
        int bonusColor = 0;
        String itemDayText;
        int itemDayColor;
        int signed;
        String bonusText;
        int itemIcon;
        if (itemDirtyFlags != 0L) {
            int itemIsSign;
            int itemBonus;
            if (item != null) {
                itemIsSign = item.isSign;
                itemDayText = item.getDayText();
                itemBonus = item.getBonus();
                itemDayColor = item.getDayColor();
            } else {
                itemDayText = null;
                itemIsSign = 0;
                itemBonus = 0;
                itemDayColor = 0;
            }
            // Only isSign equal to 1 counts as signed; 0, a null item or any other value is
            // treated as unsigned.
            signed = 1;
            if (itemIsSign != 1) {
                signed = 0;
            }
            // Concatenation turns the bonus into text, so a null item shows "0".
            bonusText = "" + itemBonus;
            if (itemDirtyFlags != 0L) {
                // Signed adds 0x110 and unsigned adds 0x88, only to the local copy; bit 0x100 is
                // what enables the colour choice below.
                dirtyFlags |= signed != 0 ? 272L : 136L;
            }
            // A null item gives icon 0, which is then passed to setImageResource.
            itemIcon = item != null ? item.getIcon(itemIsSign, false) : 0;
            rootBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                    signed != 0 ? R.drawable.bg_pure : R.drawable.bg_shade_frame);
        } else {
            itemDayText = null;
            bonusText = null;
            itemIcon = 0;
            itemDayColor = 0;
            signed = 0;
        }
        long signedColorDirtyFlags = 0x100L & dirtyFlags;
        int signedBonusColor;
        if (signedColorDirtyFlags != 0L) {
            boolean darkMode = AppConfig.isDarkMode;
            if (signedColorDirtyFlags != 0L) {
                dirtyFlags |= darkMode ? 64L : 32L;
            }
            // Both are colour ints: dark mode takes the first, otherwise the second, and they are
            // only used for signed items.
            signedBonusColor = darkMode ? -6447701 : -4473925;
        } else {
            signedBonusColor = 0;
        }
        long bindDirtyFlags = dirtyFlags & 6L;
        if (bindDirtyFlags != 0L) {
            // For example, isSign 1 in dark mode gives -6447701, isSign 1 otherwise gives
            // -4473925, and any unsigned item gives -7901443.
            bonusColor = signed != 0 ? signedBonusColor : -7901443;
        }
        if (bindDirtyFlags != 0L) {
            // All six updates run together, so any item change rewrites every view, including an
            // unchanged background.
            rootLayout.setBackground(rootBackground);
            avatarView.setImageResource(itemIcon);
            TextViewBindingAdapter.setText(titleText, itemDayText);
            titleText.setTextColor(itemDayColor);
            TextViewBindingAdapter.setText(subtitleText, bonusText);
            subtitleText.setTextColor(bonusColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, an ObservableInt, is handled; its whole-object change (fieldId 0)
        // sets bit 0x1.
        if (localFieldId == 0) {
            ObservableInt selected = (ObservableInt) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 37 stores the item with bit 0x2, id 18 is accepted without being stored, and other
        // ids return false.
        if (37 == variableId) {
            this.item = (CheckinItemBean) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        if (18 == variableId) {
            ObservableInt selected = (ObservableInt) variable;
            return true;
        }
        return false;
    }
}
