package databinding;

import app.databinding.*;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds one UserSubscribeInfoBean onto a subscription item and keeps pending work as bits in
 * dirtyFlags. 0x1 means the autoRenewing observable changed, 0x8 means setSubscribeInfo was
 * called, and 0x10 means invalidateAll.
 */
public final class ItemSubscribeManageBinding extends UserSubscribeItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each mapped id gets a slot from 10 to 18, after the tagged views in slots 0 to 9. These
        // views have no binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 10);
        sViewsWithIds.put(R.id.tvInstantly, 11);
        sViewsWithIds.put(R.id.guideline_run_light, 12);
        sViewsWithIds.put(R.id.align_layout, 13);
        sViewsWithIds.put(R.id.coins, 14);

        sViewsWithIds.put(R.id.wall_add, 15);
        sViewsWithIds.put(R.id.bonus, 16);
        sViewsWithIds.put(R.id.dailyBonus, 17);
        sViewsWithIds.put(R.id.manage_sub_button, 18);

    }
    // views
    @NonNull
    public final TextView tvSubscribeTip;

    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows the
     * flags to 0x10.
     */
    public long dirtyFlags = -1L;

    public ItemSubscribeManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 19 must exceed the highest slot index, which is 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // The mapped views are resolved once and handed to the superclass.
    private ItemSubscribeManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (View) bindings[10]);
        // The tags were only needed by mapBindings to find these views. They are cleared
        // afterwards.
        nameText.setTag(null);
        expireText.setTag(null);
        priceText.setTag(null);
        countText.setTag(null);
        avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvSubscribeTip = (TextView) bindings[2];
        this.tvSubscribeTip.setTag(null);
        hintText.setTag(null);
        actionText.setTag(null);
        renewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the lock because setters and change callbacks write dirtyFlags.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one step. A change that arrives during binding sets fresh bits and
        // causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserSubscribeInfoBean bean = this.subscribeInfo;
        SpannableStringBuilder priceBuilder;
        String giftCoins;
        String price;
        Drawable googleDrawable;
        String dailyCoins;
        String validInfo;
        String validDate;
        String renewingInfo;
        String monthName;
        int withdrawVisible;
        // Mask 0x19 is the bean bits plus the autoRenewing bit. It gates everything, including the
        // status text.
        if ((dirtyFlags & 0x19L) != 0L) {
            // Mask 0x18 is set only by setSubscribeInfo or invalidateAll. A pure autoRenewing
            // change skips this block.
            long infoFlags = dirtyFlags & 0x18L;
            if (infoFlags != 0L) {
                Integer level;
                int payType;
                Integer monthlyGift;
                Integer monthlyFee;
                int validBonus;
                Integer dailyBonus;
                if (bean != null) {
                    level = bean.getLevel();
                    payType = bean.getPay_type();
                    priceBuilder = bean.vipBubbleText(getRoot().getContext());
                    monthlyGift = bean.getGift();
                    monthlyFee = bean.getCoin();
                    validBonus = bean.realBonus();
                    dailyBonus = bean.getDaily_bonus();
                } else {
                    monthlyGift = null;
                    monthlyFee = null;
                    validBonus = 0;
                    dailyBonus = null;
                    level = null;
                    payType = 0;
                    priceBuilder = null;
                }
                // A null level unboxes to 0, which counts as not weekly.
                int levelValue = ViewDataBinding.safeUnbox(level);
                // Only payType 6 selects the card-manager icon. Every other value, including 0
                // from a null bean, selects the Google one.
                boolean isGoogle = payType != 6;
                // payType 1 hides the manage icon (GONE). Every other value, including 0, shows
                // it.
                boolean showManager = payType != 1;

                // For example, a gift of 120 becomes the text "120".
                giftCoins = "" + monthlyGift;
                price = "" + monthlyFee;

                validDate = ("" + validBonus);

                String checkInText = actionText.getResources().getString(R.string.wall_check_in_1) + dailyBonus;

                if (infoFlags != 0L) {
                    // Bits from 0x20 upward only record which branch was taken. No later test in
                    // this method reads them.
                    dirtyFlags |= isGoogle ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x18L) != 0L) {
                    dirtyFlags |= showManager ? 0x1000L : 0x800L;
                }
                // Only level 1 selects the weekly package and period strings. Any other level
                // selects the monthly ones.
                boolean isWeekly = levelValue == 1;
                googleDrawable = AppCompatResources.getDrawable(avatarImage.getContext(), isGoogle ? R.drawable.vc_payment_google_manager : R.drawable.vc_payment_card_manager);
                withdrawVisible = showManager ? View.VISIBLE : View.GONE;
                String dailyPrefix = (checkInText + "/");
                if ((dirtyFlags & 0x18L) != 0L) {
                    dirtyFlags |= isWeekly ? 0x4100L : 0x2080L;
                }
                monthName = renewText.getResources().getString(isWeekly ? R.string.weekly_coins_packages : R.string.monthly_coins_packages);
                Resources resources;
                int periodRes;
                if (isWeekly) {
                    resources = hintText.getResources();
                    periodRes = R.string.week;
                } else {
                    resources = hintText.getResources();
                    periodRes = R.string.month;
                }
                String weekMonth = resources.getString(periodRes);
                dailyCoins = new StringBuilder(dailyPrefix).append(actionText.getResources().getString(R.string.wall_day_1))
                        .toString();
                validInfo = ("/" + weekMonth);
            } else {
                giftCoins = null;
                price = null;
                validDate = null;
                dailyCoins = null;
                googleDrawable = null;
                withdrawVisible = 0;
                validInfo = null;
                monthName = null;
                priceBuilder = null;
            }
            ObservableBoolean observableBool;
            if (bean != null) {
                observableBool = bean.isAutoRenewing();
            } else {
                observableBool = null;
            }
            boolean isAutoRenewing = false;
            // Slot 0 must match case 0 in the change dispatcher. It is updated on every pass so
            // that it tracks the current bean's autoRenewing observable, or nothing when there is
            // none.
            updateRegistration(0, observableBool);
            if (observableBool != null) {
                // With no bean or no observable, isAutoRenewing stays false and the non-continuous
                // status text is shown.
                isAutoRenewing = observableBool.get();
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= isAutoRenewing ? 0x400L : 0x200L;
            }
            Resources resources;
            int statusRes;
            if (isAutoRenewing) {
                resources = priceText.getResources();
                statusRes = R.string.in_continuous_subscription;
            } else {
                resources = priceText.getResources();
                statusRes = R.string.in_non_continuous_subscription;
            }
            renewingInfo = resources.getString(statusRes);
        } else {
            withdrawVisible = 0;
            monthName = null;
            giftCoins = null;
            price = null;
            renewingInfo = null;
            dailyCoins = null;
            googleDrawable = null;
            validInfo = null;
            validDate = null;
            priceBuilder = null;
        }
        // Bean-driven views are rewritten only for 0x18. A change that sets only 0x1 touches
        // priceText alone.
        if ((dirtyFlags & 0x18L) != 0L) {
            TextSetter.setText(this.nameText, validDate);
            TextSetter.setText(this.expireText, price);
            TextSetter.setText(this.countText, giftCoins);
            avatarImage.setImageDrawable(googleDrawable);
            avatarImage.setVisibility(withdrawVisible);
            TextSetter.setText(this.tvSubscribeTip, priceBuilder);
            TextSetter.setText(this.hintText, validInfo);
            TextSetter.setText(this.actionText, dailyCoins);
            TextSetter.setText(this.renewText, monthName);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextSetter.setText(this.priceText, renewingInfo);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because it satisfies both the 0x18 and 0x19 tests.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public final void setSubscribeInfo(@Nullable UserSubscribeInfoBean Info) {
        // The field is assigned before the bit is set, so the pass triggered below sees the new
        // bean.
        this.subscribeInfo = Info;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // 10 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(10);
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int mainMemberId, Object observable, int memberInnerId) {
        switch (mainMemberId) {
            case 0:
                return onChangeAutoRenewing(memberInnerId, (ObservableBoolean) observable);
        }
        return false;
    }



    /**
     * Returning true asks for a rebind. Only field id 0 marks the 0x1 bit.
     */
    private boolean onChangeAutoRenewing(int localMemberId, ObservableBoolean observable) {
        switch(localMemberId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        switch (variableId) {

            case 48 :  {

                ((Boolean) value).booleanValue();
                return true;
            }
            case 20 :  {

                Boolean isNeedShowGoogle = (Boolean) value;


                return true;
            }


            case 10 :  {

                UserSubscribeInfoBean Info = (UserSubscribeInfoBean) value;


                setSubscribeInfo(Info);
                return true;
            }
        }
        return false;
    }
}
