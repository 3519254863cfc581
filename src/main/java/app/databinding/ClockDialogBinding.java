/*
 * Binds a dialog layout whose two clickable views either confirm or dismiss through the
 * RefreshAction held in popupEvent. The constructor maps the root into a six-slot array. It hands
 * slots 0, 2 and 3 to the base class and keeps slots 1 and 5 here. It then invalidates everything,
 * so the first executeBindings applies the backgrounds and attaches the two ClickCallback
 * instances. Taps come back through onClick with the callback's id, and pending work is tracked in
 * dirtyFlags under the instance lock.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.callback.ResultCallback;
import app.home.OffExpiredDialog;
import app.home.OffExpiredDialog.RefreshAction;
import com.alrera.kalostv.R;

/**
 * Dialog binding with a confirm and a dismiss action, backed by popupEvent.
 */
public final class ClockDialogBinding extends DialogOffExpiredBindingBase implements ClickCallback.ClickListener {
    /**
     * Maps two view ids to slots 4 and 5 of the six-slot array built by mapBindings; it is filled
     * once in the static block.
     */
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Bit set of pending work that starts with every bit set. Bit 1 marks a new popupEvent and bit
     * 2 marks a full invalidation.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final ClickCallback firstClickListener;

    @Nullable
    public final ClickCallback secondClickListener;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView contentText;

    static {
        indexByViewId.put(R.id.iv_clock, 4);
        indexByViewId.put(R.id.tvContent, 5);
    }

    public ClockDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count, and no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (IncludedLayouts) null, indexByViewId));
    }

    private ClockDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);

        // Slot 1 stays in this class rather than the base class; each bound view's tag is cleared
        // after it is looked up.
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        contentText = (TextView) bindings[5];

        labelView.setTag(null);

        valueView.setTag(null);

        contentText.setTag(null);

        setRootTag(root);
        // Ids 1 and 2 reach onClick. The first is attached to valueView, the second to
        // contentText.
        firstClickListener = new ClickCallback(this, 1);
        secondClickListener = new ClickCallback(this, 2);
        // Sets dirtyFlags to 2 and requests a rebind, so listeners and backgrounds are applied on
        // the first pass.
        invalidateAll();
    }

    @Override
    public final void onClick(int click) {
        // Id 1 confirms: the dialog's event listener gets true before dismissal. Id 2 only
        // dismisses. Any other id, or a null popupEvent, does nothing.
        if (click != 1) {
            if (click == 2) {
                RefreshAction action = popupEvent;
                // action != null
                if (action != null) action.dialog.dismissAllowingStateLoss();
            }
        } else {
            RefreshAction action = popupEvent;
            if (action != null) {

                OffExpiredDialog dialog = action.dialog;
                // dialog.eventListener
                ResultCallback callback = dialog.getEventListener();
                // callback != null
                if (callback != null) callback.invoke(true);
                // Dismissal happens even when no listener is set.
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that setCornerMark and invalidateAll write under.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        int bgColor = 0;
        // Flags are taken and cleared together, so a change made while bindings run sets bits
        // again for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, triggers this work. The root color follows
        // AppConfig.isDarkMode at that moment, so a later mode change needs another invalidateAll.
        if ((flags & 2) != 0) {
            boolean isDarkMode = AppConfig.isDarkMode;
            // Records the chosen branch as bit 8 for dark or bit 4 for light, in the local copy
            // only.
            if ((flags & 2) != 0) flags |= (isDarkMode) ? 8 : 4;
            bgColor = (isDarkMode) ? -14540254 : -1;
        }
        if ((flags & 2) != 0) {
            ViewStyles.setPressableBackground(
                    rootLayout,
                    bgColor,
                    0,
                    0,
                    0,
                    0.0F,
                    16,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    null
            );

            valueView.setOnClickListener(firstClickListener);

            ViewStyles.setPressableBackground(
                    valueView,
                    -7901443,
                    0,
                    0,
                    0,
                    0.0F,
                    30,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    null
            );

            contentText.setOnClickListener(secondClickListener);

            ViewStyles.setPressableBackground(
                    contentText,
                    0,
                    0,
                    0,
                    -7901443,
                    1.0F,
                    30,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    null
            );
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so a bit 1 left by setCornerMark is replaced by bit 2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void setCornerMark(@Nullable RefreshAction action) {
        // onClick reads popupEvent directly, so a new action applies to the next tap without
        // waiting for a rebind.
        this.popupEvent = action;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Variable id 55 is the only one accepted; an object that is not a RefreshAction makes the
        // cast throw.
        if (55 == variableId) {
            setCornerMark((OffExpiredDialog.RefreshAction) object);
            return true;
        }
        return false;
    }
}
