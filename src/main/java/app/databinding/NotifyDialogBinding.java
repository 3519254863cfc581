package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.dialog.NotificationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout/dialog_notification: the title and message by id, and "Turn on" (binding_1) and "Not now"
 * (binding_2), which close the dialog and hand true / false to its resultCallback.
 */
public class NotifyDialogBinding extends NotificationDialogBinding implements ClickCallback.ClickListener {
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
    }

    public final View turnOnButton;
    public final View notNowButton;
    final ClickCallback turnOnListener = new ClickCallback(this, 1);
    final ClickCallback notNowListener = new ClickCallback(this, 2);
    long dirtyFlags = -1L;

    public NotifyDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NotifyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
        turnOnButton = (View) bindings[1];
        notNowButton = (View) bindings[2];
        rootLayout.setTag(null);
        turnOnButton.setTag(null);
        notNowButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable NotificationDialog.EmptyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (55 == variableId) {
            setListener((NotificationDialog.EmptyListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId) {
        NotificationDialog.EmptyListener listener = this.listener;
        if (listener != null) {
            NotificationDialog dialog = listener.dialog;
            dialog.dismissAllowingStateLoss();
            Function1<Boolean, Unit> callback = dialog.getResultCallback();
            if (callback != null) {
                callback.invoke(sourceId == 1);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            turnOnButton.setOnClickListener(turnOnListener);
            notNowButton.setOnClickListener(notNowListener);
        }
    }
}
