package databinding;

import app.databinding.*;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.PurchaseHistoryBean;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;
import app.databinding.TextSetter;

/**
 * Binds one PurchaseHistoryBean to the chapter, price, date and book texts, with a background that
 * follows AppConfig.darkMode.
 */
public final class ItemPurchaseHistoryBinding extends ItemPurchaseHistoryBindingBase {
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ItemPurchaseHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 5 covers the root at index 0 and the four texts at indices 1 to 4 cast below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    // The views are mapped once and shared with the base constructor.
    private ItemPurchaseHistoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base takes indices 2, 3 and 4 first and index 1 last, so keep this order if the
        // layout changes.
        super(bindingComponent, view, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 2, the full-rebind bit.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The tags are cleared only after the array has been built from the view.
        constraintLayout.setTag((Object) null);
        this.typeView.setTag((Object) null);
        this.amountView.setTag((Object) null);
        this.dateView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * This reads under the same lock that setPurchase and the binding pass use.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bit 1: purchase changed, bit 2: full rebind. Bits 4/8 record whether a price is shown,
        // bits 16 to 128 whether vouchers are shown with or without it, bits 256/512 the theme.
        long flags;
        // Flags are taken and cleared under the lock, so a setPurchase during this pass sets bit 1
        // again for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchaseHistoryBean purchaseHistoryBean = this.purchase;
        long purchaseFlags = flags & 3L;
        int hasVouchers = 1;
        int redEnvelope = 0;
        String priceText = null;
        int hasPrice;
        String createdAt;
        String bookName;
        String chaptername;
        int price;
        if (purchaseFlags != 0L) {
            if (purchaseHistoryBean != null) {
                createdAt = purchaseHistoryBean.getCreatedAt();
                bookName = purchaseHistoryBean.getBookName();
                chaptername = purchaseHistoryBean.getChaptername();
                price = purchaseHistoryBean.getPrice();
            } else {
                price = 0;
                createdAt = null;
                bookName = null;
                chaptername = null;
            }
            // A price of zero or below counts as no price.
            if (price > 0) {
                hasPrice = 1;
            } else {
                hasPrice = 0;
            }
            if (purchaseFlags != 0L) {
                if (hasPrice != 0) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }
        } else {
            price = 0;
            hasPrice = 0;
            bookName = null;
            chaptername = null;
            createdAt = null;
        }
        long themeFlags = flags & 2L;
        int backgroundColor;
        // darkMode is read only on a full rebind, so a later change shows only after invalidateAll runs
        // again.
        if (themeFlags != 0L) {
            boolean darkMode = AppConfig.isDarkMode;
            if (themeFlags != 0L) {
                flags |= darkMode ? 512L : 256L;
            }
            // -1 is opaque white.
            backgroundColor = darkMode ? -14737628 : -1;
        } else {
            backgroundColor = 0;
        }
        if ((flags & 0xcL) != 0L) {
            if (purchaseHistoryBean != null) {
                redEnvelope = purchaseHistoryBean.getRedEnvelope();
            } else {
                redEnvelope = 0;
            }
            // Zero or negative vouchers are hidden.
            if (redEnvelope <= 0) {
                hasVouchers = 0;
            }
            if ((flags & 8L) != 0L) {
                if (hasVouchers != 0) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            if ((flags & 4L) != 0L) {
                if (hasVouchers != 0) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
        } else {
            hasVouchers = 0;
        }
        long coinsFlags = 8L & flags;
        String coinsText = coinsFlags != 0L ? this.amountView.getResources().getString(R.string.purchase_history_coins) + price : null;
        String vouchersLine = (flags & 0x20L) != 0L
                ? "\n" + this.amountView.getResources().getString(R.string.purchase_history_vouchers) + redEnvelope : null;
        String vouchersText = (flags & 0x80L) != 0L
                ? this.amountView.getResources().getString(R.string.purchase_history_vouchers) + redEnvelope : null;
        // With price 30 and 5 vouchers, this gives the coins text + "30", a newline, then the
        // vouchers text + "5". With no vouchers, the newline and second line are dropped.
        String coinsAndVouchers = coinsFlags != 0L ? coinsText + (hasVouchers == 0 ? "" : vouchersLine) : null;
        // With no price, 5 vouchers give the vouchers text + "5", and no vouchers give "", which
        // empties the view instead of leaving the old text.
        if ((flags & 4L) != 0L) {
            if (hasVouchers == 0) {
                vouchersText = "";
            }
        } else {
            vouchersText = null;
        }
        long bindFlags = flags & 3L;
        if (bindFlags != 0L) {
            // A null purchase gives price 0 and no vouchers, so priceText is "" and the other
            // three texts are null.
            priceText = hasPrice != 0 ? coinsAndVouchers : vouchersText;
        }
        if ((flags & 2L) != 0L) {
            // The background is redrawn only on a full rebind, not when only the purchase changes.
            ViewStyles.setPressableBackground(this.rootLayout, backgroundColor, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
        }
        if (bindFlags != 0L) {
            TextSetter.setText(this.typeView, chaptername);
            TextSetter.setText(this.amountView, priceText);
            TextSetter.setText(this.dateView, createdAt);
            TextSetter.setText(this.nameView, bookName);
        }
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setPurchase(@Nullable PurchaseHistoryBean purchaseHistoryBean) {
        // The bean is stored before bit 1 is set, so the next pass reads the new value.
        this.purchase = purchaseHistoryBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 37 must match the id accepted by setVariable.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Only id 37 is accepted. The value is cast, so an object that is not a
        // PurchaseHistoryBean throws ClassCastException.
        if (37 != i) {
            return false;
        }
        setPurchase((PurchaseHistoryBean) obj);
        return true;
    }
}
