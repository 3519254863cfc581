/*
 * Declares an abstract base for a layout with a ProgressBar and a TextView label, plus a nullable
 * Integer progress variable that a subclass turns into the bar value and the label text.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public Integer progress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressLabel;

    public ProgressBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar, TextView progressLabel) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.progressLabel = progressLabel;
    }

}
