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
import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * Holds the mine screen's twelve views, fixed at construction, plus three variables.
 */
public abstract class FragmentLiteMineBinding extends ViewDataBinding {

    /**
     * headerItem, itemList and clickHandler are public and mutable. Nothing here sets them, so
     * they are null until assigned.
     */
    public MineViewModel headerItem;
    public BaseQuickAdapter itemList;
    public MineFragment.ProfileClickHandler clickHandler;

    public FragmentLiteMineBinding(DataBindingComponent bindingComponent, View root
        , android.view.View emptyView
        , CardInfoBinding dividerView
        , CardInfoBinding ads2
        , CardInfoBinding im
        , CardInfoBinding uidView
        , CardInfoBinding favHist
        , android.widget.ImageView ivAvatar
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.ScrollView layoutContent
        , androidx.constraintlayout.widget.ConstraintLayout layoutHistory
        , android.widget.TextView tvUid
        , android.widget.TextView tvNickname
        ) {
        super(bindingComponent, root, 8
        );
        this.emptyView = emptyView;
        this.dividerView = dividerView;
        this.ads2 = ads2;
        this.im = im;
        this.uidView = uidView;
        this.favHist = favHist;
        this.ivAvatar = ivAvatar;
        this.listView = listView;
        this.layoutContent = layoutContent;
        this.layoutHistory = layoutHistory;
        this.tvUid = tvUid;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final CardInfoBinding dividerView;
    @NonNull
    public final CardInfoBinding ads2;
    @NonNull
    public final CardInfoBinding im;
    @NonNull
    public final CardInfoBinding uidView;
    @NonNull
    public final CardInfoBinding favHist;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ScrollView layoutContent;
    @NonNull
    public final ConstraintLayout layoutHistory;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvNickname;
}
