/*
 * Declares an abstract binding that holds five views of a circular progress layout: two
 * ConstraintLayouts, a FrameLayout, a CircleProgressView and a TextView. The constructor only
 * stores the views it is given, and these fields cannot be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.widget.CircleProgressView;

public abstract class CircleProgressBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView percentText;

    public CircleProgressBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout progressContainer, ConstraintLayout rootLayout, CircleProgressView progressView, ConstraintLayout contentLayout, TextView percentText) {
        // Passing 0 as the local field count means this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.progressContainer = progressContainer;
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.percentText = percentText;
    }

}
