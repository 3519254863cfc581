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
import com.alrera.kalostv.pojo.VoucherBean;

import analytics2.AppConfig;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;

/**
 * Binds one voucher row. Dirty bits: 0x1 means the voucher was set, and 0x2 means a full
 * invalidation.
 */
public final class ItemVoucherBinding extends VoucherBinding {
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemVoucherBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                                                       null, null));
}

private ItemVoucherBinding(DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    
    // Views go to VoucherBinding's constructor in its own parameter order: bindings indices 2, 3,
    // 4, then 1.
    super(bindingComponent, view,
          (TextView) bindings[2],
          (TextView) bindings[3],
          (TextView) bindings[4],
          (TextView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.amountView.setTag(null);
    this.expiryView.setTag(null);
    this.codeView.setTag(null);
    this.statusView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    VoucherBean voucher = this.voucher;
    int adaptercontainerBgColor = 0;
    String voucherGetSource = null;
    String codeViewText = null;
    int amountViewTextColor;
    int statusViewTextColor;
    String expiryViewText;
    String statusViewText;
    String amountViewText;

    // 0x3 recomputes texts and colours on a new voucher and on full invalidation. With a null
    // voucher, the colours and amounts are 0.
    if ((dirtyFlags & 0x3L) != 0) {
      String voucherGetDesc;
      int voucherGetSurplusAmount;
      int voucherGetAmount;
      String voucherGetDeadlineAt;
      if (voucher != null) {
        amountViewTextColor = voucher.getPriceColor();
        voucherGetDesc = voucher.getDesc();
        statusViewTextColor = voucher.getSourceColor();
        voucherGetSource = voucher.getSource();
        voucherGetSurplusAmount = voucher.getSurplusAmount();
        voucherGetAmount = voucher.getAmount();
        voucherGetDeadlineAt = voucher.getDeadlineAt();
      } else {
        amountViewTextColor = 0;
        statusViewTextColor = 0;
        voucherGetSurplusAmount = 0;
        voucherGetAmount = 0;
        voucherGetDesc = null;
        voucherGetDeadlineAt = null;
      }
      expiryViewText = this.expiryView.getResources().getString(R.string.item_voucher_source) + voucherGetSource;
      // The surplus is appended as a decimal number, e.g. a surplus of 12 gives the surplus label
      // followed by "12".
      statusViewText = this.statusView.getResources().getString(R.string.item_voucher_surplus) + voucherGetSurplusAmount;
      String formattedAmount = voucherGetAmount + " ";
      codeViewText = voucherGetDesc + voucherGetDeadlineAt;
      // The amount text is the formatted amount followed by the bonus label.
      amountViewText =
        new StringBuilder(formattedAmount).append(this.amountView.getResources().getString(R.string.str_bonus)).toString();
    } else {
      // These defaults only make the locals definitely assigned. The 0x3 block that would apply
      // them is skipped in the same case.
      amountViewTextColor = 0;
      statusViewTextColor = 0;
      expiryViewText = null;
      statusViewText = null;
      amountViewText = null;
    }
    // The theme flag is read only on full invalidation, so setVoucher alone never repaints the
    // background.
    if ((dirtyFlags & 0x2L) != 0) {
      boolean colorIsDark = AppConfig.isDarkMode;
      if((dirtyFlags & 0x2L) != 0) {
        if(colorIsDark) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // read AppConfig.isDarkTheme ? -13421773 : -526345
      adaptercontainerBgColor = colorIsDark ? -13421773 : -526345;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      ViewStyles.setPressableBackground(this.rootLayout, adaptercontainerBgColor, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.amountView.setTextColor(amountViewTextColor);
      TextSetter.setText(this.amountView, amountViewText);
      TextSetter.setText(this.expiryView, expiryViewText);
      TextSetter.setText(this.codeView, codeViewText);
      TextSetter.setText(this.statusView, statusViewText);
      this.statusView.setTextColor(statusViewTextColor);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 falls inside both masks (0x3 and 0x2), so the next pass rebinds texts and background.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 37 is accepted. Other ids return false and leave the voucher unchanged.
    if (37 == variableId) {
      setVoucher((VoucherBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVoucher(@Nullable VoucherBean voucher) {
    this.voucher = voucher;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }
}
