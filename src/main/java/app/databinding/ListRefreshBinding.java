/*
 * Declares the views of a refreshable list screen: a SmartRefreshLayout, a RecyclerView and an
 * included SkeletonBinding, among others. It also declares three adapter and listener variable
 * fields. The constructor only stores the views, and a subclass implements setSubscribeInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DiscoverAdapter;
import app.home.DiscoverMultiAdapter;
import ui.callback.ResultListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ListRefreshBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SkeletonBinding includedTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View bottomView;
    /**
     * subscribeInfo is typed DiscoverMultiAdapter and multiAdapter is typed DiscoverAdapter; all
     * three variables start null.
     */
    public DiscoverMultiAdapter subscribeInfo;
    public ResultListener subscribeListener;
    public DiscoverAdapter multiAdapter;

    public ListRefreshBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView iconImg, TextView titleTxt, ConstraintLayout contentLay, ConstraintLayout rootLay, SkeletonBinding includedUser, SmartRefreshLayout refreshLay, RecyclerView recyclerV, View dividerV, View bottomV) {
        // The 4 is the number of observable local field slots ViewDataBinding reserves for this
        // binding.
        super(_bindingComponent, _root, 4);
        this.iconImage = iconImg;
        this.titleText = titleTxt;
        this.contentLayout = contentLay;
        this.rootLayout = rootLay;
        this.includedTitle = includedUser;
        this.refreshLayout = refreshLay;
        this.recyclerView = recyclerV;
        this.dividerView = dividerV;
        this.bottomView = bottomV;
    }

    /**
     * Only subscribeInfo has a declared setter; the subclass implements it and may receive null.
     */
    public abstract void setSubscribeInfo(@Nullable DiscoverMultiAdapter subscribeInfo);
}
