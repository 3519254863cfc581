/*
 * Abstract binding base for a layout showing one retention good. It keeps ten views from its
 * constructor as final fields and declares icon, colour, marker and good fields. A concrete
 * binding implements the abstract setter for the good.
 */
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

public abstract class RetentionItemBinding extends ViewDataBinding  {

    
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

    /**
     * Public fields that nothing in this class writes or reads; setRetentionGood is the only
     * setter declared.
     */
    public Integer mIconRes;
    public Integer mBadgeColor;
    public FirstRechargeRetentionDialog.Marker mMarker;
    public RetentionGood mRetentionGood;

    public RetentionItemBinding(DataBindingComponent component, View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextViewDrawable textViewDrawable, TextView textView5, TextView textView6) {
        // The 0 means no observed local fields; views are stored in argument order, so a caller
        // must pass them in exactly that order.
        super(component, view, 0);
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.titleView = textView;
        this.valueView = textView2;
        this.subtitleView = textView3;
        this.detailView = textView4;
        this.actionButton = textViewDrawable;
        this.countView = textView5;
        this.timeView = textView6;
    }
    
    public abstract void setRetentionGood(@Nullable RetentionGood retentionGood);

}
