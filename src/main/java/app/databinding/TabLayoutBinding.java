/*
 * Abstract binding base for a screen with a back button, a RecyclerView, a material TabLayout and
 * two text views. An optional cover image is found by id on the root instead of being passed to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    /**
     * Unlike the other views this field carries no NonNull annotation, because findViewById
     * returns null when the layout lacks a coverImage view.
     */
    public final android.widget.ImageView coverImage;

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public TabLayoutBinding(DataBindingComponent bindingComponent, View root, ImageView backButton,
            RecyclerView recyclerView, TabLayout tabLayout, TextView titleView,
            TextView subtitleView) {
        super(bindingComponent, root, 0);
        // The lookup runs after the ViewDataBinding constructor has stored the root.
        this.coverImage = root.findViewById(com.alrera.kalostv.R.id.coverImage);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
