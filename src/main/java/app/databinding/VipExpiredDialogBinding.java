/*
 * Binds a VIP-expiry dialog layout to a SubscribeRechargeDialog.Placeholder view model, a
 * SubscribeRechargeGearBean and three image strings, and routes three clickable views back to the
 * dialog. Each setter stores its value, sets one dirty bit (view model 1, gear 2, cover 4,
 * subtitle 8, title 16, with invalidateAll setting 32) and requests a rebind. executeBindings
 * takes and clears the bits, runs the one-time background and listener setup on bit 32, and
 * reloads only the images or text whose bit is set. A click reaches onClick with an action id,
 * reads the view model at that moment, reports to the dialog's selectListener and logs an
 * analytics event.
 */
package app.databinding;

import app.ui.util.ImageLoader2;

import app.dispatch2.MultiEventDispatcher;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.EventLogger;
import analytics.EventTracker;
import app.dialog.SubscribeRechargeDialog;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;
import androidx.appcompat.content.res.AppCompatResources;
import app.callback.ResultCallback;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

public final class VipExpiredDialogBinding
        extends SubscribeRechargeBinding
        implements ClickCallback.ClickListener {
    /**
     * Attached to logoImage; its action id 3 dismisses the dialog.
     */
    @Nullable
    public final ClickCallback closeListener;
    /**
     * Attached to setTitle; its action id 1 reports a pay choice.
     */
    @Nullable
    public final ClickCallback payListener;
    /**
     * Attached to nameText; its action id 2 reports a detail choice.
     */
    @Nullable
    public final ClickCallback detailListener;
    /**
     * The only bound view this class keeps itself, taken from index 2 of the bindings array.
     */
    @NonNull
    public final View diamondView;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Holds the pending-change bits listed for the setters; it starts with all bits set, and the
     * constructor's invalidateAll narrows it to 32.
     */
    public long dirtyFlags = -1L;

    public VipExpiredDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots hold the root ConstraintLayout at 0, and indexes 12 to 22 are found through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    // The views are looked up before the superclass constructor runs
    private VipExpiredDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View content, Object[] content2) {
        super(bindingComponent, content, (Group) content2[21], (Group) content2[22],
                (View) content2[1],
                (ImageView) content2[11], (ImageView) content2[5], (ImageView) content2[8], (ImageView) content2[9],
                (ImageView) content2[4], (TextView) content2[10],
                (TextView) content2[16], (TextView) content2[19], (TextView) content2[3],
                (TextView) content2[13],
                (TextView) content2[14], (TextView) content2[15], (TextView) content2[17], (TextView) content2[18],
                (View) content2[6],
                (View) content2[7]);
        // Clears the tags left on the bound views, including the root at index 0 and diamondView,
        // before the first bind.
        this.divider.setTag(null);
        this.logoImage.setTag(null);
        this.arrowImage.setTag(null);
        this.checkImage.setTag(null);
        this.badgeImage.setTag(null);
        this.closeImage.setTag(null);
        ((ConstraintLayout) content2[0]).setTag(null);
        this.diamondView = (View) content2[2];
        this.diamondView.setTag(null);
        this.nameText.setTag(null);
        this.setTitle.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(content);
        // Listeners are built before invalidateAll, so the first pass on bit 32 attaches non-null
        // listeners.
        this.detailListener = new ClickCallback(this, 2);
        this.closeListener = new ClickCallback(this, 3);
        this.payListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int actionId) {
        // onClick handles action ids 1 (pay), 2 (detail) and 3 (close); any other id does nothing,
        // and so does a click while the view model is null.
        if (actionId != 1) {
            if (actionId != 2) {
                if (actionId == 3) {
                    SubscribeRechargeDialog.Placeholder placeholder = this.mViewModel;
                    if (placeholder != null) {
                        SubscribeRechargeDialog dialog = placeholder.dialog;
                        // dismissAllowingStateLoss lets close still work after the host has saved
                        // its state.
                        dialog.dismissAllowingStateLoss();
                        EventLogger.trackers.trackPopupEvent("vip_expired_value", null, dialog.videoId);
                        kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> resultCallback = dialog.selectListener;
                        if (resultCallback != null) {
                            // selectListener receives 1 for close, 3 for detail and 2 for pay; a
                            // null listener skips only the callback, and the tracking still runs.
                            resultCallback.invoke(1);
                        }
                    }
                }
            } else {
                SubscribeRechargeDialog.Placeholder placeholder = this.mViewModel;
                if (placeholder != null) {
                    analytics.TrackerWrapper tracker = EventLogger.trackers;
                    SubscribeRechargeDialog dialog = placeholder.dialog;
                    // Detail logs before calling back, while pay calls back first and logs after.
                    tracker.trackPopupTypedEvent("vip_expired_value", null, "detail", dialog.videoId);
                    kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> resultCallback = dialog.selectListener;
                    if (resultCallback != null) {
                        resultCallback.invoke(3);
                    }
                }
            }
        } else {
            SubscribeRechargeDialog.Placeholder placeholder = this.mViewModel;
            if (placeholder != null) {
                SubscribeRechargeDialog dialog = placeholder.dialog;
                kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> resultCallback = dialog.selectListener;
                if (resultCallback != null) {
                    resultCallback.invoke(2);
                }
                EventLogger.trackers.trackPopupTypedEvent("vip_expired_value", null, "pay", dialog.videoId);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read once into locals, so every view in this pass is bound from the same
        // read.
        SubscribeRechargeGearBean gearBean = this.mGear;
        String createdTime = this.cover;
        String subtitle = this.mSubtitle;
        String title = this.title;
        // Each mask pairs one field's bit with 0x20, so a full rebind refreshes every view; after
        // setSubtitle alone, flags is 8, only subtitleDirty (0x28 & 8 = 8) is non-zero, and only
        // checkImage reloads.
        long gearDirty = l1 & 0x22L;
        // The text is built only when the gear changed; a null gear yields null, which is then
        // written to setTitle.
        SpannableStringBuilder dialogText = gearDirty != 0L && gearBean != null
                ? gearBean.vipDialogText1(0, getRoot().getContext()) : null;
        long createdTimeDirty = l1 & 0x24L;
        long subtitleDirty = l1 & 0x28L;
        long titleDirty = l1 & 0x30L;
        // Static backgrounds and click listeners are set only on the full (initial) bind
        if ((l1 & 0x20L) != 0L) {
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.bg_vip_expiration_pop_up_window_one), this.divider, false);
            // Close, detail and pay listeners go on logoImage, nameText and setTitle here only,
            // and later partial passes never reattach them.
            this.logoImage.setOnClickListener(this.closeListener);
            ImageView imageView = this.closeImage;
            MultiEventDispatcher.applyBlurredIcon(imageView, R.drawable.bg_expired_one_book, imageView, false);
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(this.diamondView.getContext(), R.drawable.bg_vip_expiration_diamond), this.diamondView, false);
            this.nameText.setOnClickListener(this.detailListener);
            this.setTitle.setOnClickListener(this.payListener);
            // setTitle gets a pressable background with a left-to-right gradient; it also shows
            // the gear text bound below.
            ViewStyles.setPressableBackground(this.setTitle, 0, 0, 0, 0, 0.0F, 50, 0, 0, 0, 0, -6024, -14731,
                    GradientDrawable.Orientation.LEFT_RIGHT);
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(this.topDivider.getContext(), R.drawable.bg_vip_episode), this.topDivider, false);
            ImageLoader2.loadDrawableInto(AppCompatResources.getDrawable(this.bottomDivider.getContext(), R.drawable.bg_vip_episode), this.bottomDivider, false);
        }
        if (titleDirty != 0L) {
            // The title string is the image source for arrowImage, loaded with the shared
            // placeholder drawable and the same option values as the other two image loads.
            ImageLoader2.loadImageWithOptions(this.arrowImage, title, AppCompatResources.getDrawable(this.arrowImage.getContext(), R.drawable.placeholder), 4, false);
        }
        if (subtitleDirty != 0L) {
            ImageLoader2.loadImageWithOptions(this.checkImage, subtitle, AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.placeholder), 4, false);
        }
        if (createdTimeDirty != 0L) {
            ImageLoader2.loadImageWithOptions(this.badgeImage, createdTime, AppCompatResources.getDrawable(this.badgeImage.getContext(), R.drawable.placeholder), 4, false);
        }
        if (gearDirty != 0L) {
            TextSetter.setText(this.setTitle, dialogText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is the only bit that runs the one-time setup block, and it passes every mask in
            // executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this binding, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void setPrice(@Nullable String picture) {
        // setPrice writes createdTime, which drives badgeImage. Property id 33 is the id that
        // setVariable routes here.
        this.cover = picture;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 55 and 73 are handled inline, while 33, 32 and 31 go through their setters, and
        // unknown ids return false; for example, setVariable(73, gear) sets bit 2, so the next
        // pass rebuilds only setTitle's text.
        boolean set = true;
        if (55 == variableId) {
            this.mViewModel = (SubscribeRechargeDialog.Placeholder) variable;
            synchronized (this) {
                // No mask in executeBindings tests bit 1; onClick reads mViewModel directly, so a
                // new model takes effect on the next click.
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(55);
            requestRebind();
        } else if (73 == variableId) {
            this.mGear = (SubscribeRechargeGearBean) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        } else if (33 == variableId) {
            setPrice((String) variable);
        } else if (32 == variableId) {
            setSubtitle((String) variable);
        } else if (31 == variableId) {
            setTitle((String) variable);
        } else {
            set = false;
        }

        return set;
    }

    static {
        // Static initialisation runs when the class loads, before either constructor reads
        // viewIdMap, even though the block sits below them.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivTop, 12);
        viewIdMap.put(R.id.tvTitle, 13);
        viewIdMap.put(R.id.tv_title1, 14);
        viewIdMap.put(R.id.tv_value1, 15);
        viewIdMap.put(R.id.tvEpisodes2, 16);
        viewIdMap.put(R.id.tv_value2, 17);
        viewIdMap.put(R.id.tv_value3, 18);
        viewIdMap.put(R.id.tvEpisodes3, 19);
        viewIdMap.put(R.id.tv_hint, 20);
        viewIdMap.put(R.id.group1, 21);
        viewIdMap.put(R.id.group2, 22);
    }

    @Override
    public final void setTitle(@Nullable String url) {
        // setTitle writes title, which drives arrowImage, under bit 16 and property id 31.
        this.title = url;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        // setSubtitle writes mSubtitle, which drives checkImage, under bit 8 and property id 32.
        this.mSubtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
}
