/*
 * Abstract base for a history list item binding. It holds the item's ten views, one of them the
 * nested title bar binding, as final fields that a concrete subclass passes in after mapping the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.video.ui.CoinBalanceViewModel;
import com.alrera.kalostv.ui.video.VideoHistoryFragment;

public abstract class HistoryItemBinding extends ViewDataBinding {

    /**
     * clickProxy and coinBalanceViewModel are public and mutable. Nothing here assigns them, so
     * they stay null until set from outside.
     */
    public VideoHistoryFragment.VideoHistoryClickProxy clickProxy;
    public CoinBalanceViewModel coinBalanceViewModel;

    /**
     * The view arguments are stored unchanged, in the order given.
     */
    public HistoryItemBinding(DataBindingComponent bindingComponent, View root
        , @NonNull CheckBox selectCheckBox
        , @NonNull ConstraintLayout contentLayout
        , @NonNull ConstraintLayout footerLayout
        , @NonNull TextView titleText
        , @NonNull TextView durationText
        , @NonNull FrameLayout thumbContainer
        , @NonNull ImageView thumbImage
        , @NonNull ImageView moreImage
        , @NonNull ProfileHeaderBinding toolbarBinding
        , @NonNull TextView authorText
        ) {
        // 2 is the number of observable local fields reserved in ViewDataBinding for this layout's
        // bound expressions.
        super(bindingComponent, root, 2
        );
        this.selectCheckBox = selectCheckBox;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.durationText = durationText;
        this.thumbContainer = thumbContainer;
        this.thumbImage = thumbImage;
        this.moreImage = moreImage;
        // Kept as a whole ProfileHeaderBinding rather than a view, so the title bar's values are
        // set through that binding's own setters and its toolbar and text views are reached
        // through it.
        this.toolbarBinding = toolbarBinding;
        this.authorText = authorText;
    }

    @NonNull
    public final android.widget.CheckBox selectCheckBox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.FrameLayout thumbContainer;
    @NonNull
    public final android.widget.ImageView thumbImage;
    @NonNull
    public final android.widget.ImageView moreImage;
    @NonNull
    public final ProfileHeaderBinding toolbarBinding;
    @NonNull
    public final android.widget.TextView authorText;
}
