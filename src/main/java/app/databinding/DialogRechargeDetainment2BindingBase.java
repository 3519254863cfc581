/*
 * Declares the abstract data-binding base for a retention dialog item layout. The constructor
 * passes the root view to ViewDataBinding and stores eleven view references. Four public variables
 * hold a good, its rank, a handler and a position value for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.RetentionGood;
import app.dialog.RetentionDialog;

public abstract class DialogRechargeDetainment2BindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageStar;
    @NonNull
    public final TextView textRank;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textSales;
    @NonNull
    public final TextView textTag;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textUnit;
    /**
     * Bound variables are plain mutable fields with no change tracking here. Only setGood is
     * abstract, so a subclass decides how assigning the good schedules a rebind.
     */
    public RetentionGood good;
    public Integer rank;
    public RetentionDialog.Empty handler;
    public Integer positionValue;

    public DialogRechargeDetainment2BindingBase(DataBindingComponent bindingComponent, View root, ImageView imageCover,
        ImageView imageBadge, ImageView imageStar, TextView textRank, TextView textName,
        TextView textPrice, TextView textSales, TextView textTag, TextView textDesc,
        TextView textCount, TextView textUnit) {
        // Zero is the local-field count, so the base registers no observed objects for change
        // callbacks.
        super(bindingComponent, root, 0);
        this.imageCover = imageCover;
        this.imageBadge = imageBadge;
        this.imageStar = imageStar;
        this.textRank = textRank;
        this.textName = textName;
        this.textPrice = textPrice;
        this.textSales = textSales;
        this.textTag = textTag;
        this.textDesc = textDesc;
        this.textCount = textCount;
        this.textUnit = textUnit;
    }

    /**
     * A null good is allowed, so an implementation must bind the views without one.
     */
    public abstract void setGood(@Nullable RetentionGood good);
}
