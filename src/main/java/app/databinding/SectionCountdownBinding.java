package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a home section. Besides the views, it holds the adapter host, discover items,
 * section and handler as plain public fields.
 */
public abstract class SectionCountdownBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group headerGroup;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final app.databinding.ProfileHeaderBinding toolbarBinding;

    public BaseQuickAdapter adapterHost;

    public java.util.List<com.alrera.kalostv.pojo.DiscoverBean> discoverItems;

    public com.alrera.kalostv.pojo.HomeSection homeSection;

    public app.home.MoreModuleViewModel sectionHandler;

    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView moreText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must pass
     * views by position. For example, headerGroup comes before contentGroup, and titleText before
     * moreText.
     */
    public SectionCountdownBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root
        , androidx.constraintlayout.widget.Group headerGroup
        , androidx.constraintlayout.widget.Group contentGroup
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , app.databinding.ProfileHeaderBinding toolbarBinding
        , android.widget.TextView titleText
        , android.widget.TextView moreText
        , android.widget.TextView subtitleText
        , android.widget.TextView labelText
        , android.widget.TextView actionText
    ) {
        super(_bindingComponent, _root, 3);
        this.headerGroup = headerGroup;
        this.contentGroup = contentGroup;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.moreText = moreText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.actionText = actionText;
    }

    /**
     * Accepts null, so implementations must bind a screen with no section.
     */
    public abstract void setHomeSection(@androidx.annotation.Nullable com.alrera.kalostv.pojo.HomeSection homeSection);
}
