/*
 * Holds the amount, expiry, code and status text views of a voucher entry and declares setVoucher
 * for a subclass to implement. The voucher field starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.VoucherBean;

public abstract class VoucherBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView codeView;

    @NonNull
    public final TextView expiryView;

    @NonNull
    public final TextView amountView;

    /**
     * Parameters arrive with amount first and status last, the reverse of the field declarations,
     * so callers must follow parameter order.
     */
    public VoucherBinding(@Nullable DataBindingComponent bindingComponent,
                          View root, TextView amountView, TextView expiryView,
                          TextView codeView, TextView statusView) {
        super(bindingComponent, root, 0);
        this.amountView = amountView;
        this.expiryView = expiryView;
        this.codeView = codeView;
        this.statusView = statusView;
    }

    public VoucherBean voucher;

    public abstract void setVoucher(@Nullable VoucherBean voucher);
}
