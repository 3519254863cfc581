/*
 * Abstract binding base that holds a RecyclerView and an included ProfileHeaderBinding as final
 * views, plus adapter and view-model variables for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LanguageViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class FragmentLanguageBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProfileHeaderBinding owner;

    public BaseQuickAdapter mDiscoverPresenter;

    public LanguageViewModel viewModel;

    public FragmentLanguageBindingBase(ProfileHeaderBinding owner, View root, DataBindingComponent bindingComponent, RecyclerView view) {
        // The 2 is the number of observable local-field slots reserved with ViewDataBinding for
        // subclasses to watch.
        super(bindingComponent, root, 2);
        this.recyclerView = view;
        this.owner = owner;
    }
}
