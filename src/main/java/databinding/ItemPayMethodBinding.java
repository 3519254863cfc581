package databinding;

import app.databinding.*;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.UserPayment;

/**
 * Binds one UserPayment to the icon, name, price and root background. Bit 0x1 means the payment
 * changed and 0x2 means invalidate all. Higher bits are set only inside executeBindings, to record
 * which colour branches apply.
 */
public final class ItemPayMethodBinding extends PaymentItemBinding {

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout paymentRoot;

    public ItemPayMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemPayMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class view order is icon, name, price, taken from mapped slots 2, 3 and 4.
        super(bindingComponent, root, (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.paymentRoot = (ConstraintLayout) bindings[1];
        this.paymentRoot.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no payment set, this shows the unselected, half-opacity
        // defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value is replaced, not ORed. 0x2 lies inside the 0x3 mask that
                // executeBindings tests, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 37 (the payment) is accepted. Other ids return false so the caller knows the
        // variable was not set.
        if (37 == variableId) {
            setPayment((UserPayment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPayment(@Nullable UserPayment Payment) {
        this.payment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPayment payment = this.payment;
        // Views are touched only when the payment changed or everything was invalidated.
        long dirtyPayment = dirtyFlags & 0x3L;
        java.lang.String paymentTitle = null;
        boolean debug;
        boolean payEnable;
        java.lang.String resourcesGetStringPriceJavaLangString0;
        boolean payEnableBoolean;
        int priceVisibility;
        Drawable iconPropertyIcon;
        float paymentAlpha;
        if (dirtyPayment != 0) {
            debug = AppConfig.INSTANCE.isDebug();
            if (dirtyPayment != 0) {
                // 0x800 marks a debug build and 0x400 a release build. The background colour
                // branches below read these bits.
                dirtyFlags |= debug ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= debug ? 0x80000L : 0x40000L;
            }
            int paymentSupply;
            int payType;
            // A null payment counts as type 0, not selected and no supply, with a null title.
            if (payment != null) {
                paymentSupply = payment.getSupply();
                payType = payment.getPayType();
                payEnable = payment.getSelected();
                paymentTitle = payment.getPaymentTitle();
            } else {
                payType = 0;
                payEnable = false;
                paymentSupply = 0;
            }
            if((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= payEnable ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= payEnable ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= payEnable ? 0x20000L : 0x10000L;
            }

                // This is formatted even when supply is 0. In that case the price view is hidden
                // through priceVisibility.
                resourcesGetStringPriceJavaLangString0 = price.getResources().getString(R.string.up_to_1, paymentSupply);
                boolean hasSupply = (paymentSupply) != (0);
                // Pay type 6 shows the card icon. Any other value, including 0 from a null
                // payment, shows the Google icon.
                boolean paymentIsCard = (payType) == (6);
                payEnableBoolean = !payEnable;
                // Unselected items are drawn at half opacity, e.g. 0.5f when getSelected() is
                // false.
                paymentAlpha = ((payEnable) ? (1.0f) : (0.5f));
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSupply ? 0x800000L : 0x400000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= paymentIsCard ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= payEnableBoolean ? 0x200000L : 0x100000L;
            }

                priceVisibility = hasSupply ? View.VISIBLE : View.GONE;
                Context iconContext;
                int iconResId;
                if (paymentIsCard) {
                    iconContext = icon.getContext();
                    iconResId = R.drawable.vc_payment_card;
                }
                else {
                    iconContext = icon.getContext();
                    iconResId = R.drawable.vc_payment_google;
                }
                iconPropertyIcon = ResourceDrawables.resolveDrawable(iconContext, iconResId);
        } else {
            // These placeholders are never applied, because dirtyViews is 0 on this path.
            paymentAlpha = 0.0f;
            resourcesGetStringPriceJavaLangString0 = null;
            iconPropertyIcon = null;
            paymentTitle = null;
            payEnableBoolean = false;
            payEnable = false;
            priceVisibility = 0;
            debug = false;
        }
        int selectedStrokeColor;
        int debugBackgroundColor;
        int unselectedStrokeColor;
        int releaseBackgroundColor;
        // The mask is 0x100000 | 0x80000 | 0x20000 | 0x200. isVipTab is read only when one of
        // those colour branches was chosen.
        if ((dirtyFlags & 0x1a0200L) != 0) {
            boolean paymentIsVipTab;
            if (payment != null) {
                paymentIsVipTab = payment.isVipTab();
            } else {
                paymentIsVipTab = false;
            }
            if((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= paymentIsVipTab ? 0x8L : 0x4L;
            }
            if((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= paymentIsVipTab ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= paymentIsVipTab ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= paymentIsVipTab ? 0x2000000L : 0x1000000L;
            }
            selectedStrokeColor = (dirtyFlags & 0x100000L) != 0 ? (paymentIsVipTab ? -2511833 : -7901443) : 0;
            debugBackgroundColor = (dirtyFlags & 0x20000L) != 0 ? (paymentIsVipTab ? 872406393 : 864513789) : 0;
            unselectedStrokeColor = (dirtyFlags & 0x80000L) != 0 ? (paymentIsVipTab ? -8839 : -11184811) : 0;
            releaseBackgroundColor = (dirtyFlags & 0x200L) != 0 ? (paymentIsVipTab ? -3382 : 445083389) : 0;
        } else {
            releaseBackgroundColor = 0;
            selectedStrokeColor = 0;
            debugBackgroundColor = 0;
            unselectedStrokeColor = 0;
        }
        // In a release build, an unselected item gets a fixed background. A selected item keeps
        // the VIP-dependent colour chosen above.
        if ((dirtyFlags & 0x400L) != 0) {
            if (!payEnable) {
                releaseBackgroundColor = 16777215;
            }
        } else {
            releaseBackgroundColor = 0;
        }
        // The debug-build background follows the same rule: unselected items get a fixed colour.
        if ((dirtyFlags & 0x800L) != 0) {
            if (!payEnable) {
                debugBackgroundColor = -14737628;
            }
        } else {
            debugBackgroundColor = 0;
        }
        // In a release build, unselected items get a fixed stroke colour.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (!debug) {
                unselectedStrokeColor = -2632231;
            }
        } else {
            unselectedStrokeColor = 0;
        }
        long dirtyViews = dirtyFlags & 0x3L;
        int colorPropertyStrokeColor;
        int colorPropertyBackgroundColor;
        if (dirtyViews != 0) {
            // Unselected items use the unselected stroke and selected items use the selected
            // stroke. The background is chosen by build type.
            colorPropertyStrokeColor = payEnableBoolean ? unselectedStrokeColor : selectedStrokeColor;
            colorPropertyBackgroundColor = debug ? debugBackgroundColor : releaseBackgroundColor;
        } else {
            colorPropertyBackgroundColor = 0;
            colorPropertyStrokeColor = 0;
        }
        if (dirtyViews != 0) {
            this.icon.setImageDrawable(iconPropertyIcon);
            ViewStyles.setPressableBackground(this.paymentRoot, colorPropertyBackgroundColor, 0, 0,
                colorPropertyStrokeColor, paymentAlpha, 10, 0, 0, 0, 0, 0, 0, null);
            TextSetter.setText(this.name, paymentTitle);
            this.price.setVisibility(priceVisibility);
            TextSetter.setText(this.price, resourcesGetStringPriceJavaLangString0);
        }
    }

}
