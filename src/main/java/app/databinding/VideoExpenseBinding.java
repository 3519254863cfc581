/*
 * Abstract binding for an expense row of five text views; the bound VideoExpenseBean is kept in a
 * public field that subclasses set through setExpense.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class VideoExpenseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @androidx.annotation.NonNull
    public final android.widget.TextView amountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView dateText;

    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView remarkText;

    public com.alrera.kalostv.pojo.video.VideoExpenseBean expense;

    static {
        // Assigned in a static initializer rather than at declaration, so it is not a compile-time
        // constant and other classes read it at run time instead of inlining it.
        DEFAULT_VALUE = 0;
    }

    /**
     * titleText comes before statusText here, while the fields list them the other way round; all
     * five are TextViews, so a subclass must keep this exact order.
     */
    public VideoExpenseBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root
        , android.widget.TextView amountText
        , android.widget.TextView dateText
        , android.widget.TextView titleText
        , android.widget.TextView statusText
        , android.widget.TextView remarkText
    ) {
        super(_bindingComponent, _root, 0);
        this.amountText = amountText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }

    /**
     * Implementations receive the row's bean, and the annotation allows null.
     */
    public abstract void setExpense(@androidx.annotation.Nullable com.alrera.kalostv.pojo.video.VideoExpenseBean expense);
}
