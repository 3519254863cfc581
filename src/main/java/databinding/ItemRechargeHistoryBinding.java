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
import com.alrera.kalostv.pojo.RechargeHistoryBean;

import java.util.Date;

import analytics2.AppConfig;
import app.util2.DateUtils2;
import app.ui.util.ViewStyles;

/**
 * Fills one recharge history row. Bit 1 of dirtyFlags marks a new bean and bit 2 a full rebind.
 * The higher bits are set on the local copy during a pass to record which branches apply.
 */
public final class ItemRechargeHistoryBinding extends RechargeHistoryItemBinding {
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemRechargeHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root2) {
        this(component, root2, ViewDataBinding.mapBindings(component, root2, 6, null, null));
    }

    // Maps the layout's views once and hands them to the superclass constructor.
    private ItemRechargeHistoryBinding(DataBindingComponent component, View root2, Object[] bindings) {
        super(component, root2, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.amountText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.noteText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once per pass. A null bean is treated as zero coin, giving, status and timestamp,
        // with a null title.
        RechargeHistoryBean recharge = this.rechargeHistory;
        long beanFlags = flags & 3L;
        int hasGiving = 1;
        int showGiving = 0;
        int coin;
        int isSubscribed;
        int hasCoin;
        String createDate;
        int timeTextColor;
        int statusTextRes;
        int statusTextColor;
        String title;
        if (beanFlags != 0L) {
            int subscribe;
            long createAt;
            int status;
            if (recharge != null) {
                statusTextRes = recharge.getStatusText();
                subscribe = recharge.isSubscribe();
                statusTextColor = recharge.getStatusTextColor();
                status = recharge.getStatus();
                coin = recharge.getCoin();
                title = recharge.getTitle();
                createAt = recharge.getCreateAt();
            } else {
                // createAt is multiplied by 1000 below, so 1,700,000,000 s becomes
                // 1,700,000,000,000 ms. With no bean, 0 is formatted as the epoch itself.
                createAt = 0L;
                status = 0;
                coin = 0;
                statusTextRes = 0;
                subscribe = 0;
                statusTextColor = 0;
                title = null;
            }
            if (subscribe > 0) {
                isSubscribed = 1;
            } else {
                isSubscribed = 0;
            }
            int greyed;
            // Status 2 greys the time text with the text_ccc color. Any other status uses the
            // fixed color.
            if (status == 2) {
                greyed = 1;
            } else {
                greyed = 0;
            }
            if (coin > 0) {
                hasCoin = 1;
            } else {
                hasCoin = 0;
            }
            // createAt is in seconds
            createDate = DateUtils2.createDateFormat("MM/dd/yyyy HH:mm").format(new Date(createAt * 1000L));
            if (beanFlags != 0L) {
                // 0x2000 marks a subscribed row and 0x1000 one that is not. Below, 0x200 and 0x100
                // mark coin > 0 or not. Later code tests only 0x2000 and 0x200.
                if (isSubscribed != 0) {
                    flags |= 0x2000L;
                } else {
                    flags |= 0x1000L;
                }
            }
            if ((flags & 3L) != 0L) {
                flags |= greyed != 0 ? 128L : 64L;
            }
            if ((flags & 0x2000L) != 0L) {
                flags |= hasCoin != 0 ? 32L : 16L;
            }
            if ((flags & 3L) != 0L) {
                if (hasCoin != 0) {
                    flags |= 0x200L;
                } else {
                    flags |= 0x100L;
                }
            }
            timeTextColor = greyed != 0 ? ViewDataBinding.getColorFromResource(this.timeText, R.color.text_ccc) : -14737628;
        } else {
            timeTextColor = 0;
            coin = 0;
            hasCoin = 0;
            statusTextRes = 0;
            statusTextColor = 0;
            isSubscribed = 0;
            createDate = null;
            title = null;
        }
        // This depends on bit 2 only. A new bean passed to setRechargeHistory does not reapply the
        // background, so a night-mode switch needs invalidateAll.
        long nightFlags = flags & 2L;
        int textColorInt;
        if (nightFlags != 0L) {
            boolean isNightMode = AppConfig.isDarkMode;
            if (nightFlags != 0L) {
                flags |= isNightMode ? 2048L : 1024L;
            }
            textColorInt = isNightMode ? -14737628 : -1;
        } else {
            textColorInt = 0;
        }
        String subscriptionTitle;
        int giving;
        if ((flags & 0x2200L) != 0L) {
            subscriptionTitle = (flags & 0x2000L) != 0L && recharge != null ? recharge.getSubscriptionTitle() : null;
            long givingFlags = flags & 0x200L;
            if (givingFlags != 0L) {
                if (recharge != null) {
                    giving = recharge.getGiving();
                } else {
                    giving = 0;
                }
                // hasGiving starts at 1 and is cleared only when giving <= 0. It is read only when
                // coin > 0, so a bonus never shows without coins.
                if (giving <= 0) {
                    hasGiving = 0;
                }
                if (givingFlags != 0L) {
                    if (hasGiving != 0) {
                        flags |= 8L;
                    } else {
                        flags |= 4L;
                    }
                }
                showGiving = hasGiving;
            } else {
                giving = 0;
            }
        } else {
            giving = 0;
            subscriptionTitle = null;
        }
        // The newline separates the subscription title from the coin line and is left out when
        // there are no coins.
        String subscriptionText = (0x2000L & flags) != 0L ? (hasCoin != 0 ? "\n" : "") + subscriptionTitle : null;
        long coinFlags = flags & 0x200L;
        String coinText = coinFlags != 0L
                ? new StringBuilder(coin + " ")
                .append(this.dateText.getResources().getString(R.string.str_coins)).toString() : null;
        long textFlags = flags & 3L;
        if (textFlags != 0L) {
            // An unsubscribed row adds an empty subscription part.
            if (isSubscribed == 0) {
                subscriptionText = "";
            }
        } else {
            subscriptionText = null;
        }
        String bonusText = (flags & 8L) != 0L
                ? new StringBuilder(" + " + giving + " ").append(this.dateText.getResources().getString(R.string.str_bonus)).toString() : null;
        String coinDetailText = coinFlags != 0L ? coinText + (showGiving == 0 ? "" : bonusText) : null;
        // Built as the coins part, then an optional bonus, then the subscription part. With coin
        // 50, giving 0 and no subscription, only the coins part shows. With coin 0 and a
        // subscription, only the subscription title shows, with no leading newline.
        String detailText = textFlags != 0L ? (hasCoin == 0 ? "" : coinDetailText) + subscriptionText : null;
        if ((flags & 2L) != 0L) {
            ViewStyles.setPressableBackground(this.rootLayout, textColorInt, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
        }
        if (textFlags != 0L) {
            // The views show content that differs from their names. dateText gets the detail text,
            // amountText the formatted time and statusText the title; noteText gets the status
            // text resource and its color.
            TextSetter.setText(this.dateText, detailText);
            TextSetter.setText(this.amountText, createDate);
            TextSetter.setText(this.statusText, title);
            this.noteText.setText(statusTextRes);
            this.noteText.setTextColor(statusTextColor);
            this.timeText.setTextColor(timeTextColor);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setRechargeHistory(@Nullable RechargeHistoryBean RechargeHistory) {
        this.rechargeHistory = RechargeHistory;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses id 37, the same id that setVariable accepts.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId2, @Nullable Object variable) {
        if (37 != variableId2) {
            return false;
        }
        setRechargeHistory((RechargeHistoryBean) variable);
        return true;
    }
}
