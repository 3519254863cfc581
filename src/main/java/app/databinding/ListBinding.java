/*
 * Holds the RecyclerView reference for a list layout, plus two variable fields: listViewModel of
 * type BaseQuickAdapter and listAdapter of type HotVideoViewModel. The constructor reserves two
 * observed-field slots in ViewDataBinding.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.video.ui.HotVideoViewModel;

public abstract class ListBinding extends ViewDataBinding {
    public com.chad.library.adapter.base.BaseQuickAdapter listViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    public HotVideoViewModel listAdapter;

    public ListBinding(DataBindingComponent _bindingComponent, View _root,  RecyclerView recyclerView) {
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
    }
}
