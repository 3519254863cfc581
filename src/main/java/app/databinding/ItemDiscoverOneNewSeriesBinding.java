/*
 * Binds one DiscoverBean to a list row: an avatar loaded from a URL, name, tag and count texts, a
 * two-line styled time text, and a button whose text, icon, colors and background follow the
 * bean's observable subscribe state. setVariable stores the bean and sets bit 2. The ObservableInt
 * from getHeraldSubscribe is registered in slot 0, so its changes reach onFieldChange and set bit
 * 1. executeBindings refreshes the button on any change. It rewrites the bean-derived views only
 * when the bean changed or a full rebind is pending.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ViewStyles;
import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;


import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.utils.SpanUtils;

public final class ItemDiscoverOneNewSeriesBinding extends UserInfoBinding {
    @NonNull
    public final TextView timeText;
    // Bit 1: heraldSubscribe changed, bit 2: discoverBean changed, bit 4: full rebind.
    public long dirtyFlags = -1L;

    public ItemDiscoverOneNewSeriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight view slots are mapped. Slot 0 is the outer layout, slot 2 is timeText, and the
        // rest go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemDiscoverOneNewSeriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[6], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3]);
        this.root.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.levelText.setTag((Object) null);
        this.descText.setTag((Object) null);
        this.countText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag((Object) null);
        setRootTag(root);
        // Leaves only bit 4 set, which every mask tested in executeBindings includes, so the first
        // pass writes everything.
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 37 is accepted. Any other id returns false without touching the state.
        if (37 != variableId) {
            return false;
        }
        this.mDiscoverBean = (DiscoverBean) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only a whole-object change on slot 0 counts, which is what ObservableInt.set reports.
        // ViewDataBinding requests the rebind itself when this returns true.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DiscoverBean entity = this.mDiscoverBean;
        String buttonText = null;
        Long heraldTime;
        int tagVisibility;
        int subscribeState;
        String heraldUrl;
        String tagText;
        String descriptionText;
        String heraldName;
        boolean notSubscribed;
        if ((dirtyFlags & 7L) != 0L) {
            // Mask 6 is bean or full rebind. Example: a subscribe-only change gives flags 1, 1 & 6
            // is 0, and the texts stay null here. The later 6-mask block is then skipped too, so
            // the avatar and texts are not rewritten.
            long beanFlags = dirtyFlags & 6L;
            if (beanFlags != 0L) {
                boolean isNoTag;
                if (entity != null) {
                    tagText = entity.formatTag();
                    descriptionText = entity.getDescription();
                    heraldTime = entity.getHeraldTime();
                    heraldName = entity.getHeraldName();
                    isNoTag = entity.isNoTag();
                    heraldUrl = entity.getHeraldUrl();
                } else {
                    isNoTag = false;
                    tagText = null;
                    descriptionText = null;
                    heraldTime = null;
                    heraldName = null;
                    heraldUrl = null;
                }
                if (beanFlags != 0L) {
                    dirtyFlags |= isNoTag ? 1048576L : 524288L;
                }
                // A bean with no tag hides the tag view (8, View.GONE). A null bean shows it (0).
                tagVisibility = isNoTag ? 8 : 0;
            } else {
                tagVisibility = 0;
                tagText = null;
                descriptionText = null;
                heraldTime = null;
                heraldName = null;
                heraldUrl = null;
            }
            ObservableInt heraldSubscribe;
            // The observable is fetched on every change because slot 0 must follow the current
            // bean.
            if (entity != null) {
                heraldSubscribe = entity.getHeraldSubscribe();
            } else {
                heraldSubscribe = null;
            }
            // Swaps the object observed in slot 0. Passing null drops the old listener, so a
            // replaced bean's state stops triggering rebinds.
            updateRegistration(0, heraldSubscribe);
            if (heraldSubscribe != null) {
                subscribeState = heraldSubscribe.get();
            } else {
                subscribeState = 0;
            }
            // A null observable reads as 0, so a missing bean is treated as not subscribed.
            notSubscribed = subscribeState == 0;
            if ((dirtyFlags & 7L) != 0L) {
                if (notSubscribed) {
                    // Exactly one of these two bit groups is set. Only the 0x28808 group, chosen
                    // when the state is nonzero, satisfies the mask of the next block.
                    dirtyFlags |= 0x51010L;
                } else {
                    dirtyFlags |= 0x28808L;
                }
            }
        } else {
            subscribeState = 0;
            notSubscribed = false;
            tagVisibility = 0;
            tagText = null;
            descriptionText = null;
            heraldName = null;
            heraldUrl = null;
            heraldTime = null;
        }
        int stateBgColor;
        Drawable stateDrawable;
        int textColor;
        String stateText;
        if ((dirtyFlags & 0x28808L) != 0L) {
            boolean isSubscribed = subscribeState == 1;
            if ((dirtyFlags & 0x20000L) != 0L) {
                dirtyFlags |= isSubscribed ? 64L : 32L;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= isSubscribed ? 256L : 128L;
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                dirtyFlags |= isSubscribed ? 1024L : 512L;
            }
            if ((dirtyFlags & 8L) != 0L) {
                dirtyFlags |= isSubscribed ? 16384L : 8192L;
            }
            // Example: state 1 gives background -657931 and text color -7895158 with the reminded
            // text. State 2 gives -7901443 and -1 with the play icon and video_info_play text.
            stateBgColor = (dirtyFlags & 0x20000L) != 0L ? isSubscribed ? -657931 : -7901443 : 0;
            stateDrawable = (dirtyFlags & 0x800L) != 0L && !isSubscribed
                    ? AppCompatResources.getDrawable(this.levelText.getContext(), R.drawable.vc_preview_play)
                    : null;
            textColor = (dirtyFlags & 0x8000L) != 0L ? isSubscribed ? -7895158 : -1 : 0;
            if ((dirtyFlags & 8L) != 0L) {
                if (isSubscribed) {
                    stateText = this.levelText.getResources().getString(R.string.reminded);
                } else {
                    stateText = this.levelText.getResources().getString(R.string.video_info_play);
                }
            } else {
                stateText = null;
            }
        } else {
            stateBgColor = 0;
            textColor = 0;
            stateText = null;
            stateDrawable = null;
        }
        long bindFlags = dirtyFlags & 7L;
        Drawable drawableLeft;
        int bgColor;
        if (bindFlags != 0L) {
            // When the state is 0, the remind_me text, alarm icon, color -14737628 and background
            // -986894 replace the state-derived values.
            buttonText = notSubscribed ? this.levelText.getResources().getString(R.string.remind_me) : stateText;
            drawableLeft = notSubscribed
                    ? AppCompatResources.getDrawable(this.levelText.getContext(), R.drawable.vc_alarm_clock_remind)
                    : stateDrawable;
            if (notSubscribed) {
                textColor = -14737628;
            }
            bgColor = notSubscribed ? -986894 : stateBgColor;
        } else {
            textColor = 0;
            bgColor = 0;
            drawableLeft = null;
        }
        if (bindFlags != 0L) {
            // bgColor is the only argument here that changes between passes. The other arguments
            // are constants.
            ViewStyles.setPressableBackground(this.root, bgColor, 0, 0, 0, 0.0f, 6, 0, 0, 0, 0, 0, 0, null);
            TextViewBindingAdapter.setText(this.levelText, buttonText);
            this.levelText.setTextColor(textColor);
            TextViewBindingAdapter.setDrawableLeft(this.levelText, drawableLeft);
        }
        // Mask 6 means the avatar and texts are reloaded only for a new bean or a full rebind,
        // never for a subscribe-only change.
        if ((dirtyFlags & 6L) != 0L) {
            ImageView imageView = this.avatar;
            // The placeholder drawable is passed along with the URL, which may be null when the
            // bean is null.
            ImageLoader2.loadImageWithOptions(imageView, heraldUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.placeholder), 4, false);
            TextViewBindingAdapter.setText(this.nameText, descriptionText);
            this.descText.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.descText, tagText);
            TextViewBindingAdapter.setText(this.countText, heraldName);
            TextView textView = this.timeText;
            String textVale = app.util2.DisplayTextUtils.formatMonthDay(heraldTime);
            // The formatted time is split on spaces. The second part goes on line one, and the
            // first part, upper-cased, goes on line two. For "x y" this shows "y" then "X". With
            // fewer than two parts, arr[1] throws and the catch below shows the text as is.
            String[] arr = textVale.split(" ");
            try {
                // Below API 26 only a 20dp size is applied. From API 26 on, the first line also
                // passes through format2 and gets white color, an 18dp size and the
                // montserrat_bold font.
                if (Build.VERSION.SDK_INT < 26) {
                    SpanUtils utils = new SpanUtils(textView);
                    utils.append(arr[1]);
                    utils.fontSize = app.util2.DimenUtils.dp2px(20.0f);
                    utils.append("\n");
                    utils.append(arr[0].toUpperCase());
                    utils.create();
                } else {
                    SpanUtils utils = new SpanUtils(textView);
                    utils.append(app.util2.DisplayTextUtils.format2(arr[1]));
                    utils.foregroundColor = Color.parseColor("#ffffff");
                    utils.fontSize = app.util2.DimenUtils.dp2px(18.0f);
                    utils.typeface = androidx.core.content.res.ResourcesCompat.getFont(textView.getContext(), R.font.montserrat_bold);
                    utils.append("\n");
                    utils.append(arr[0].toUpperCase());
                    utils.create();
                }
            } catch (Exception e) {
                // The time text is left unstyled when it cannot be split or styled.
                textView.setText(textVale);
            }
        }
        // Bit 4 is set only by invalidateAll, so the time text's background is applied on full
        // rebinds and not on data changes.
        if ((dirtyFlags & 4L) != 0L) {
            ViewStyles.setPressableBackground(this.timeText, -1291845632, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
        }
    }
}
