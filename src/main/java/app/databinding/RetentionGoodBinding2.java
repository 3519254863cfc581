/*
 * Abstract data binding base for an offer card that shows coin and bonus amounts. It holds two
 * scroll-number views for the amounts, their labels and titles, the action, price and buy-button
 * texts, and five variable fields. The constructor only stores the views it is given; nothing here
 * sets the variables or observes any data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class RetentionGoodBinding2 extends ViewDataBinding {
    /**
     * Bound variables; no code in this class assigns or reads them.
     */
    public Integer coinAmount;
    public String title;
    public String subtitle;
    public RetentionGood retentionGood;
    public Integer bonusCount;
    /**
     * Each view is final and is given once by the constructor, in the parameter order below.
     */
    @NonNull
    public final MultiScrollNumberTextView coinScrollText;
    @NonNull
    public final TextView coinLabel;
    @NonNull
    public final TextView coinTitle;
    @NonNull
    public final MultiScrollNumberTextView bonusScrollText;
    @NonNull
    public final TextView bonusLabel;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView bonusTitle;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView buyButtonText;

    public RetentionGoodBinding2(DataBindingComponent bindingComponent, View root, MultiScrollNumberTextView CoinScrollText,
                               TextView CoinLabel,
                               TextView CoinTitle,
                               MultiScrollNumberTextView BonusScrollText,
                               TextView BonusLabel,
                               ConstraintLayout Container,
                               TextView BonusTitle,
                               TextView ActionText,
                               TextView PriceText,
                               TextView BuyButtonText
    ) {
        // The 0 is the number of local observable fields, so no LiveData slots are allocated at
        // this level.
        super(bindingComponent, root, 0);
        this.coinScrollText = CoinScrollText;
        this.coinLabel = CoinLabel;
        this.coinTitle = CoinTitle;
        this.bonusScrollText = BonusScrollText;
        this.bonusLabel = BonusLabel;
        this.container = Container;
        this.bonusTitle = BonusTitle;
        this.actionText = ActionText;
        this.priceText = PriceText;
        this.buyButtonText = BuyButtonText;
    }
}
