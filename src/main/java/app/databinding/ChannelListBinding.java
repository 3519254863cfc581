/*
 * Abstract binding base for a list screen that holds a RecyclerView, empty, title and footer text
 * views and an included profile header binding. It also holds a list adapter, a LoadedListener and
 * a SettingsViewModel as plain fields for a subclass or caller to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SettingsViewModel;
import history2.LoadedListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ChannelListBinding extends ViewDataBinding {
    /**
     * Looked up by id on the root rather than passed in, so it is null if the inflated layout has
     * no view with that id.
     */
    public final android.view.View pendingPurchases;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ProfileHeaderBinding headerBinding;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView footerView;
    /**
     * These variables have no setters here and start out null until something assigns them.
     */
    public BaseQuickAdapter channelAdapter;
    public LoadedListener viewModelRef;
    public SettingsViewModel settingsViewModel;

    public ChannelListBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, RecyclerView recyclerView,
            TextView emptyView, ProfileHeaderBinding headerBinding, TextView titleView,
            TextView footerView) {
        // The 4 tells ViewDataBinding to reserve four slots for observable local fields.
        super(bindingComponent, root, 4);
        this.pendingPurchases = root.findViewById(com.alrera.kalostv.R.id.pendingPurchases);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.headerBinding = headerBinding;
        this.titleView = titleView;
        this.footerView = footerView;
    }
}
