/*
 * Base binding for the VIP recharge layout: it holds the gear recycler view, an optional vipGroup,
 * and the current adapter and gear list, while subclasses implement the two abstract setters. The
 * product-list accessors are aliases that read the gear list field and forward writes to
 * setGearList.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class LayoutVipRechargeBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Group vipGroup;
    @NonNull
    public final RecyclerView rvGears;
    public BaseQuickAdapter mGearInfo;
    public List<SubscribeRechargeGearBean> mGearList;

    public LayoutVipRechargeBindingBase(androidx.databinding.DataBindingComponent component, View root, RecyclerView rvGears) {
        // The 0 means this binding tracks no observable fields.
        super(component, root, 0);
        // vipGroup is looked up by id instead of being passed in, so it is null when the layout
        // has no such view.
        this.vipGroup = root.findViewById(com.alrera.kalostv.R.id.vipGroup);
        this.rvGears = rvGears;
    }

    public abstract void setGearList(@Nullable List<SubscribeRechargeGearBean> gearList);

    public abstract void setGearInfo(@Nullable BaseQuickAdapter gearInfo);

    // The variables under the names the recharge popup sets them by.
    public List<SubscribeRechargeGearBean> getProductList() {
        return mGearList;
    }

    public void setProductList(@Nullable List<SubscribeRechargeGearBean> productList) {
        setGearList(productList);
    }

    public BaseQuickAdapter getGearInfo() {
        return mGearInfo;
    }
}
