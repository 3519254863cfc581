/*
 * Abstract binding base for the favorites library screen. It keeps references to its views,
 * including a refresh layout, a recycler list, a selection checkbox and an action button, and
 * exposes four public variable fields. The constructor passes five local field slots to
 * ViewDataBinding and stores each view argument in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoriteVideoViewModel;
import app.favorites.LiteLibraryFragment;
import ui.callback.ResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLiteLibraryBindingBase extends ViewDataBinding {

    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final android.widget.CheckBox selectBox;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * The variable fields are public and non-final, and nothing in this class assigns them, so
     * they stay null until outside code sets them.
     */
    public LiteLibraryFragment.ClickProxy mViewModel;

    public FragmentLiteLibraryBindingBase(DataBindingComponent bindingComponent, View root
        , View rootView, CheckBox selectBox, ConstraintLayout itemLayout, TextView titleText, TextView subtitleText, ConstraintLayout footerLayout, ImageView avatarImage, ImageView badgeImage, ImageView iconImage, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, Button actionButton) {
        // Five local field slots means a subclass can register observables with ids 0 through 4
        // when it calls updateRegistration.
        super(bindingComponent, root, 5);
        this.rootView = rootView;
        this.selectBox = selectBox;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }
    /**
     * Same rule as mViewModel: null until set from outside this class.
     */
    public FavoriteVideoViewModel mLoadState;
    public ResultListener mRefreshState;
    public BaseQuickAdapter mPresenter;
}
