/*
 * Holds the single description text of a footer layout and offers a static inflate that builds the
 * binding for R.layout.foot_top_up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public abstract class FootTopUpBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvFootDesc;

    public FootTopUpBinding(DataBindingComponent bindingComponent, View view, TextView tvFootDesc) {
        super(bindingComponent, view, 0);
        this.tvFootDesc = tvFootDesc;
    }

    @NonNull
    public static FootTopUpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view itself. The null component makes DataBindingUtil use its default component.
        // The cast holds only while this layout resolves to this binding class.
        return (FootTopUpBinding) DataBindingUtil.inflate(layoutInflater, R.layout.foot_top_up, null, false, null);
    }
}
