package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.ui.welfare.DoneTaskDialog;

/**
 * Views and variables of the task-done alert (dialog_firefly_task_done); DialogFireflyTaskDoneBinding binds
 * them.
 */
public abstract class AlertBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView bonusButton;

    @Nullable
    public DoneTaskDialog.BindingProxy bindingProxy;
    @Nullable
    public Integer bonus;

    public AlertBindingBase(DataBindingComponent bindingComponent, View root, ImageView closeButton,
            TextView bonusButton) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.bonusButton = bonusButton;
    }

    public abstract void setBindingProxy(@Nullable DoneTaskDialog.BindingProxy bindingProxy);

    public abstract void setBonus(@Nullable Integer bonus);
}
