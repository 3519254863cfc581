/*
 * Abstract data-binding base for a hot-video item layout. It holds a background, a cover image, a
 * play icon, a stroked title, an info area and count, stat and label text views, all inside a
 * touch-mask constraint layout. Two variables are held, a HotVideoBean to show and an
 * ActionTrigger handler. Abstract setters are declared for both, and subclasses decide how those
 * values are stored and applied to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.widget.StrokeShadowTextView;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import command.ActionTrigger;

public abstract class ItemHomeHotVideoBindingBase extends ViewDataBinding {

    @NonNull
    public final View backgroundView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView statView;
    @NonNull
    public final TouchMaskConstraintLayout maskLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final StrokeShadowTextView titleView;
    public HotVideoBean hotVideo;
    public ActionTrigger handler;

    /// Constructors

    public ItemHomeHotVideoBindingBase(DataBindingComponent bindingComponent, View root, View backgroundView, ImageView coverImage, ImageView playIcon, StrokeShadowTextView titleView, TouchMaskConstraintLayout maskLayout, ConstraintLayout infoLayout, TextView countView, TextView statView, TextView labelView) {
        // Zero observable-field slots are reserved, so no field of the bean or handler is observed
        // for changes through this base.
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleView = titleView;
        this.maskLayout = maskLayout;
        this.infoLayout = infoLayout;
        this.countView = countView;
        this.statView = statView;
        this.labelView = labelView;
    }

    /// Public Methods

    public abstract void setHotVideo(@Nullable HotVideoBean hotVideo);

    /**
     * Both setters accept null, so implementations must cope with a missing bean or a missing
     * handler.
     */
    public abstract void setHandler(@Nullable ActionTrigger handler);
}
