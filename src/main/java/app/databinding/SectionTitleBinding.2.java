package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import home.DiscoverViewModel2;

import com.alrera.kalostv.pojo.SectionTitleBean;

public abstract class SectionTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both variables start null, and assigning them here requests no rebind.
     */
    public SectionTitleBean sectionTitle;

    public DiscoverViewModel2.FragmentClickHandler clickHandler;

    public SectionTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView ivIcon, TextView tvTitle) {
        super(view, 0, bindingComponent);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public final DiscoverViewModel2.FragmentClickHandler getClickHandler() {
        return clickHandler;
    }
}
