package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.pojo.MessageBean;

/**
 * Base of ItemNotification2Binding: the views it is handed and the variables it binds.
 */
public abstract class MessageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final View viewRedDot;
    @Nullable
    public MessageBean mMessage;

    public MessageItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout main, TextView subtitle, TextView time, TextView title, View viewRedDot) {
        super(bindingComponent, root, 0);
        this.main = main;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
        this.viewRedDot = viewRedDot;
    }
}
