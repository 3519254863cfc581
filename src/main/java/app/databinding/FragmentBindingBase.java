/*
 * Holds the views of a history list screen: a checkbox, empty and content layouts, title, subtitle
 * and count text, a refresh container around a list, and a nested profile header binding. It also
 * carries public presenter, adapter and view model fields that callers assign directly. Its only
 * method returns the current adapter field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history2.VideoHistoryViewModel;

import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProfileHeaderBinding header;

    @NonNull
    public final TextView tvCount;

    /**
     * presenter and itemData are separate fields of the same HistoryPresenter type, so setting one
     * leaves the other unchanged.
     */
    public LiteVideoHistoryFragment.HistoryPresenter presenter;

    public FragmentBindingBase(androidx.databinding.DataBindingComponent bindingComponent,
                                  View view, CheckBox checkBox, ConstraintLayout layoutEmpty,
                                  ConstraintLayout layoutContent, TextView tvTitle, TextView tvSubtitle,
                                  SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ProfileHeaderBinding header, TextView tvCount) {
        // Up to 5 observed local fields. Ids handled in onFieldChange must be below 5.
        super(bindingComponent, view, 5);
        this.checkBox = checkBox;
        this.layoutEmpty = layoutEmpty;
        this.layoutContent = layoutContent;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.header = header;
        this.tvCount = tvCount;
    }

    /**
     * No constructor argument sets this field, so it stays null until a caller assigns it.
     */
    public com.chad.library.adapter.base.BaseQuickAdapter itemPresenter;
    public VideoHistoryViewModel historyViewModel;
    public com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment.HistoryPresenter itemData;

    /**
     * Returns the field as it currently stands, which is null before any assignment; that is why
     * the return is annotated nullable.
     */
    @Nullable
    public final com.chad.library.adapter.base.BaseQuickAdapter getItemPresenter() {
        return itemPresenter;
    }
}
