/*
 * Abstract binding base for one purchase history row, keeping four TextViews for date, name,
 * amount and type. The PurchaseHistoryBean field stores the row's data, and a subclass supplies
 * setPurchase.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.PurchaseHistoryBean;

public abstract class ItemPurchaseHistoryBindingBase extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView typeView;

    public PurchaseHistoryBean purchase;

    public ItemPurchaseHistoryBindingBase(
            DataBindingComponent component,
            View rootView,
            TextView dateView,
            TextView nameView,
            TextView amountView,
            TextView typeView) {
        super(component, rootView, 0);
        this.dateView = dateView;
        this.nameView = nameView;
        this.amountView = amountView;
        this.typeView = typeView;
    }

    /**
     * Accepts null, so an implementation has to cope with a row that has no purchase attached.
     */
    public abstract void setPurchase(@Nullable PurchaseHistoryBean purchase);
}
