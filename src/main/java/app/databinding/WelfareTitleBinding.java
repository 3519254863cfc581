/*
 * Abstract binding for a section title: a TextView between two line views, plus a WelfareTitle
 * value, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.welfare.WelfareTitle;

public abstract class WelfareTitleBinding extends ViewDataBinding {
    @NonNull
    public final View leftLine;
    @NonNull
    public final View rightLine;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the bound title for subclasses; the constructor leaves it null.
     */
    public WelfareTitle mWelfareTitle;
    public WelfareTitleBinding(DataBindingComponent _bindingComponent, View _root, View leftLine,
                                  View rightLine, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.titleText = titleText;
    }
}
