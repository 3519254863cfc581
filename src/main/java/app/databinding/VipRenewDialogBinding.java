/*
 * Fills the renewal dialog's views from a recharge gear and a watch-history video, and forwards
 * its button clicks to the dialog's click handler. setVariable stores a value, sets that value's
 * dirty bit and requests a rebind. executeBindings then snapshots and clears the bits under the
 * object lock and refreshes only the view groups whose inputs changed. The click handler is read
 * only at click time in onClick, so replacing it redraws nothing. The five ClickCallback listeners
 * are attached once, on the full rebind that invalidateAll forces from the constructor.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import android.text.SpannableStringBuilder;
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
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

import kotlin.Unit;

import analytics.Analytics;
import analytics.TrackerWrapper;
import analytics.PagePathTracker;
import app.ui.util.ViewStyles;
import app.dialog.SubscriptionExpiredDialog;
import analytics.EventLogger;
import kotlin.jvm.functions.Function1;

import app.ui.resource.DrawableUtils;
import app.util.StringConcat;
import com.alrera.kalostv.BR;

/**
 * Binds the VIP renewal dialog. Three variables (gear, video and click handler) drive the texts
 * and images, and five click sources are routed through onClick.
 */
public final class VipRenewDialogBinding extends HistoryRechargeBinding implements ClickCallback.ClickListener {

    /**
     * Maps two layout ids to slots 13 and 14 of the array built by mapBindings, so those views are
     * located by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bits 1, 2 and 4 mark the changed variables, 8 a full rebind; higher bits pick the branches below.
    public long dirtyFlags;

    /**
     * Each listener carries the source id that onClick switches on: close 1, watch 2, pay 3,
     * dismiss 4, renew 5. executeBindings attaches them to titleText, fourthText, secondText,
     * authorText and coverImage respectively.
     */
    @Nullable
    public final ClickCallback watchListener1;

    @Nullable
    public final ClickCallback payListener1;

    @Nullable
    public final ClickCallback dismissListener1;

    @Nullable
    public final ClickCallback closeListener1;

    @Nullable
    public final ClickCallback renewListener1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.tv_title, 13);
        viewsWithIds.put(R.id.tvVipValue, 14);
    }

    public VipRenewDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Collects the layout's views into a 15-slot array (indices 0 to 14), using the view tags
        // and sViewsWithIds to place them.
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 15, null, sViewsWithIds));
    }

    private VipRenewDialogBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindingComponents) {
        // Slots are handed to the superclass in the order its constructor expects; a wrong index
        // would fail the cast or bind the wrong view.
        super(dataBindingComponent, root,
                (ConstraintLayout) bindingComponents[1],
                (ImageView) bindingComponents[12],
                (ImageView) bindingComponents[3],
                (ImageView) bindingComponents[11],
                (TextView) bindingComponents[9],
                (TextView) bindingComponents[10],
                (TextView) bindingComponents[5],
                (TextView) bindingComponents[4],
                (TextView) bindingComponents[8],
                (TextView) bindingComponents[14],
                (TextView) bindingComponents[6],
                (ConstraintLayout) bindingComponents[2],
                (View) bindingComponents[7]);
        // -1 marks every bit dirty until invalidateAll below narrows the value to the full-rebind
        // bit.
        this.dirtyFlags = -1L;

        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.sideCoverImage.setTag(null);
        this.thumbImage.setTag(null);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);
        this.nameText.setTag(null);
        this.authorText.setTag(null);
        this.titleText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        this.watchListener1 = new ClickCallback(this, 2);
        this.payListener1 = new ClickCallback(this, 3);
        this.dismissListener1 = new ClickCallback(this, 4);
        this.closeListener1 = new ClickCallback(this, 1);
        this.renewListener1 = new ClickCallback(this, 5);
        // Must run after the listeners exist, because the first executeBindings attaches them to
        // the views.
        invalidateAll();
    }

    // Source ids match the ClickCallback instances created in the constructor.
    @Override
    public final void onClick(int sourceId) {
        // Ids 1 and 4 only call onDetailClick. Ids 2, 3 and 5 log analytics and then pass 4, 2 or
        // 1 to the dialog's result callback if one is set. With no click handler bound, every id
        // does nothing.
        if (sourceId != 1) {
            // Video id reported when the dialog has no watch-history entry.
            int defaultVideoId = 0;
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            // Renew: logs a retention event and a popup event, dismisses the
                            // dialog, then reports 1.
                            SubscriptionExpiredDialog.DetailClickHandler handler = this.clickHandler;
                            if (handler != null) {
                                TrackerWrapper initialReporter = EventLogger.trackers;
                                Analytics.trackRetentionEvent("weekvip_renew_remain", java.util.Collections.emptyMap());
                                TrackerWrapper reporter = EventLogger.trackers;
                                SubscriptionExpiredDialog dialog = handler.dialog;
                                VideoHistoryBean videoHistory = dialog.getVideoHistory();
                                reporter.trackPopupEvent("weekvip_renew_remain", null,
                                        videoHistory != null ? videoHistory.getVideoId() : defaultVideoId,
                                        dialog.getSourceTag(), dialog.getSavedFlag());
                                // The dialog is dismissed before the callback runs; the state-loss
                                // variant avoids an exception if the fragment state is already
                                // saved.
                                dialog.dismissAllowingStateLoss();
                                Function1<Integer, Unit> callback = dialog.getResultCallback();
                                if (callback != null) {
                                    callback.invoke(1);
                                    return;
                                }
                            }
                        }
                    } else {
                        // Source 4 behaves exactly like source 1.
                        SubscriptionExpiredDialog.DetailClickHandler handler = this.clickHandler;
                        if (handler != null) {
                            handler.onDetailClick();
                            return;
                        }
                    }
                } else {
                    // Pay: logs a "pay" popup event and, for a week-off gear, an offer/good event.
                    // Unlike watch and renew, it does not dismiss the dialog, then reports 2.
                    SubscriptionExpiredDialog.DetailClickHandler handler = this.clickHandler;
                    if (handler != null) {
                        TrackerWrapper reporter = EventLogger.trackers;
                        SubscriptionExpiredDialog dialog = handler.dialog;
                        VideoHistoryBean videoHistory = dialog.getVideoHistory();
                        reporter.trackPopupTypedEvent("weekvip_renew_remain", null, "pay",
                                videoHistory != null ? videoHistory.getVideoId() : 0,
                                dialog.getSourceTag(), dialog.getSavedFlag());
                        SubscribeRechargeGearBean gearBean = dialog.getGearBean();
                        if (gearBean != null && gearBean.isWeekOff()) {
                            SubscribeRechargeGearBean offerGear = dialog.getGearBean();
                            String offerId;
                            // A missing gear or offer id is reported as an empty string rather
                            // than null; the good id below follows the same rule.
                            if (offerGear == null || (offerId = offerGear.getOfferId()) == null) {
                                offerId = "";
                            }
                            SubscribeRechargeGearBean goodGear = dialog.getGearBean();
                            String goodId;
                            if (goodGear == null || (goodId = goodGear.getGood_id()) == null) {
                                goodId = "";
                            }
                            reporter.trackOfferGoodEvent(offerId, goodId,
                                    PagePathTracker.pageNameOf(SubscriptionExpiredDialog.class), null, null);
                            Unit unit = Unit.INSTANCE;
                        }
                        Function1<Integer, Unit> callback = dialog.getResultCallback();
                        if (callback != null) {
                            callback.invoke(2);
                            return;
                        }
                    }
                }
            } else {
                // Watch: logs a "watch" popup event, dismisses the dialog, then reports 4.
                SubscriptionExpiredDialog.DetailClickHandler handler = this.clickHandler;
                if (handler != null) {
                    TrackerWrapper reporter = EventLogger.trackers;
                    SubscriptionExpiredDialog dialog = handler.dialog;
                    VideoHistoryBean videoHistory = dialog.getVideoHistory();
                    reporter.trackPopupTypedEvent("weekvip_renew_remain", null, "watch",
                            videoHistory != null ? videoHistory.getVideoId() : defaultVideoId,
                            dialog.getSourceTag(), dialog.getSavedFlag());
                    dialog.dismissAllowingStateLoss();
                    Function1<Integer, Unit> callback = dialog.getResultCallback();
                    if (callback != null) {
                        callback.invoke(4);
                        return;
                    }
                }
            }
        } else {
            SubscriptionExpiredDialog.DetailClickHandler handler = this.clickHandler;
            if (handler != null) {
                handler.onDetailClick();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        // Bits are copied and cleared under the lock so a setVariable racing with this pass marks
        // a new rebind instead of being lost.
        long oldDirtyFlags;
        synchronized (this) {
            oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SubscribeRechargeGearBean gearBean = this.rechargeGear;
        VideoHistoryBean video = this.video;
        // Mask 9 means the gear bit 1 or the full-rebind bit 8.
        long gearDirtyFlags = oldDirtyFlags & 9L;
        String offerId;
        SpannableStringBuilder textDialog;
        boolean isPeriodVip;
        Integer packageNum;
        boolean hasOfferId;
        if (gearDirtyFlags != 0L) {
            if (gearBean != null) {
                offerId = gearBean.getOfferId();
                textDialog = gearBean.vipDialogText1(0, getRoot().getContext());
                packageNum = gearBean.getPeriodCount();
            } else {
                textDialog = null;
                offerId = null;
                packageNum = null;
            }

            hasOfferId = offerId != null;
            // safeUnbox turns a null count into 0, so a null gear or period count makes
            // isPeriodVip false.
            int periodCount = ViewDataBinding.safeUnbox(packageNum);

            if (gearDirtyFlags != 0L) {
                if (hasOfferId) {
                    // The derived bits 0x400/0x800 (no offer or has offer) and 0x100/0x200 (single
                    // week or n weeks) live only in the local copy and choose which strings are
                    // built below.
                    oldDirtyFlags |= 0x800L;
                } else {
                    oldDirtyFlags |= 0x400L;
                }
            }

            // Example: a period count of 3 with price string P sets 0x200, so nameText gets
            // first_n_week_price formatted with 3 and P. A count of 0 sets 0x100, which selects
            // first_week_price with P.
            isPeriodVip = periodCount > 0;
            if ((oldDirtyFlags & 9L) != 0L) {
                if (isPeriodVip) {
                    oldDirtyFlags |= 0x200L;
                } else {
                    oldDirtyFlags |= 0x100L;
                }
            }
        } else {
            hasOfferId = false;
            isPeriodVip = false;
            textDialog = null;
            packageNum = null;
            offerId = null;
        }

        // Mask 0xC means the video bit 4 or the full-rebind bit 8.
        long videoDirtyFlags = oldDirtyFlags & 0xCL;
        int sortIdInt;
        String videoTitle;
        boolean isLongVideos;
        String videoImage;
        if (videoDirtyFlags != 0L) {
            if (video != null) {
                sortIdInt = video.getSortId();
                videoTitle = video.getVideoName();
                videoImage = video.getVideoImg();
            } else {
                videoTitle = null;
                videoImage = null;
                sortIdInt = 0;
            }

            // A sort id of 10000 or more selects the trailer label (0x20). Smaller values,
            // including 0 for a null video, select the numbered label (0x10).
            isLongVideos = sortIdInt >= 10000;
            if (videoDirtyFlags != 0L) {
                if (isLongVideos) {
                    oldDirtyFlags |= 0x20L;
                } else {
                    oldDirtyFlags |= 0x10L;
                }
            }
        } else {
            sortIdInt = 0;
            isLongVideos = false;
            videoTitle = null;
            videoImage = null;
        }

        boolean showPrice;
        // The price shows only when the offer id is non-null and non-empty; an empty id hides it
        // just as null does.
        if ((0x800L & oldDirtyFlags) != 0L && (offerId != null ? offerId.length() : 0) != 0) {
            showPrice = true;
        } else {
            showPrice = false;
        }

        String firstWeekPrice;
        String priceDescription;
        if ((oldDirtyFlags & 0x300L) != 0L) {
            String priceStr;
            if (gearBean != null) {
                priceStr = gearBean.getPriceStr();
            } else {
                priceStr = null;
            }
            if ((oldDirtyFlags & 0x100L) != 0L) {
                firstWeekPrice = this.nameText.getResources().getString(R.string.first_week_price, priceStr);
            } else {
                firstWeekPrice = null;
            }
            priceDescription = (oldDirtyFlags & 0x200L) != 0L
                    ? this.nameText.getResources().getString(R.string.first_n_week_price, packageNum, priceStr)
                    : null;
        } else {
            priceDescription = null;
            firstWeekPrice = null;
        }

        String videoNumText;
        String episodeLabel;
        if ((oldDirtyFlags & 0x30L) != 0L) {
            // A null video or episode count prints as "0".
            videoNumText = String.valueOf(ViewDataBinding.safeUnbox(video != null ? video.getVideoNum() : null));
            if ((oldDirtyFlags & 0x20L) != 0L) {
                episodeLabel = this.titleText.getResources().getString(R.string.video_episode_pure) + " "
                        + this.titleText.getResources().getString(R.string.trailer) + "/" + videoNumText;
            } else {
                episodeLabel = null;
            }
        } else {
            videoNumText = null;
            episodeLabel = null;
        }

        // Example: sort id 3 and episode count 20 give the video_episode_pure string, a space,
        // then "3/20".
        String sortEpisodeLabel = (oldDirtyFlags & 0x10L) != 0L
                ? StringConcat.concat(StringConcat.concat(this.titleText.getResources()
                .getString(R.string.video_episode_pure) + " " + sortIdInt, "/"), videoNumText) : null;

        // Picks the long or short label. If no video input changed, the label stays null and
        // titleText is left untouched below.
        if ((oldDirtyFlags & 0xCL) != 0L) {
            if (!isLongVideos) {
                episodeLabel = sortEpisodeLabel;
            }
        } else {
            episodeLabel = null;
        }

        long gearBranchFlags = oldDirtyFlags & 9L;
        int priceVisibility;
        // Applies the fallbacks: the single-week text when the gear has no period count, and a
        // hidden price without an offer. 8 and 0 are View.GONE and View.VISIBLE.
        if (gearBranchFlags != 0L) {
            if (!isPeriodVip) {
                priceDescription = firstWeekPrice;
            }
            if (!hasOfferId) {
                showPrice = false;
            }
            if (gearBranchFlags != 0L) {
                oldDirtyFlags |= showPrice ? 0x80L : 0x40L;
            }
            if (!showPrice) {
                priceVisibility = 8;
            } else {
                priceVisibility = 0;
            }
        } else {
            priceDescription = null;
            priceVisibility = 0;
        }

        // Backgrounds, images and click listeners are set only on a full rebind (bit 8). Later
        // variable changes leave them as they are.
        if ((oldDirtyFlags & 8L) != 0L) {
            View rootLayout = this.rootLayout;
            ImageLoader2.loadDrawableInto(
                    DrawableUtils.resolveDrawable(rootLayout.getContext(), R.drawable.bg_vip_expired),
                    rootLayout, false);

            this.coverImage.setOnClickListener(this.renewListener1);

            // Translucent white in ARGB, shared by both pressable backgrounds below.
            int btnColor = 0x66FFFFFF;
            ViewStyles.setPressableBackground(
                this.sideCoverImage,
                btnColor,
                0,
                0,
                -1,
                1.0F,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            );

            ImageView thumbImage = this.thumbImage;
            ImageLoader2.loadDrawableInto(
                DrawableUtils.getDrawable(thumbImage.getContext(),
                R.drawable.bg_vip_expired_crown),
                thumbImage,
                true
            );

            this.authorText.setOnClickListener(this.dismissListener1);
            this.titleText.setOnClickListener(this.closeListener1);
            this.secondText.setOnClickListener(this.payListener1);
            this.fourthText.setOnClickListener(this.watchListener1);

            ViewStyles.setPressableBackground(
                this.container,
                btnColor,
                0,
                0,
                -1,
                1.0F,
                20,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            );

            View divider = this.divider;
            ImageLoader2.loadDrawableInto(
                    DrawableUtils.resolveDrawable(divider.getContext(), R.drawable.bg_vip_expired_btn),
                    divider, false);
        }

        // Video-driven views: cover image with placeholder, episode label and title.
        if ((oldDirtyFlags & 0xCL) != 0L) {
            ImageView sideCoverImage = this.sideCoverImage;
            ImageLoader2.loadImageWithOptions(
                sideCoverImage,
                videoImage,
                DrawableUtils.resolveDrawable(sideCoverImage.getContext(), R.drawable.placeholder),
                4,
                false
            );
            TextSetter.setText(this.titleText, episodeLabel);
            TextSetter.setText(this.firstText, videoTitle);
        }

        // Gear-driven views: price text, its visibility and the dialog text.
        if ((oldDirtyFlags & 9L) != 0L) {
            TextSetter.setText(this.nameText, priceDescription);
            this.nameText.setVisibility(priceVisibility);
            TextSetter.setText(this.secondText, textDialog);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (17 == variableId) {
            this.rechargeGear = (SubscribeRechargeGearBean) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(17);
            requestRebind();
            return true;
        } else if (BR.click == variableId) {
            this.clickHandler = (SubscriptionExpiredDialog.DetailClickHandler) value;
            synchronized (this) {
                // Bit 2 is in no mask used by executeBindings, so setting only the handler rebinds
                // no view.
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(BR.click);
            requestRebind();
            return true;
        } else if (83 == variableId) {
            this.video = (VideoHistoryBean) value;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(83);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }
}
