/*
 * Binds a preview dialog layout to a MessagePreviewDialog.Listener and turns taps on four of its
 * views into option codes for the dialog's callback. The constructor creates four ClickCallback
 * objects, each tagged with an id that comes back into onClick. executeBindings attaches them to
 * the views and sets the top image once per full invalidation. onClick reads the current listener
 * at tap time, so setItem only has to store it.
 */
package app.databinding;

import app.dispatch2.MultiEventDispatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.dialog.MessagePreviewDialog;
import kotlin.jvm.functions.Function1;

public final class DialogSelectBindingImpl extends DialogPreviewBindingBase implements ClickCallback.ClickListener {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    @Nullable
    public final ClickCallback closeClickListener;

    @Nullable
    public final ClickCallback okClickListener;

    @Nullable
    public final ClickCallback cancelClickListener;

    @Nullable
    public final ClickCallback thirdClickListener;

    @NonNull
    public final ImageView topImage;

    /**
     * Bit 1 marks a new item from setItem and bit 2 marks a full invalidation; only bit 2 makes
     * executeBindings touch any view.
     */
    public long dirtyFlags;

    static {
        viewIndexById.put(R.id.cl_contain, 5);
        viewIndexById.put(R.id.tvTitle, 6);
        viewIndexById.put(R.id.tvContent, 7);
    }

    public DialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slots 5 to 7 come from viewIndexById, and slots 0 to 4 are the views handed
        // to the base and to topImage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexById));
    }

    // The layout's views are looked up once and handed over here.
    private DialogSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                root,
                ((ImageView) bindings[4]),
                ((TextView) bindings[2]),
                ((TextView) bindings[3]),
                ((ConstraintLayout) bindings[0]),
                bindingComponent);

        this.dirtyFlags = -1L;

        this.iconImage.setTag(null);
        this.topImage = (ImageView) bindings[1];
        this.topImage.setTag(null);
        this.cardLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);

        setRootTag(root);

        // listeners
        this.closeClickListener = new ClickCallback(this, 4);
        // The number in each ClickCallback is the id onClick switches on: executeBindings puts 1
        // on cardLayout, 2 on titleText, 3 on descText and 4 on iconImage.
        this.cancelClickListener = new ClickCallback(this, 2);
        this.okClickListener = new ClickCallback(this, 3);
        this.thirdClickListener = new ClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int id) {
        // Each case passes a code to optionCallback when one is set. Ids 1 and 4 pass 3 and id 3
        // passes 2, and those three cases then call dismissAllowingStateLoss. Id 2 passes 1 and
        // leaves the dialog showing. With no listener set, a tap does nothing.
        switch (id) {
            case 1:
                MessagePreviewDialog.Listener listener = this.mViewModel;
                if (listener != null) {
                    MessagePreviewDialog dialog = listener.dialog;
                    Function1 callback = dialog.optionCallback;
                    if (callback != null) {
                        callback.invoke(3);
                    }
                    dialog.dismissAllowingStateLoss();
                }
                break;
            case 2:
                MessagePreviewDialog.Listener listener2 = this.mViewModel;
                if (listener2 != null) {
                    // This option keeps the dialog open.
                    Function1 callback2 = listener2.dialog.optionCallback;
                    if (callback2 != null) {
                        callback2.invoke(1);
                    }
                }
                break;
            case 3:
                MessagePreviewDialog.Listener listener3 = this.mViewModel;
                if (listener3 != null) {
                    MessagePreviewDialog dialog3 = listener3.dialog;
                    Function1 callback3 = dialog3.optionCallback;
                    if (callback3 != null) {
                        callback3.invoke(2);
                    }
                    dialog3.dismissAllowingStateLoss();
                }
                break;
            case 4:
                MessagePreviewDialog.Listener listener4 = this.mViewModel;
                if (listener4 != null) {
                    MessagePreviewDialog dialog4 = listener4.dialog;
                    Function1 callback4 = dialog4.optionCallback;
                    if (callback4 != null) {
                        callback4.invoke(3);
                    }
                    dialog4.dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change made while binding
            // stays pending for the next pass.
            this.dirtyFlags = 0L;
        }
        
        // Example: after the constructor the flags are 2, so this block runs once. A later setItem
        // leaves them at 1, and 1 & 2 is 0, so the views keep the listeners already set. Those
        // listeners still work because onClick looks up mViewModel when tapped.
        if ((flags & 2L) != 0L) {
            this.iconImage.setOnClickListener(this.closeClickListener);
            MultiEventDispatcher.applyBlurredIcon(this.topImage, R.drawable.bg_notification_top, this.topImage, true);
            this.cardLayout.setOnClickListener(this.thirdClickListener);
            this.titleText.setOnClickListener(this.cancelClickListener);
            this.descText.setOnClickListener(this.okClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object value) {
        // Only variable id 55 is accepted, and setItem announces the same id through
        // notifyPropertyChanged; any other id returns false.
        if (55 == id) {
            setItem((MessagePreviewDialog.Listener) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable MessagePreviewDialog.Listener handler) {
        // The handler is stored before the dirty bit is set and the rebind is requested, so both
        // the next pass and any later tap see it.
        this.mViewModel = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }
}
