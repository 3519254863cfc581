/*
 * Abstract binding base holding an included ProfileHeaderBinding, a RecyclerView and two variables
 * typed PurchaseHistoryViewModel and HistoryAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryAdapter;
import app.history.PurchaseHistoryViewModel;

public abstract class FragmentPurchaseHistoryBindingBase extends ViewDataBinding {

    @NonNull
    public final ProfileHeaderBinding component;

    @NonNull
    public final RecyclerView recyclerView;

    public PurchaseHistoryViewModel handler;

    public HistoryAdapter viewModel;

    /**
     * The arguments start with the included header binding, then the root view and the binding
     * component, so callers must not follow the component-first order used for super.
     */
    public FragmentPurchaseHistoryBindingBase(ProfileHeaderBinding component, View view, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        super(bindingComponent, view, 3);
        this.component = component;
        this.recyclerView = recyclerView;
    }
}
