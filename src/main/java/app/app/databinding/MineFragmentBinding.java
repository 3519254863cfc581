package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history2.MineFragment;
import app.history2.MineViewModel;
import app.databinding.ItemPresenter;

/**
 * Holds the mine screen's twelve views, fixed at construction, plus three variables.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {

    /**
     * headerItem, itemList and clickHandler are public and mutable. Nothing here sets them, so
     * they are null until assigned.
     */
    public MineViewModel headerItem;
    public ItemPresenter itemList;
    public MineFragment.ProfileClickHandler clickHandler;

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root
        , @NonNull android.view.View emptyView
        , @NonNull MineRowBinding backButton
        , @NonNull MineRowBinding nextButton
        , @NonNull MineRowBinding closeButton
        , @NonNull MineRowBinding shareButton
        , @NonNull MineRowBinding moreButton
        , @NonNull android.widget.ImageView coverImage
        , @NonNull androidx.recyclerview.widget.RecyclerView listView
        , @NonNull android.widget.ScrollView scrollView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , @NonNull android.widget.TextView titleLabel
        , @NonNull android.widget.TextView subtitleLabel
        ) {
        super(root, 8, bindingComponent
        );
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.coverImage = coverImage;
        this.listView = listView;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final MineRowBinding backButton;
    @NonNull
    public final MineRowBinding nextButton;
    @NonNull
    public final MineRowBinding closeButton;
    @NonNull
    public final MineRowBinding shareButton;
    @NonNull
    public final MineRowBinding moreButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
}
