/*
 * Abstract binding base for a toolbar header that holds the icon, badge, toolbar and two text
 * views passed to its constructor, and looks up one more text view by id. It declares the variable
 * fields and abstract setters that a concrete binding implements; only setBackgroundColor has a
 * body. FragmentCommonSubBinding calls setBackgroundColor with a theme colour before running this
 * header's bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import command.ActionTrigger;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final android.widget.TextView tvRight;

    
    @NonNull
    public final AppCompatImageView iconView;
    
    @NonNull
    public final ImageView badgeView;
    
    @NonNull
    public final Toolbar toolbar;
    
    @NonNull
    public final TextView titleView;
    
    @NonNull
    public final TextView subtitleView;

    /**
     * Of these fields, only mBackgroundColor is written in this class.
     */
    public Drawable mIconDrawable;
    public Integer mBadgeColor;
    public Integer mTextSize;
    public Integer mIconRes;
    public Integer mBackgroundColor;
    public ActionTrigger mTrigger;
    public String mDescription;
    public String mSubtitle;
    public boolean mFlag;
  public ProfileHeaderBinding(DataBindingComponent component, View view,
        AppCompatImageView appCompatImageView,
        ImageView imageView,
        Toolbar toolbar,
        TextView textView,
        TextView textView2
    ) {
        super(component, view, 0);
        // Found by id rather than passed in, so it is null when the inflated layout has no view
        // with that id.
        this.tvRight = view.findViewById(com.alrera.kalostv.R.id.tvRight);
        this.iconView = appCompatImageView;
        this.badgeView = imageView;
        this.toolbar = toolbar;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
    
    public abstract 
        void setIconDrawable(@Nullable
        Drawable iconDrawable);

    
    public abstract 
        void setIconRes(@Nullable
        Integer iconRes);

    
    public abstract 
        void setTextSize(@Nullable
        Integer textSize);

    
    public abstract 
        void setIconResource(@Nullable
        Integer iconResource);

    
    public abstract 
        void setTitle(@Nullable
        String description);

    public abstract 
        void setSubtitle(@Nullable
        String subtitle);

    
    public abstract 
        void setTopBarVisible(boolean topBarVisible);


    /** Sets the bar's background colour and schedules a rebind. */
    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        // Asks for a full rebind through invalidateAll rather than marking one dirty bit; the
        // colour is stored first so that pass reads it, and a null colour is stored unchanged.
        invalidateAll();
    }
}
