/*
 * Binds an exchange-code cover that shows a VIP-days title and the code's expiry date formatted as
 * MM/dd/yyyy, and lets a click on the root layout dismiss the dialog. It holds two variables: the
 * exchange code (id 21, dirty bit 1) and the animation holder (id 55, bit 2), while invalidateAll
 * sets bit 4. executeBindings rebuilds both texts when bit 1 or bit 4 is set (mask 5), and
 * attaches the click listener and background only on bit 4. The holder is read only when a click
 * arrives, so changing it alters no views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.ExchangeCodeBean;

import java.util.Date;

import app.ui.util.ViewStyles;
import app.util2.DateUtils2;
import app.dialog.ExchangeCodeDialog;
import app.databinding.TextSetter;

public final class ExchangeCoverBinding extends ExchangeCodeItemBinding implements ClickCallback.ClickListener {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Overwritten with 4 by the constructor's invalidateAll before the first binding pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivCoverSplash, 4);
        viewIdMap.put(R.id.tvCoverTitle, 5);
        viewIdMap.put(R.id.tvCoverSubscribe_2, 6);
        viewIdMap.put(R.id.tvCoverSubscribe_1, 7);
        viewIdMap.put(R.id.lottie_gift, 8);
        viewIdMap.put(R.id.lottie_gift_1, 9);
        viewIdMap.put(R.id.guideline, 10);
    }

    public final ClickCallback clickCallback;

    public ExchangeCoverBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdMap));
    }

    private ExchangeCoverBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4 is the cover splash, slots 8 and 9 are the two Lottie views, slot 0 is the root
        // layout, and slots 3, 2 and 1 are tagged text views.
        super(component, root, (ConstraintLayout) bindings[4], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[9], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.codeContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.codeText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId) {
        // If no holder has been set, the click does nothing.
        final ExchangeCodeDialog.AnimationHolder animationHolder = this.animationHolder;
        if (animationHolder != null) {
            animationHolder.getDialog().dismissAllowingStateLoss();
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
        if (21 == variableId) {
            setExchangeCode((ExchangeCodeBean) object);
            return true;
        } else if (55 == variableId) {
            setAnimationHolder((ExchangeCodeDialog.AnimationHolder) object);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setExchangeCode(@Nullable ExchangeCodeBean exchangeCode) {
        this.exchangeCode = exchangeCode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setAnimationHolder(@Nullable ExchangeCodeDialog.AnimationHolder animationHolder) {
        this.animationHolder = animationHolder;
        synchronized (this) {
            // Bit 2 lies outside both the mask 5 and the mask 4 tests in executeBindings, so this
            // setter only stores the holder for onClick.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long previousDirtyFlags;
        ExchangeCodeBean bean;
        Integer expiredDate = null;
        Integer vipDays = null;
        String title = null;
        String date = null;

        synchronized (this) {
            previousDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        bean = this.exchangeCode;

        if ((previousDirtyFlags & 5L) != 0L) {
            // A null bean leaves both values null: vipDays goes to the format as null, and
            // expiredDate unboxes to 0, which is epoch zero.
            if (bean != null) {
                expiredDate = bean.getExpiredDate();
                vipDays = bean.getVipDays();
            }
            // The expiry date is stored in seconds.
            int expiredTimestamp = ViewDataBinding.safeUnbox(expiredDate);
            title = this.actionText.getResources().getString(R.string._1_month_vip, vipDays);
            // Multiplying by 1000L widens to long before the multiply, so large second counts
            // cannot overflow int; for example, 86400 seconds becomes 86400000 ms.
            date = DateUtils2.createDateFormat("MM/dd/yyyy").format(new Date(expiredTimestamp * 1000L));
        }

        if ((previousDirtyFlags & 4L) != 0L) {
            // Runs only on bit 4, so the listener and the pressable background are set on the
            // first pass and after each invalidateAll.
            this.rootLayout.setOnClickListener(this.clickCallback);
            ViewStyles.setPressableBackground(this.rootLayout, -7901443, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null);
        }

        if ((previousDirtyFlags & 5L) != 0L) {
            // The formatted date goes into codeText and the VIP title into actionText.
            TextSetter.setText(this.codeText, date);
            TextSetter.setText(this.actionText, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
