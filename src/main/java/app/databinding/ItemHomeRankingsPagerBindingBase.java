/*
 * Abstract binding base for a rankings pager item that holds a single LinearLayout container and
 * declares no binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeRankingsPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public ItemHomeRankingsPagerBindingBase(
            DataBindingComponent component, View rootView, LinearLayout container) {
        super(component, rootView, 0);
        this.container = container;
    }
}
