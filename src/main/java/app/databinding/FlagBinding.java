/*
 * Holds four texts and a Boolean flag. Only firstText is marked non-null, so the other three may
 * be absent and need a null check before use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

    @Nullable
    public final TextView secondText;

    public Boolean flag;

    @Nullable
    public final TextView thirdText;

    @Nullable
    public final TextView fourthText;

    @NonNull
    public final TextView firstText;

    /**
     * Passes an Object rather than a DataBindingComponent straight to super. textView0 to
     * textView3 fill firstText to fourthText in order.
     */
    public FlagBinding(Object obj, View view, TextView textView0, TextView textView1, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        firstText = textView0;
        secondText = textView1;
        thirdText = textView2;
        fourthText = textView3;
    }

    public abstract void setFlag(@Nullable Boolean flag);
}
