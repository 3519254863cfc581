/*
 * Binds two pressable text views in a payment confirmation dialog and routes their clicks.
 * executeBindings acts only on the invalidation bit, attaching the click listeners and styled
 * backgrounds. Clicks arrive in onClick through ClickCallback ids 1 and 2. onClick reads
 * cornerMark when the click happens, so a holder set after binding still takes effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.dialog.PaymentConfirmDialog;
import app.ui.util.ViewStyles;
import kotlin.jvm.functions.Function1;

/**
 * Dialog binding with two pressable texts. Clicks come back through ClickCallback ids to
 * onClick, which acts on the Holder stored in cornerMark.
 */
public final class TitleDialogBinding extends CornerMarkBaseBinding implements ClickCallback.ClickListener {

    @Override
    public final void setCornerData(@Nullable PaymentConfirmDialog.Holder cornerMark) {
        this.cornerMark = cornerMark;
        synchronized (this) {
            // Bit 1 is set here but executeBindings checks only bit 2, so a new holder changes
            // only what onClick reads.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    public TitleDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4-slot array holds the root at 0, the two pressable texts at 1 and 2, and tvTitle at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private TitleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] binderArray) {
        super(bindingComponent, root, (ConstraintLayout) binderArray[0], (TextView) binderArray[1],
                (TextView) binderArray[2]);
        TextView headerText = (TextView) binderArray[3];

        this.cornerMarkLayout.setTag(null);
        this.cornerMarkTitle.setTag(null);
        this.cornerMarkValue.setTag(null);
        this.setRootTag(root);
        // The ids 2 and 1 must match the cases in onClick: cornerMarkValue dismisses the
        // dialog and cornerMarkTitle confirms.
        this.leftButtonListener = new ClickCallback(this, 2);
        this.rightButtonListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Listeners and backgrounds are applied only after invalidateAll, which the constructor
        // calls once.
        boolean fullRebind = (j & 2L) != 0;
        if (fullRebind) {
            this.cornerMarkTitle.setOnClickListener(this.rightButtonListener);
            // The two calls swap the color between the fill and border arguments, so the confirm
            // text is filled and the dismiss text is outlined in the same color.
            ViewStyles.setPressableBackground(this.cornerMarkTitle, -7901443, 0, 0, 0, 0.0F, 24, 0, 0, 0, 0, 0, 0, null);
            this.cornerMarkValue.setOnClickListener(this.leftButtonListener);
            ViewStyles.setPressableBackground(this.cornerMarkValue, 0, 0, 0, -7901443, 0.0F, 24, 0, 0, 0, 0, 0, 0, null);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0)
                return false;
            else
                return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object param2, int nestedField) {
        return false;
    }

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1L;

    // Callback 1 confirms through the dialog's listener, callback 2 dismisses the dialog.
    @Override
    public void onClick(int id) {
        Function1 onConfirmListener;
        switch (id) {
            // If there is no holder or no confirm listener, the click does nothing; otherwise the
            // listener receives true.
            case 1: {
                PaymentConfirmDialog.Holder data = this.cornerMark;
                if (data != null) {
                    onConfirmListener = data.dialog.onConfirmListener;
                    if (onConfirmListener != null) {
                        onConfirmListener.invoke(true);
                    }
                }
                break;
            }
            case 2: {
                PaymentConfirmDialog.Holder data = this.cornerMark;
                if (data != null) {
                    // dismissAllowingStateLoss closes the dialog even after its state has been
                    // saved, where a plain dismiss would throw.
                    data.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            default:
                break;
        }
    }

    static {
        // tvTitle has no binding expression; this entry only gives it slot 3.
        viewIds.put(R.id.tvTitle, 3);
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object variable) {
        // 55 must match the id that setCornerData passes to notifyPropertyChanged.
        if (55 == localFieldId) {
            this.setCornerData((PaymentConfirmDialog.Holder) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Both listeners are created in the constructor before invalidateAll, so executeBindings can
     * attach them.
     */
    @Nullable public final ClickCallback leftButtonListener;
    @Nullable public final ClickCallback rightButtonListener;
}
