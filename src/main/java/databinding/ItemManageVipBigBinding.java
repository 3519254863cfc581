package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.ui.resource.ResourceDrawables;
import app.ui.util.TextViewUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import com.alrera.kalostv.widget.GradientTextView;

/**
 * Binds a UserSubscribeInfoBean to the subscription management card. Bits in mDirtyFlags: 0x1
 * means isAutoRenewing changed, 0x4 means userInfo was replaced, and 0x8 means invalidateAll ran.
 */
public final class ItemManageVipBigBinding extends SubscribeInfoBinding {

    @Nullable public static final SparseIntArray sViewsWithIds;
    @NonNull public final TextView tvVipBubble;
    public long mDirtyFlags;

    static {
        // These views have ids but no expressions. They take slots 9-12, after the bound views in
        // slots 0-8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 9);
        sViewsWithIds.put(R.id.guideline_run_light, 10);
        sViewsWithIds.put(R.id.guideline_start, 11);
        sViewsWithIds.put(R.id.manage_sub_button, 12);
    }

    public ItemManageVipBigBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 is the size of the binds array: slots 0-12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemManageVipBigBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, (TextView) binds[3], (ImageView) binds[8], (TextView) binds[12], (TextView) binds[1], (View) binds[9], (GradientTextView) binds[5], (GradientTextView) binds[4], (GradientTextView) binds[7], (GradientTextView) binds[6]);
        // invalidateAll below replaces this with 0x8, which still matches every mask in
        // executeBindings.
        mDirtyFlags = -1L;
        Guideline guideline = (Guideline) binds[10];
        guideline = (Guideline) binds[11];
        tvTitle.setTag(null);
        ivAvatar.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        tvVipBubble = (TextView) binds[2];
        tvVipBubble.setTag(null);
        tvDesc.setTag(null);
        tvBonus.setTag(null);
        tvAmount.setTag(null);
        tvCount.setTag(null);
        tvButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0x0L;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives during the pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        UserSubscribeInfoBean infoBean = userInfo;
        boolean boolAutoRenew = false;
        java.lang.String javaLangStringTvTitleAndroidStringInContinuousSubscriptionJavaLangStringTvTitleAndroidStringInNonContinuousSubscription = null;
        java.lang.String subTitleContextInfoBean = null;
        android.graphics.drawable.Drawable avatarDrawableContextIvAvatarAndroidContentContextJavaLangObjectIvAvatarAndroidContentContext = null;
        android.text.SpannableStringBuilder vipBubbleContextInfoBean = null;
        int intPayTypeInfoBean1Int61Int60 = 0;
        int intPayTypeInfoBean1Int60 = 0;
        int useGoogleManagerIcon = 0;
        int intPayTypeInfoBean1Int60Viewvisibleviewgone = 0;
        ObservableBoolean notification = null;

        // 0xd is 0x1 | 0x4 | 0x8. The title depends on auto-renew, so it is also recomputed when
        // only the observable fires.
        if ((dirtyFlags & 0xdL) != 0L) {
            // 0xc is 0x4 | 0x8. Pay-type text and the icon are recomputed only when userInfo is
            // replaced or everything is invalidated, not on an auto-renew toggle.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (infoBean != null) {
                    // read infoBean.pay_type
                    intPayTypeInfoBean1Int61Int60 = infoBean.getPay_type();
                    // read infoBean.vipBubbleText(getContext())
                    vipBubbleContextInfoBean = infoBean.vipBubbleText(getRoot().getContext());
                    // read infoBean.subTitle(getContext())
                    subTitleContextInfoBean = infoBean.subTitle(getRoot().getContext());
                }
                // The avatar is hidden only when pay_type is 1. A null infoBean leaves the pay
                // type at 0, so the avatar stays visible.
                intPayTypeInfoBean1Int60 = intPayTypeInfoBean1Int61Int60 != 0x1 ? (int) 0x1 : (int) 0x0;
                // pay_type 6 selects the card-manager icon. Any other value, including 0 from a
                // null infoBean, selects the Google manager icon.
                useGoogleManagerIcon = intPayTypeInfoBean1Int61Int60 != 0x6 ? (int) 0x1 : (int) 0x0;
                if ((dirtyFlags & 0xcL) != 0L) {
                    if (intPayTypeInfoBean1Int60 != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    if (useGoogleManagerIcon != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read intPayTypeInfoBean1Int60 ? View.VISIBLE : View.GONE
                intPayTypeInfoBean1Int60Viewvisibleviewgone = intPayTypeInfoBean1Int60 != 0 ? 0x0 : 0x8;
                if (useGoogleManagerIcon != 0) {
                    avatarDrawableContextIvAvatarAndroidContentContextJavaLangObjectIvAvatarAndroidContentContext = ResourceDrawables.resolveDrawable(ivAvatar.getContext(), R.drawable.vc_payment_google_manager);
                } else {
                    avatarDrawableContextIvAvatarAndroidContentContextJavaLangObjectIvAvatarAndroidContentContext = ResourceDrawables.resolveDrawable(ivAvatar.getContext(), R.drawable.vc_payment_card_manager);
                }
            }
            if (infoBean != null) {
                // read infoBean.isAutoRenewing
                notification = infoBean.isAutoRenewing();
            }
            // This points slot 0 at the current observable. With null it unregisters, so the
            // previous bean's flag no longer triggers a rebind.
            updateRegistration(0x0, notification);
            if (notification != null) {
                // read the current value of infoBean.isAutoRenewing
                boolAutoRenew = notification.get();
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (boolAutoRenew) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // A null infoBean or a null observable leaves boolAutoRenew false and shows the
            // non-continuous string.
            javaLangStringTvTitleAndroidStringInContinuousSubscriptionJavaLangStringTvTitleAndroidStringInNonContinuousSubscription = tvTitle.getResources().getString(boolAutoRenew ? R.string.in_continuous_subscription : R.string.in_non_continuous_subscription);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextSetter.setText(tvTitle, javaLangStringTvTitleAndroidStringInContinuousSubscriptionJavaLangStringTvTitleAndroidStringInNonContinuousSubscription);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            ivAvatar.setImageDrawable(avatarDrawableContextIvAvatarAndroidContentContextJavaLangObjectIvAvatarAndroidContentContext);
            ivAvatar.setVisibility(intPayTypeInfoBean1Int60Viewvisibleviewgone);
            TextSetter.setText(tvVipBubble, vipBubbleContextInfoBean);
            TextSetter.setText(tvDesc, subTitleContextInfoBean);
        }
        // Only invalidateAll sets 0x8, so these fixed texts are written on the first pass and not
        // on data changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextViewUtils.setTextWithoutNewlines(tvBonus, "1080p");
            TextViewUtils.setTextWithoutNewlines(tvAmount, tvAmount.getResources().getString(R.string.membership_insignia));
            TextViewUtils.setTextWithoutNewlines(tvCount, tvCount.getResources().getString(R.string.priority_customer_n_service));
            TextViewUtils.setTextWithoutNewlines(tvButton, tvButton.getResources().getString(R.string.watch_all_for_free));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits. That is harmless, because 0x8 alone selects
            // every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        // localFieldId 0 is the isAutoRenewing observable registered in executeBindings. fieldId 0
        // means its value changed, and returning true requests a rebind.
        switch(localFieldId) {
            case 0:
                ObservableBoolean infoBeanIsAutoRenewing = (ObservableBoolean) sender;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setUserSubscribeInfo(@Nullable UserSubscribeInfoBean userSubscribeInfo) {
        this.userInfo = userSubscribeInfo;
        synchronized (this) {
            // 0x4 makes the next pass recompute every value derived from the bean.
            mDirtyFlags |= 0x4L;
        }
        // 10 is the id that setVariable routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Id 48 is accepted and its value discarded. A null value throws on unboxing.
            case 48:
                ((Boolean) variable).booleanValue();
                return true;
            case 10:
                setUserSubscribeInfo((UserSubscribeInfoBean)variable);
                return true;
            default:
                return false;
        }
    }
}
