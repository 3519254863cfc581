/*
 * Declares an abstract binding for a filter row with an icon, a ConstraintLayout Group and a
 * TabLayout, plus two variables: a FilterGroup and a FilterGroupListener. A subclass supplies the
 * views through the constructor and implements both setters, which accept null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.pojo.FilterGroup;

import app.home.FilterGroupListener;

public abstract class FilterBinding extends ViewDataBinding {

    public FilterGroup filterGroup;

    @NonNull
    public final ImageView iconView;

    public FilterGroupListener selectedItem;

    @NonNull
    public final Group tabGroup;

    @NonNull
    public final TabLayout tabLayout;

    public FilterBinding(DataBindingComponent _bindingComponent, View _root, ImageView iconView, Group tabGroup, TabLayout tabLayout) {
        // A field count of 0 means this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.tabGroup = tabGroup;
        this.tabLayout = tabLayout;
    }

    public abstract void setFilterGroup(@Nullable FilterGroup filterGroup);

    public abstract void setSelectedItem(@Nullable FilterGroupListener selectedItem);

}
