/*
 * Binds one check-in item to a dialog cell. executeBindings reads the item's day, today, bonus and
 * colours. It picks a past, today or future background by comparing day with today, then writes
 * the day text, the bonus text and both text colours. Setters and listeners only mark bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, and it touches views only when the item bit 2 or the full-refresh bit 4 is set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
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

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CheckinItemBean;

public final class CheckinDialogItemBinding extends CheckinItemBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds every bit until the constructor calls invalidateAll, which sets it to 4; bits 8 to 64
     * are only set inside executeBindings, to record which background branch was taken.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills a four-slot array: slots 0 to 2 hold the root, day and status views
        // handed to the superclass, and the view with this id lands in slot 3.
        sViewsWithIds.put(R.id.ivCheckin, 3);
    }

    public CheckinDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private CheckinDialogItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (TextView) objects[1], (TextView) objects[2]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        dayView.setTag(null);
        statusView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a bit set while views are being updated
            // stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CheckinItemBean item = this.item;
        // Mask 6 covers the item bit 2 and the full-refresh bit 4; the field bit 1 is outside it,
        // so a field change alone leaves the views as they are.
        long dataFlags = dirtyFlags & 6;
        Drawable finalBackground = null;
        String dayText;
        int dayColor;
        int today;
        int day;
        String bonusText;
        boolean isYesterday;
        int stateColor;
        if (dataFlags != 0) {
            int bonus;
            if (item != null) {
                dayColor = item.getDialogDayColor();
                today = item.getToday();
                stateColor = item.getBonusColor();
                bonus = item.getBonus();
                day = item.getDay();
                dayText = item.getNewDayText();
            } else {
                dayText = null;
                bonus = 0;
                day = 0;
                dayColor = 0;
                today = 0;
                stateColor = 0;
            }

            bonusText = "" + "" + bonus;
            // Example: day 3 with today 5 sets bit 64 and later gets the yesterday background; day
            // 5 or day 7 sets bit 32 and goes on to the branch below.
            isYesterday = day < today;
            if (dataFlags != 0) {
                if (isYesterday) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            dayText = null;
            bonusText = null;
            day = 0;
            isYesterday = false;
            stateColor = 0;
            dayColor = 0;
            today = 0;
        }

        // Days that are not past use the today or the tomorrow background
        long todayFlags = dirtyFlags & 32;
        Drawable cardBackground;
        if (todayFlags != 0) {
            // Day 5 with today 5 picks the today drawable, and day 7 with today 5 picks the
            // tomorrow drawable.
            boolean isToday = day == today;
            if (todayFlags != 0) {
                dirtyFlags |= isToday ? 16L : 8L;
            }
            cardBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                    isToday ? R.drawable.bg_dialog_item_today : R.drawable.bg_dialog_item_tomorrow);
        } else {
            cardBackground = null;
        }

        dataFlags = dirtyFlags & 6;
        if (dataFlags != 0) {
            // On the yesterday path cardBackground is null because bit 32 was never set, so only
            // the yesterday drawable can apply.
            finalBackground = isYesterday
                    ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_dialog_item_yesterday)
                    : cardBackground;
        }

        if (dataFlags != 0) {
            rootLayout.setBackground(finalBackground);
            TextSetter.setText(dayView, dayText);
            dayView.setTextColor(dayColor);
            TextSetter.setText(statusView, bonusText);
            statusView.setTextColor(stateColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending field or item bits; bit 4 alone still
            // makes executeBindings refresh every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableInt checkinStatus = (ObservableInt) object;
            // Only field id 0 of the observable in local slot 0 marks bit 1, and returning true
            // makes the framework request a rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object object) {
        if (37 == localFieldId) {
            this.item = (CheckinItemBean) object;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        } else if (18 == localFieldId) {
            // Slot 18 is reported as handled, but the value is neither stored nor flagged, so it
            // never reaches the views.
            ObservableInt checkinStatus = (ObservableInt) object;
            return true;
        } else {
            return false;
        }
    }
}
