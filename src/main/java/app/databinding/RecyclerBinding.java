/*
 * Abstract data binding for the top-up history list, made of an included profile header and a
 * RecyclerView, with slots for a HistoryAdapter and a TopupHistoryViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryAdapter;
import app.history.TopupHistoryViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ProfileHeaderBinding parentBinding;

    @NonNull
    public final RecyclerView recyclerView;

    public HistoryAdapter stateHolder;

    public TopupHistoryViewModel itemHolder;

    public RecyclerBinding(ProfileHeaderBinding profileHeaderBinding, View view, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // Reserves three observable local fields for change tracking.
        super(bindingComponent, view, 3);
        this.parentBinding = profileHeaderBinding;
        this.recyclerView = recyclerView;
    }
}
