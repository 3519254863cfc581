package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.video.ui.HotVideoViewModel;

/**
 * Abstract binding for a screen holding one RecyclerView. listViewModel and listAdapter are public
 * data fields, null until assigned.
 */
public abstract class ListBinding extends ViewDataBinding {
    public ItemPresenters.ItemPresenter listViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    public HotVideoViewModel listAdapter;

    public ListBinding(DataBindingComponent _bindingComponent, View _root,  RecyclerView recyclerView) {
        super(_root, 2, _bindingComponent);
        this.recyclerView = recyclerView;
    }
}
