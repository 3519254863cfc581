/*
 * Binds one CheckinItemBean into a check-in dialog cell: the icon, the cell background, the day
 * title with its colour, and the bonus text with its colour. Setting the item through setVariable
 * marks a dirty bit and requests a rebind. executeBindings later takes and clears all dirty bits
 * under the lock, then derives every view value from the item in one pass. The cell state comes
 * from comparing the item's day with today: earlier days get the past icon and background, the
 * current day gets the today background, and later days get the tomorrow background.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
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


public final class ItemDialogCheckinBinding extends ItemDialogCheckinBindingBase {
    
    // bit 1: index changed, bit 2: checkin item set, bit 4: everything invalidated
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout itemLayout;
    
    public ItemDialogCheckinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the layout into an array, in the order
        // layout, title, icon, description, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemDialogCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleView.setTag(null);
        this.descView.setTag(null);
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
        synchronized(this) {
            // Copying and zeroing the field under the lock means a change made during binding sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckinItemBean checkinItem = this.checkinItem;
        // 0x6 covers the item bit (2) and the invalidate-all bit (4); the index bit (1) alone
        // leaves this zero, and then no view is touched.
        long itemDirty = dirtyFlags & 0x6L;
        int isToday = 1;
        Drawable itemBackground = null;
        int bonusColor;
        String newDayText;
        int dialogDayColor;
        int today;
        int day;
        String bonusText;
        int isPast;
        Drawable iconDrawable;
        if (itemDirty != 0) {
            int bonus;
            // A null item binds as all zeros with no title: day 0 equals today 0, so the cell
            // shows the today background and the bonus text "0".
            if (checkinItem != null) {
                bonusColor = checkinItem.getBonusColor();
                newDayText = checkinItem.getNewDayText();
                dialogDayColor = checkinItem.getDialogDayColor();
                today = checkinItem.getToday();
                bonus = checkinItem.getBonus();
                day = checkinItem.getDay();
            } else {
                newDayText = null;
                day = 0;
                bonus = 0;
                bonusColor = 0;
                dialogDayColor = 0;
                today = 0;
            }
            bonusText = "" + bonus;
            // For example, day 3 with today 5 is past; day 5 or 6 with today 5 is not.
            if (day < today) {
                isPast = 1;
            } else {
                isPast = 0;
            }
            if (itemDirty != 0) {
                // 320 is 0x100|0x40 and 160 is 0x80|0x20; only the non-past case sets 0x20, which
                // is what lets the today/tomorrow background below be computed.
                dirtyFlags |= isPast != 0 ? 320L : 160L;
            }
            iconDrawable = isPast != 0
                    ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.icon_dialog_bonus_style2)
                    : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.icon_dialog_bonus_style);
        } else {
            bonusText = null;
            iconDrawable = null;
            newDayText = null;
            day = 0;
            isPast = 0;
            bonusColor = 0;
            dialogDayColor = 0;
            today = 0;
        }

        long todayDirty = 0x20L & dirtyFlags;
        Drawable todayBackground;
        if (todayDirty != 0) {
            // With day 5 and today 5 the cell gets the today background; with day 6 and today 5 it
            // gets the tomorrow one.
            if (day != today) {
                isToday = 0;
            }
            if (todayDirty != 0) {
                dirtyFlags |= isToday != 0 ? 16L : 8L;
            }
            todayBackground = AppCompatResources.getDrawable(this.itemLayout.getContext(),
                    isToday != 0 ? R.drawable.bg_dialog_item_today : R.drawable.bg_dialog_item_tomorrow);
        } else {
            todayBackground = null;
        }

        long bindDirty = dirtyFlags & 0x6L;
        if (bindDirty != 0) {
            // A past cell always uses the yesterday background; otherwise it uses the
            // today/tomorrow drawable from above.
            itemBackground = isPast != 0
                    ? AppCompatResources.getDrawable(this.itemLayout.getContext(), R.drawable.bg_dialog_item_yesterday)
                    : todayBackground;
        }
        if (bindDirty != 0) {
            this.iconView.setImageDrawable(iconDrawable);
            this.itemLayout.setBackground(itemBackground);
            TextViewBindingAdapter.setText(this.titleView, newDayText);
            this.titleView.setTextColor(dialogDayColor);
            TextViewBindingAdapter.setText(this.descView, bonusText);
            this.descView.setTextColor(bonusColor);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 37: checkin item, 18: index
            if (37 == variableId) {
                // The cast throws ClassCastException for an object of another type; a null item is
                // allowed and binds as zeros.
                this.checkinItem = (CheckinItemBean) variable;
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(37);
                requestRebind();
            }
            else if (18 == variableId) {
                ObservableInt index = (ObservableInt) variable;
            }
            else {
                // Returning false tells the caller this layout has no variable with that id.
                variableSet = false;
            }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIndex((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndex(ObservableInt index, int fieldId) {
        // Only field id 0 marks the index bit and returns true; any other field change is ignored
        // and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
