/*
 * Binds one gift history row from a GiftHistoryBean: gift image, gift name, time, price text and
 * book name, plus a background that follows the app's dark-mode flag. setGiftHistory (variable 37)
 * stores the bean and sets bit 0x1; invalidateAll sets bit 0x2. executeBindings refreshes the
 * texts and the image when either bit is set. It reads the dark-mode flag and restyles the
 * background only on bit 0x2, so a later theme switch shows only after another invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.GiftHistoryBean;

import analytics2.AppConfig;
import app.ui.util.ImageLoader2;
import app.ui.util.ViewStyles;

public final class GiftHistoryItemBinding extends GiftHistoryBinding {

    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final TextView nameText;

    public GiftHistoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the background, index 4 is the gift name, and the image
        // and the other three texts go to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private GiftHistoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]);
        giftImage.setTag(null);
        // These two views are held in this class rather than in the base class.
        this.backgroundLayout = (ConstraintLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        timeText.setTag(null);
        priceText.setTag(null);
        bookNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 37 returns false and leaves the stored history unchanged.
        if (37 == variableId) {
            setGiftHistory((GiftHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGiftHistory(@Nullable GiftHistoryBean giftHistory) {
        this.history = giftHistory;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftHistoryBean Data = history;
        String giftPic = null;
        String createdAt = null;
        String giftName = null;
        String bookName = null;
        String priceString = null;
        int backgroundColor = 0;
        boolean darkMode = false;

        // The price defaults to 0, so a null bean still shows the reward prefix followed by 0; a
        // bean with price 30 gives the prefix followed by 30.
        if ((dirtyFlags & 0x3L) != 0) {
                int price = 0;
                if (Data != null) {
                    giftPic = Data.getGiftPic();
                    createdAt = Data.getCreatedAt();
                    giftName = Data.getGiftName();
                    bookName = Data.getBookName();
                    price = Data.getPrice();
                }

                // reward prefix followed by the price
                priceString = priceText.getResources().getString(R.string.reward_pre_txt) + price;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // The static flag is read once at bind time and is not observed, so changing it
                // does not trigger a rebind by itself.
                darkMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x2L) != 0) {
                if (darkMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // dark background in dark mode, white otherwise
                backgroundColor = darkMode ? -14737628 : -1;
        }
        if ((0x3L & dirtyFlags) != 0) {
            // No placeholder is given; a null picture URL is passed on as is.
            ImageLoader2.loadImageWithOptions(this.giftImage, giftPic, null, null, false);
            TextSetter.setText(this.nameText, giftName);
            TextSetter.setText(this.timeText, createdAt);
            TextSetter.setText(this.priceText, priceString);
            TextSetter.setText(this.bookNameText, bookName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The background is set only on a full invalidate; a bean change keeps the last color.
            ViewStyles.setPressableBackground(this.backgroundLayout, backgroundColor, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
        }
    }

}
