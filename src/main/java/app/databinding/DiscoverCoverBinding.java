/*
 * Holds one image and two texts together with the DiscoverBean they display; setDiscover is left
 * to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverCoverBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public DiscoverBean discover;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The image keeps its own name while textView0 and textView1 become firstText and secondText,
     * so swapping those two arguments swaps the fields. Super gets 0 because no observable fields
     * are tracked.
     */
    public DiscoverCoverBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView0, TextView textView1) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        firstText = textView0;
        secondText = textView1;
    }

    public abstract void setDiscover(@Nullable DiscoverBean discover);
}
