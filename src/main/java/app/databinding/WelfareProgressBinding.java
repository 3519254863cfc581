/*
 * Holds a WelfareProgressBar and four texts with the WelfareList they show. Each text is stored
 * under two names so code using either naming finds the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.welfare.WelfareList;
import com.alrera.kalostv.widget.WelfareProgressBar;

public abstract class WelfareProgressBinding extends ViewDataBinding {

    /**
     * Public field with no setter here; writing it does not by itself refresh the views.
     */
    public WelfareList welfare;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final WelfareProgressBar progressBar;
    /** The same four texts under the names WelfareDetailBinding binds: progress, rule, status and title. */
    @NonNull
    public final TextView progressText, ruleText, statusText, titleText;

    /**
     * The same four arguments fill both name sets: textView0 is firstText and progressText,
     * textView1 is secondText and ruleText, textView2 is thirdText and statusText, textView3 is
     * fourthText and titleText. Changing the order affects both sets.
     */
    public WelfareProgressBinding(DataBindingComponent bindingComponent, View view, WelfareProgressBar progressBar, TextView textView0, TextView textView1, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.progressBar = progressBar;
        firstText = textView0;
        secondText = textView1;
        thirdText = textView2;
        fourthText = textView3;
        progressText = textView0;
        ruleText = textView1;
        statusText = textView2;
        titleText = textView3;
    }
}
