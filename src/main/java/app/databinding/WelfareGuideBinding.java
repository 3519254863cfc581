/*
 * Concrete binding for a welfare guide card that shows a WelfareItem's reward and status and
 * styles the card background. Setting the item through setVariable with id 37 marks bit 0, and
 * invalidateAll marks bit 1. executeBindings then snapshots and clears those bits under the object
 * lock. The reward label and button state are recomputed when either bit is set. The background
 * colours, including the choice based on AppConfig.isDarkMode, are recomputed only on a full
 * rebind, so a dark-mode change alone needs invalidateAll to show.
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
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import app.ui.util.TextViewUtils;
import app.util.StringConcat;
import app.databinding.TextSetter;
import analytics2.AppConfig;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public final class WelfareGuideBinding extends WelfareItemBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long pendingFlags = -1L;

    static {
        // Maps layout ids to bound-view slots 4, 5 and 6. Slots 0 to 3 come from tags in the
        // layout.
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.notify_guide_click1, 5);
        viewIds.put(R.id.iv_icon, 6);
    }

    public WelfareGuideBinding(
            @Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, null, viewIds));
    }

    private WelfareGuideBinding(
            DataBindingComponent component, View rootView, Object[] boundViews) {
        
        // Slot 5, the notify_guide_click1 view, goes in as the ImageView, and slot 4, tvTitle, is
        // the last TextView.
        super(
                component,
                rootView,
                (ImageView) boundViews[5],
                (TextView) boundViews[2],
                (TextView) boundViews[3],
                (TextView) boundViews[1],
                (TextView) boundViews[4]);
        ImageView iconView = (ImageView) boundViews[6];

        // The root is kept in a field here because the background styling in executeBindings needs
        // it.
        rootLayout = (ConstraintLayout) boundViews[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        rewardText.setTag(null);
        statusText.setTag(null);
        setRootTag(rootView);
        // Queues the first rebind with only bit 1 set, which runs both the item and the background
        // branches.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setVariable call during the update
            // leaves new bits for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        WelfareItem currentItem = item;
        int status = 0;
        int cardBackgroundColor = 0;
        String rewardLabel = null;
        // Bit 0: item changed; bit 1: full rebind.
        if ((dirtyFlags & 3L) != 0L) {
            int bonus;
            // A null item falls back to bonus 0 and status 0, so the label still gets a value
            // rather than being left empty.
            if (currentItem != null) {
                bonus = currentItem.bonus;
                status = currentItem.status;
            } else {
                bonus = 0;
            }
            // The label combines "+" with the bonus. For example, a bonus of 20 is passed as "+"
            // and 20.
            rewardLabel = StringConcat.concat("+", bonus);
        }
        if ((dirtyFlags & 2L) != 0L) {
            // Dark mode is read here only, so its value is refreshed only when bit 1 is set.
            boolean darkMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 2L) != 0L) {
                dirtyFlags |= darkMode ? 8L : 4L;
            }
            // Example: in dark mode the card uses -14737628, and otherwise -1.
            cardBackgroundColor = darkMode ? -14737628 : -1;
        }
        if ((dirtyFlags & 2L) != 0L) {
            // The card's background gets the computed colour with a 12 radius argument. The reward
            // text gets a fixed stroke colour of -7901443, a width of 1.0 and a 16 radius
            // argument.
            ViewStyles.setPressableBackground(
                    rootLayout, cardBackgroundColor, 0, 0, 0, 0.0f, 12, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(
                    rewardText, 0, 0, 0, -7901443, 1.0f, 16, 0, 0, 0, 0, 0, 0, null);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The status goes to titleText as a button state, while the reward label goes to
            // statusText rather than rewardText.
            TextViewUtils.bindButtonState(titleText, status);
            TextSetter.setText(statusText, rewardLabel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which the mask 3 checks also match, so a full rebind covers both
            // the item and the background.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object bindingField, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Stores the cast item without a null check, sets bit 0 and notifies on id 37. Any other
        // id returns false.
        if (37 == variableId) {
            item = (WelfareItem) value;
            synchronized (this) {
                pendingFlags |= 1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
