/*
 * Binds the ad retention top-up layout so that the action button opens the welfare center and the
 * arrow view closes the dialog. It also loads the background drawables for the button and the
 * icon. The constructor maps the views and builds two click callbacks with ids 2 and 1. Its call
 * to invalidateAll sets dirty bit 2, so the first executeBindings attaches the listeners and
 * drawables. setVariable stores the view model and sets bit 1, which executeBindings never checks,
 * so the view model is only read when a click reaches onClick.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity;

import analytics.EventLogger;
import analytics.EventTracker;
import app.dialog.RetentionTopUpDialog;
import app.dispatch2.MultiEventDispatcher;
import app.ui.resource.ResourceDrawables;

public final class AdRetentionBinding extends ButtonItemBinding implements ClickCallback.ClickListener {

    /**
     * Maps the layout's untagged views to array slots 4 to 8, while the tagged views fill slots 0
     * to 3 of the 9-slot array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.textView7, 4);
        viewIdMap.put(R.id.textView6, 5);
        viewIdMap.put(R.id.imageView4, 6);
        viewIdMap.put(R.id.imageView5, 7);
        viewIdMap.put(R.id.textView8, 8);
    }

    public final ClickCallback welfareClickHandler;
    public final ClickCallback backClickHandler;

    public AdRetentionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdMap));
    }

    private AdRetentionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 is the action button, slots 1 and 2 are the icon and arrow views, and slot 4 is
        // textView7 from viewIdMap.
        super(component, root, (Button) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (View) bindings[4]);
        // mapBindings only needs the tags to locate the views, so they are cleared once the views
        // have been found.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are the callbackId values that onClick switches on.
        this.welfareClickHandler = new ClickCallback(this, 2);
        this.backClickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }

    // Callback 1 closes the dialog, callback 2 opens the welfare center.
    @Override
    public final void onClick(int callbackId) {
        RetentionTopUpDialog.EmptyListener viewModel;

        switch (callbackId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    RetentionTopUpDialog dialogFragment = viewModel.dialog;
                    // The dismiss listener gets false when the dialog is closed and true when the
                    // user goes to the welfare center.
                    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> dismissListener = dialogFragment.getDismissListener();
                    if (dismissListener != null) {
                        dismissListener.invoke(Boolean.FALSE);
                    }
                    EventLogger.trackers.sendCounted(dialogFragment.getCurrentPage(), 0, dialogFragment.getVideoId());
                    // Uses the state-loss variant so dismissing does not throw if the fragment's
                    // state has already been saved.
                    dialogFragment.dismissAllowingStateLoss();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    RetentionTopUpDialog dialogFragment = viewModel.dialog;
                    // The activity is started before the dismiss because requireContext throws
                    // once the fragment is no longer attached.
                    dialogFragment.startActivity(new Intent(dialogFragment.requireContext(), WelfareCenterActivity.class));
                    kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> dismissListener = dialogFragment.getDismissListener();
                    if (dismissListener != null) {
                        dismissListener.invoke(Boolean.TRUE);
                    }
                    EventLogger.trackers.sendLabeled(dialogFragment.getCurrentPage(), 0, null,
                            dialogFragment.getVideoId());
                    dialogFragment.dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only variable id 55 is accepted; any other id returns false and nothing changes.
        if (55 == variableId) {
            this.viewModel = (RetentionTopUpDialog.EmptyListener) object;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(55);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long previousDirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter that runs during binding
            // marks fresh bits for the next pass.
            previousDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so listeners and drawables are applied on the first
        // pass and after each invalidateAll, never because the view model changed.
        if ((previousDirtyFlags & 2L) != 0L) {
            this.actionButton.setOnClickListener(this.welfareClickHandler);
            ImageLoader2.loadDrawableInto(ResourceDrawables.resolveDrawable(this.actionButton.getContext(),
                    R.drawable.bg_bt_topup_ad_retention), this.actionButton, false);
            MultiEventDispatcher.applyBlurredIcon(this.iconView, R.drawable.bg_topup_ad_retention, this.iconView, true);
            this.arrowView.setOnClickListener(this.backClickHandler);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which discards a pending bit 1; that is harmless here
            // because bit 1 drives no views.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
