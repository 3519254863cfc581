/*
 * Binds one daily check-in row to a CheckinItemBean: its background, icon, day label and colour,
 * and bonus points and their colour. setVariable stores the item and sets dirty bit 2,
 * invalidateAll sets bit 4, and executeBindings applies everything under mask 6. The row's day is
 * compared with the bean's today value to pick one of three backgrounds (past, today, future) and
 * one of two points colours.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.databinding.TextSetter;
import app.ui.resource.ResourceDrawables;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CheckinItemBean;

public final class TaskItemNewCheckinBinding extends TaskItemNewCheckinBindingBase {

    /**
     * Bits: 1 comes from the observable in listener slot 0, 2 is the item, and 4 is everything.
     * Bits 8 and up are only set on the local copy in executeBindings.
     */
    public long dirtyFlags = -1L;

    public TaskItemNewCheckinBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Five slots: the root at 0 and the four bound views at 1 to 4, all found through tags, so
        // no id map is passed.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private TaskItemNewCheckinBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[1], component);
        this.container.setTag(null);
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.day.setTag(null);
        this.points.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        Drawable bgDrawable;
        String pointText;
        boolean isTomorrow;
        boolean isYesterday;
        int today;
        int currentDay;
        int textColor;
        int ptColor;
        int icon;
        String pointStr;
        boolean isToday;
        Drawable bgChecked;
        // Snapshot and clear under the lock, so a set made during the pass marks a fresh rebind.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckinItemBean bean = this.checkinItem;
        bgDrawable = null;
        // Mask 6 is item or full. A null bean gives zeros and a null day text, so day 0 equals
        // today 0 and the row takes the today background.
        if ((flags & 6) != 0) {
            int signed;
            int bonus;
            if (bean != null) {
                pointText = bean.getNewDayText();
                signed = bean.isSign;
                today = bean.getToday();
                bonus = bean.getBonus();
                currentDay = bean.getDay();
                textColor = bean.getDayColor();
            } else {
                pointText = null;
                today = 0;
                bonus = 0;
                currentDay = 0;
                textColor = 0;
                signed = 0;
            }
            // The icon resource comes from the bean using its isSign field; a null bean gives 0.
            icon = bean == null ? 0 : bean.getIcon(signed, true);
            pointStr = "" + bonus;
            // These two tests are complements. With today 3, day 2 is past and gets the yesterday
            // background and colour, while day 3 and day 5 both get the tomorrow points colour.
            isTomorrow = currentDay >= today;
            isYesterday = currentDay < today;
            if ((flags & 6) != 0) {
                flags |= isTomorrow ? 64L : 32L;
            }
            if ((flags & 6) != 0) {
                flags |= isYesterday ? 16L : 8L;
            }
            ptColor = ViewDataBinding.getColorFromResource(this.points, isTomorrow ? R.color.item_check_tomorrow : R.color.item_check_yesterday);
        } else {
            pointText = null;
            icon = 0;
            pointStr = null;
            isTomorrow = false;
            isYesterday = false;
            today = 0;
            currentDay = 0;
            textColor = 0;
            ptColor = 0;
        }
        // Bit 8 is only set when the item is not a past day.
        if ((flags & 8) != 0) {
            // Among non-past days, only the day equal to today gets bg_checked_today; later days
            // get bg_checkin_tomorrow.
            isToday = currentDay == today;
            if ((flags & 8) != 0) {
                flags |= isToday ? 256L : 128L;
            }
            int bgRes = isToday ? R.drawable.bg_checked_today : R.drawable.bg_checkin_tomorrow;
            bgChecked = ResourceDrawables.resolveDrawable(this.container.getContext(), bgRes);
        } else {
            bgChecked = null;
        }
        if ((flags & 6) != 0) {
            // Past days override the choice above with the yesterday background, which is why
            // bgChecked is computed only when bit 8 is set.
            if (isYesterday) {
                bgDrawable = ResourceDrawables.resolveDrawable(this.container.getContext(), R.drawable.bg_checkin_yesterday);
            } else {
                bgDrawable = bgChecked;
            }
        }
        // All row views are written together, and only when the item changed or on a full rebind.
        if ((flags & 6) != 0) {
            this.container.setBackground(bgDrawable);
            this.icon.setImageResource(icon);
            TextSetter.setText(this.day, pointText);
            this.day.setTextColor(textColor);
            TextSetter.setText(this.points, pointStr);
            this.points.setTextColor(ptColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int changeType) {
        switch (index) {
            case 0:
                ObservableInt observableInt = (ObservableInt) observable;
                // Only a change reported with id 0 marks bit 1; other ids return false.
                if (changeType != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object value) {
        switch (id) {
            case 37:
                // Assigns the field directly instead of through a setter, then marks bit 2, which
                // is part of mask 6, so the next pass rebinds the whole row.
                this.checkinItem = (CheckinItemBean) value;
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                notifyPropertyChanged(37);
                requestRebind();
                return true;
            case 18:
                ObservableInt typedValue = (ObservableInt) value;
                return true;
            default:
                return false;
        }
    }
}
