/*
 * Abstract data-binding base for a section made of an included ProfileHeaderBinding header and a
 * RecyclerView, both passed in by a subclass. Public fields hold a BaseQuickAdapter, a click
 * listener and a SubscribeViewModel for binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.subscribe.SubscribeViewModel;

public abstract class ListSectionBinding extends ViewDataBinding {

    public BaseQuickAdapter toolbarBinding;
    public View.OnClickListener clickListener;
    public SubscribeViewModel handler;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProfileHeaderBinding toolbar;

    public ListSectionBinding(ProfileHeaderBinding toolbar, View  root, DataBindingComponent  bindingComponent, RecyclerView recyclerView) {
        // Reserves three local field ids, the slots a subclass uses to observe LiveData or nested
        // bindings and receive change callbacks through onFieldChange.
        super(bindingComponent, root, 3);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }

}
