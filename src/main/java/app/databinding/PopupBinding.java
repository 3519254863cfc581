/*
 * Abstract binding for a popup layout: a subclass supplies two images, the root layout and the
 * title text, and implements setHandler and setPopup, which take a SplashDialog.ClickHandler and a
 * Popup that the public fields can hold. Zero observed local fields are requested.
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

import com.alrera.kalostv.pojo.Popup;
import app.dialog.SplashDialog;

public abstract class PopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    public SplashDialog.ClickHandler callback;
    public Popup popup;

    public PopupBinding(DataBindingComponent bindingComponent, View root, ImageView topImage,
        ImageView bottomImage, ConstraintLayout rootLayout, TextView titleView) {
        super(bindingComponent, root, 0);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    /**
     * Both setters accept null, so code that reads callback and popup must allow for it.
     */
    public abstract void setHandler(@Nullable SplashDialog.ClickHandler callback);

    public abstract void setPopup(@Nullable Popup popup);
}
