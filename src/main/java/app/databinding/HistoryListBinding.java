/*
 * Declares an abstract data-binding base for a layout holding a horizontal history list, with
 * public adapter and item-list fields that code outside this class fills in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BaseBindingAdapter;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

public abstract class HistoryListBinding
extends ViewDataBinding {
    @NonNull
    public final HorizontalRecyclerView historyList;
    public BaseBindingAdapter historyAdapter;
    public List<VideoHistoryBean> historyItems;

    /**
     * Passes 0 observable fields to ViewDataBinding and keeps the list view that the caller has
     * already located.
     */
    public HistoryListBinding(DataBindingComponent bindingComponent, View view, HorizontalRecyclerView horizontalRecyclerView) {
        super(bindingComponent, view, 0);
        this.historyList = horizontalRecyclerView;
    }
}
