/*
 * Binds the unfinished-task firefly dialog. Three setters store a title, a position and a dialog
 * proxy; each marks its own dirty bit and requests a rebind, and executeBindings reads and clears
 * those bits to choose which views to refresh. A full rebind (bit 8) sets up the static visuals
 * and both click listeners, while later rebinds change only the title and amount texts. Clicks
 * reach onClick through two ClickCallback instances keyed 1 and 2 and act on the dialog held by
 * the proxy, so a click does nothing until setWelfare has supplied a proxy.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ImageLoader2;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.welfare.UnfinishedTaskDialog;

import analytics.EventLogger;
import analytics.EventTracker2;
import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.dispatch2.MultiEventDispatcher;
import app.databinding.TextSetter;

import kotlin.jvm.functions.Function1;
import com.alrera.kalostv.BR;

@SuppressWarnings("unchecked")
public final class FireflyAlertBinding extends DialogFireflyTaskUnfinishedBindingBase implements ClickCallback.ClickListener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry ids but no binding expression: mapBindings puts cl_content in slot 7
        // and tv_status in slot 8 of its 9-slot array, after the root and bound views in slots 0
        // to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
    }

    /**
     * Starts with every bit set. The invalidateAll call in the constructor replaces this with 8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageView imageIcon;
    @Nullable
    public final ClickCallback closeCallback;
    @Nullable
    public final ClickCallback cancelCallback;

    public FireflyAlertBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout.
    private FireflyAlertBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        // Slots 6, 2, 4, 3 and 1 go to the base class in that parameter order; slot 0 is the root
        // layout and slot 5 is kept here as imageIcon.
        super(root, (ImageView) views[6], (ImageView) views[2], (TextView) views[4], (TextView) views[3],
                (TextView) views[1], component);
        // Clearing the tags removes the binding markers the layout placed on these views, now that
        // they have been mapped.
        this.cornerIcon.setTag(null);
        this.coverImage.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.imageIcon = (ImageView) views[5];
        this.imageIcon.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // These ids are what onClick receives: 1 for closeCallback, 2 for cancelCallback.
        this.closeCallback = new ClickCallback(this, 1);
        this.cancelCallback = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int callbackId, Object object, int field) {
        // No observable fields are watched, so a field change never forces a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object object) {
        boolean result = true;
        // Indexes 37, BR.click and 12 go to the three setters, and any other index returns false
        // so the caller knows this binding lacks that variable; a value of the wrong type throws
        // ClassCastException at the cast.
        if (37 == index) {
            setTitle((String) object);
        } else if (BR.click == index) {
            setWelfare((UnfinishedTaskDialog.BindingProxy) object);
        } else if (12 == index) {
            setPosition((Integer) object);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // Bit 1 marks the title, which makes executeBindings rewrite tagText.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        Drawable descriptionDrawable = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during binding sets its bit
            // afresh and gets its own rebind instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String label = this.title;
        Integer position = this.position;
        // Bit 8 is set on a full rebind.
        if ((flags & 8) != 0) {
            // The dark-mode setting is read only on a full rebind, so a later change shows only
            // after invalidateAll runs again.
            boolean darkMode = AppConfig.isDarkMode;
            flags |= darkMode ? 32L : 16L;
            descriptionDrawable = AppCompatResources.getDrawable(imageIcon.getContext(),
                    darkMode ? R.drawable.bg_video_info : R.drawable.shadow_firefly_dialog);
        }
        // 0xC keeps bit 4 (position) and bit 8 (full rebind); for example, after setPosition(5)
        // the flags are 4, maskedFlags is 4 and amountText becomes "+5".
        long maskedFlags = flags & 0xCL;
        String amountText = maskedFlags != 0 ? "+" + position : null;

        if ((flags & 8) != 0) {
            // Only the full rebind attaches listeners: the corner icon gets callback 2 and
            // nameText gets callback 1, so tapping nameText takes the continue path in onClick.
            cornerIcon.setOnClickListener(cancelCallback);
            MultiEventDispatcher.applyBlurredIcon(coverImage, R.drawable.firefly_emoji, coverImage, false);
            ImageLoader2.loadDrawableInto(descriptionDrawable, imageIcon, false);
            View badgeView = descriptionText;
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(badgeView.getContext(),
                    R.drawable.subscript_firefly), badgeView, false);
            nameText.setOnClickListener(closeCallback);
            ViewStyles.setPressableBackground(nameText, 0, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, -6189569, -7901443, GradientDrawable.Orientation.LEFT_RIGHT);
        }
        
        if (maskedFlags != 0) {
            TextSetter.setText(descriptionText, amountText);
        }
        // Bit 1 (title) or bit 8 refreshes tagText; setting the proxy (bit 2) updates no view,
        // since the proxy is only read in onClick.
        if ((flags & 9L) != 0) {
            TextSetter.setText(tagText, label);
        }
    }

    @Override
    public final void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setWelfare(@Nullable UnfinishedTaskDialog.BindingProxy welfare) {
        this.welfare = welfare;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.click);
        requestRebind();
    }

    @Override
    public final void onClick(int viewId) {
        UnfinishedTaskDialog.BindingProxy welfareModel;
        // Id 2 logs a counted event and dismisses with no result; id 1 first passes TRUE to the
        // dialog's result callback if one is set, then logs the continue label and dismisses. Both
        // do nothing while the proxy is null.
        if (viewId != 1) {
            if (viewId == 2 && (welfareModel = welfare) != null) {
                EventLogger.trackers.sendCounted("firefly_alert_unfinished", null, null);
                welfareModel.dialog.dismissAllowingStateLoss();
            }
        } else {
            welfareModel = welfare;
            if (welfareModel != null) {
                UnfinishedTaskDialog dialog = welfareModel.dialog;
                Function1 resultCallback = dialog.resultCallback;
                if (resultCallback != null) {
                    resultCallback.invoke(Boolean.TRUE);
                }
                EventLogger.trackers.sendLabeled("firefly_alert_unfinished", null, "continue", null);
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
