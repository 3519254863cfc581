package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.FirstRechargeRetentionDialog;

import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.widget.TextViewDrawable;

/**
 * Base of the first-recharge retention dialog's binding (dialog_first_recharge_retention); the
 * variables are set through setVariable by the dialog.
 */
public abstract class DialogFirstRechargeRetentionBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextViewDrawable actionButton;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView timeView;

    /** Payment type of the offer (variable 50). */
    public Integer isBusy;
    public RetentionGood retentionGood;
    public FirstRechargeRetentionDialog.Marker marker;
    /** Extra supply percentage of the offer (variable 74). */
    public Integer discount;

    public DialogFirstRechargeRetentionBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView, ImageView arrowView, TextView titleView, TextView valueView, TextView subtitleView, TextView detailView, TextViewDrawable actionButton, TextView countView, TextView timeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
        this.countView = countView;
        this.timeView = timeView;
    }

    public abstract void setRetentionGood(@Nullable RetentionGood retentionGood);
}
