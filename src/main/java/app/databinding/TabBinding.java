/*
 * Holds eleven views for a tab-style layout: title, subtitle, count, badge and extra text, an icon
 * and an arrow image, a container, a list, a TabLayout and a gradient text view. It has no
 * variables or setters. The constructor stores each reference it is given in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.widget.GradientTextView;

public abstract class TabBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final GradientTextView gradientText;

    @NonNull
    public final TextView tvExtra;

    /**
     * After the binding component and the root view, the parameters follow the same order as the
     * fields.
     */
    public TabBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView tvTitle, ImageView ivIcon, ConstraintLayout container, ImageView ivArrow,
                      RecyclerView recyclerView, TabLayout tabLayout, TextView tvSubtitle, TextView tvCount, TextView tvBadge,
                      GradientTextView gradientText, TextView tvExtra) {
        // Passing 0 means no local fields are observed, so nothing in this base can mark the
        // binding dirty.
        super(bindingComponent, view, 0);
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.container = container;
        this.ivArrow = ivArrow;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
        this.tvBadge = tvBadge;
        this.gradientText = gradientText;
        this.tvExtra = tvExtra;
    }
}
