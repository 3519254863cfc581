/*
 * Holds final references to a purchase layout's price, original-price and balance texts, a
 * divider, a product RecyclerView and a nested ProfileHeaderBinding. It also declares three plain
 * variable fields: a BaseQuickAdapter, a PurchaseHistoryViewModel and a PlaceholderParam handler.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.purchase.PurchaseFragment;

public abstract class PurchaseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView priceText;
    public BaseQuickAdapter purchaseModel;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RecyclerView productList;

    public app.purchase.PurchaseHistoryViewModel productListModel;

    public PurchaseFragment.PlaceholderParam handler;
    @NonNull
    public final ProfileHeaderBinding balanceView;
    @NonNull
    public final TextView balanceText;

    public PurchaseFragmentBinding(DataBindingComponent _bindingComponent, View _root, TextView priceText,
                TextView originalPriceText, View dividerView, RecyclerView productList,
                ProfileHeaderBinding balanceView, TextView balanceText) {
        // Three observed-field slots are reserved, so a subclass can register observables under
        // ids 0 to 2.
        super(_bindingComponent, _root, 3);
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.dividerView = dividerView;
        this.productList = productList;
        this.balanceView = balanceView;
        this.balanceText = balanceText;
    }
}
