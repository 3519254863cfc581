package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.pojo.GiftHistoryBean;

/**
 * Base of GiftHistoryItemBinding: the views it is handed and the variables it binds.
 */
public abstract class GiftHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView bookNameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @Nullable
    public GiftHistoryBean history;

    public GiftHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView giftImage, TextView bookNameText, TextView priceText, TextView timeText) {
        super(bindingComponent, root, 0);
        this.giftImage = giftImage;
        this.bookNameText = bookNameText;
        this.priceText = priceText;
        this.timeText = timeText;
    }

    public abstract void setGiftHistory(@Nullable GiftHistoryBean giftHistory);
}
