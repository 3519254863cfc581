/*
 * Holds typed references to the views of one layout, two nested binding objects and five variable
 * fields. Variable handling is left to a concrete subclass through the abstract setItemListener.
 * The constructor receives every view already resolved, stores each in a final field, and reserves
 * nine observable slots in the base class. Nothing here reads or changes a view; the class only
 * gives callers direct, typed access to them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import welfare.WelfareViewModel;

import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

/**
 * Base binding class holding the views of its layout and the variables bound to it.
 */
public abstract class ContentDetailBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so it refers to the same view for
     * the life of the binding.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final MultiScrollNumberTextView numberText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Holds another binding object rather than a plain view, so its views are reached through that
     * object's own fields.
     */
    @NonNull
    public final SkeletonLayoutBinding progressView;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    /**
     * The four RecyclerView fields only hold the lists; this class sets no adapter or layout
     * manager on them.
     */
    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final RecyclerView horizontalList;

    @NonNull
    public final RecyclerView verticalList;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout firstCard;

    @NonNull
    public final ConstraintLayout secondCard;

    /**
     * Like progressView, this is a nested binding object, not a view.
     */
    @NonNull
    public final MainHeaderBinding pagerView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * The five non-final fields from here on start as null, and this class never writes them; a
     * subclass or caller has to assign them.
     */
    public com.chad.library.adapter.base.BaseQuickAdapter recycleHandler;

    /**
     * Its type is WelfareViewModel, the same type that setItemListener accepts.
     */
    public WelfareViewModel itemListener;

    /**
     * clickListener and changeListener share the ClickCallback type; nothing in this class tells
     * them apart or attaches either to a view.
     */
    public ClickCallback clickListener;

    public ClickCallback changeListener;

    /**
     * Typed by the ClickProxy class nested in WelfareCenterFragment and null until assigned.
     */
    public com.alrera.kalostv.ui.welfare.WelfareCenterFragment.ClickProxy viewHandler;

    /**
     * Every argument is stored as given without a null check, so the NonNull annotations on the
     * fields rely on callers passing real views.
     */
    public ContentDetailBinding(
            DataBindingComponent component,
            View view,

            FrameLayout rootLayout,
            ConstraintLayout contentLayout,
            ImageView coverImage,
            MultiScrollNumberTextView numberText,

            LinearLayout headerLayout,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText,

            SkeletonLayoutBinding progressView,
            FrameLayout overlayLayout,

            TextView descriptionText,
            ImageView arrowImage,
            LinearLayout bottomLayout,
            LinearLayout footerLayout,

            NestedScrollView scrollView,
            TextView countText,
            TextView dateText,

            RecyclerView topList,
            RecyclerView gridView,
            RecyclerView horizontalList,
            RecyclerView verticalList,

            RelativeLayout emptyLayout,
            TextView hintText,

            ConstraintLayout firstCard,
            ConstraintLayout secondCard,

            MainHeaderBinding pagerView,

            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,

            TextView timeText,
            TextView tagText,
            TextView extraText,
            ImageView badgeImage,

            View dividerTop,
            View dividerMiddle,
            View dividerBottom,

            ConstraintLayout actionLayout
    ) {
        // The third argument sets how many observable fields the base class can track and sizes
        // its listener array. Nine slots are reserved here, although this class registers no
        // observable.
        super(component, view, 9);

        // The assignment order simply follows the parameter list; no step reads another field, so
        // the order has no effect.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.numberText = numberText;

        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

        this.progressView = progressView;
        this.overlayLayout = overlayLayout;

        this.descriptionText = descriptionText;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;

        this.scrollView = scrollView;
        this.countText = countText;
        this.dateText = dateText;

        this.topList = topList;
        this.gridView = gridView;
        this.horizontalList = horizontalList;
        this.verticalList = verticalList;

        this.emptyLayout = emptyLayout;
        this.hintText = hintText;

        this.firstCard = firstCard;
        this.secondCard = secondCard;

        this.pagerView = pagerView;

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;

        this.timeText = timeText;
        this.tagText = tagText;
        this.extraText = extraText;
        this.badgeImage = badgeImage;

        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;

        this.actionLayout = actionLayout;
    }

    /**
     * Setter for item listener.
     *
     * @param listener the listener to bind
     */
    public abstract void setItemListener(@Nullable WelfareViewModel listener);
}
