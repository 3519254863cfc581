/*
 * Binds a task-done dialog: a bonus label, themed backgrounds, a gift image and two click handlers
 * that each log an event and close the dialog. setBindingProxy and setBonus store their value, set
 * a dirty bit and request a rebind. executeBindings clears the bits under the lock, refreshes the
 * theme-dependent views and listeners on a full rebind, and refreshes the bonus label when the
 * bonus changes. Clicks come back through ClickCallback ids 1 and 2 to onClick, which reads the
 * proxy at the moment of the click.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.EventLogger;
import analytics2.AppConfig;
import app.dispatch2.MultiEventDispatcher;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.welfare.DoneTaskDialog;

/**
 * Binding for the firefly alert layout.
 */
public final class DialogFireflyTaskDoneBinding extends AlertBindingBase implements ClickCallback.ClickListener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 6);
    }

    @Nullable
    public final ClickCallback bonusClickListener;
    @Nullable
    public final ClickCallback closeListener;
    @NonNull
    public final TextView bonusText;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView giftImage;

    // bit 0: bindingProxy, bit 1: bonus, bit 2: full rebind
    public long dirtyFlags = -1L;

    public DialogFireflyTaskDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 7 slots, indexes 0 to 6, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogFireflyTaskDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            final Object[] ims) {
        super(bindingComponent, root, (ImageView) ims[4], (TextView) ims[1]);
        // Slot 6 was found by id rather than by tag, so it has no tag to clear.
        final ConstraintLayout konstraintContainer = (ConstraintLayout) ims[6];
        this.closeButton.setTag(null);
        final ConstraintLayout klContainer = (ConstraintLayout) ims[0];
        klContainer.setTag(null);
        this.bonusText = (TextView) ims[2];
        this.bonusText.setTag(null);
        this.backgroundImage = (ImageView) ims[3];
        this.backgroundImage.setTag(null);
        this.giftImage = (ImageView) ims[5];
        this.giftImage.setTag(null);
        this.bonusButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the branches of onClick. bonusText gets id 1 and closeButton gets id
        // 2 in executeBindings.
        this.closeListener = new ClickCallback(this, 2);
        this.bonusClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        // Id 55 is the proxy and id 49 the bonus. Any other id returns false and changes nothing.
        if (55 == variableId) {
            setBindingProxy((DoneTaskDialog.BindingProxy) value);
            return true;
        } else if (49 == variableId) {
            setBonus((Integer) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setBindingProxy(@Nullable final DoneTaskDialog.BindingProxy bindingProxy) {
        // Bit 0 is tested by no mask in executeBindings, because onClick reads this field
        // directly, so a new proxy updates no view.
        this.bindingProxy = bindingProxy;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setBonus(@Nullable final Integer bonus) {
        this.bonus = bonus;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 belongs to both masks used in executeBindings (4 and 6), so a full rebind
            // refreshes every view.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized(this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        final Integer bonus = this.bonus;
        Drawable buttonBackground = null;
        Drawable backgroundD = null;
        // The theme is read only on a full rebind. It decides both the button drawable and the
        // background drawable.
        if ((j & 4L) != 0L) {
            boolean darkTheme = AppConfig.isDarkMode;
            if ((j & 4L) != 0L) {
                j |= darkTheme ? 80L : 40L;
            }
            buttonBackground = ResourceDrawables.resolveDrawable(
                    this.bonusButton.getContext(),
                    darkTheme ? R.drawable.checkin_frame : R.drawable.bg_firefly_earned_bonus
            );
            backgroundD = ResourceDrawables.resolveDrawable(
                    this.backgroundImage.getContext(),
                    darkTheme ? R.drawable.bg_video_info : R.drawable.shadow_firefly_dialog
            );
        }
        String bonusStr = null;
        // Mask 6 covers the bonus bit and the full-rebind bit. Example: a bonus of 30 gives the
        // label "+30".
        if ((j & 6L) != 0L) {
            bonusStr = ("+" + bonus);
        }

        // On a full rebind this attaches both click callbacks, styles bonusText, loads the themed
        // background and the gift image, and sets the button background.
        if ((j & 4L) != 0L) {
            this.closeButton.setOnClickListener(closeListener);
            this.bonusText.setOnClickListener(bonusClickListener);

            ViewStyles.setPressableBackground(
                    this.bonusText,
                    0,
                    0,
                    0,
                    0,
                    0.0F,
                    100,
                    0,
                    0,
                    0,
                    0,
                    -6189569,
                    -7901443,
                    null
            );

            ImageLoader2.loadDrawableInto(
                    backgroundD,
                    this.backgroundImage,
                    false
            );

            MultiEventDispatcher.applyBlurredIcon(
                    this.giftImage,
                    R.drawable.bg_firefly_gift,
                    this.giftImage,
                    false
            );

            this.bonusButton.setBackground(buttonBackground);
        }

        if ((j & 6L) != 0L) {
            TextViewBindingAdapter.setText(
                    this.bonusButton,
                    bonusStr
            );
        }
    }

    @Override
    public final void onClick(final int clickSource) {
        // Id 1 logs a typed popup event with "got_it" and the dialog's task count. Id 2 logs a
        // plain popup event. Both then close the dialog with dismissAllowingStateLoss, which does
        // not throw after the host has saved its state. Without a proxy nothing happens.
        if (clickSource == 1) {
            final DoneTaskDialog.BindingProxy proxy = bindingProxy;
            if (proxy != null) {
                EventLogger.trackers.trackPopupTypedEvent(
                        "firefly_alert_done",
                        null,
                        "got_it",
                        null,
                        proxy.dialog.taskCount
                );
                proxy.dialog.dismissAllowingStateLoss();
            }
        } else if (clickSource == 2) {
            final DoneTaskDialog.BindingProxy proxy = bindingProxy;
            if (proxy != null) {
                EventLogger.trackers.trackPopupEvent(
                        "firefly_alert_done",
                        null,
                        null,
                        proxy.dialog.taskCount
                );
                proxy.dialog.dismissAllowingStateLoss();
            }
        }
    }
}
