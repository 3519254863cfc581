/*
 * Shows a purchase screen as a data-bound list of option rows, with the list adapter handed to the
 * layout as a binding parameter. After setup, processLogic asks the view model to load the
 * options, and each time the view resumes the user info is requested again and delivered to the
 * view model through TypedHttpObserver. Row taps go to PurchaseItemClickListener, which reads the
 * tapped OptionBean from the adapter and navigates through the fragment that getOuterFragment
 * returns.
 */
package com.alrera.kalostv.ui.purchase;

import app.databinding.PurchaseFragmentBinding;
import app.databinding.SettingItemBinding;

import app.purchase.PurchaseHistoryViewModel;

import app.subscribe.TypedHttpObserver;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.OptionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class PurchaseFragment extends BaseFragment<PurchaseFragmentBinding, PurchaseHistoryViewModel> {
    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // The layout receives the row adapter and a PlaceholderParam that exposes this fragment,
        // so the list wiring is done through data binding rather than in code here.
        return new DataBindingConfig(R.layout.fragment_purchase, 87)
                .addBindingParam(BR.adapter, new SettingAdapter())
                .addBindingParam(55, new PlaceholderParam());
    }

    @Override
    public final void initListeners() {
        // Because the observer is added to the view's lifecycle rather than the fragment's, the
        // resume refresh follows the lifetime of the view.
        getViewLifecycleOwner().getLifecycle().addObserver(new PurchaseObserver());
    }

    @Override
    public final void processLogic() {
        vm.loadPurchaseOptions();
    }


    public class PurchaseObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void resume() {
            // Runs on every ON_RESUME, for example when coming back from one of the history
            // screens, so user info is fetched again each time.
            ApiServices.getInstance().getUserInfo().subscribe(new TypedHttpObserver(vm, 5));
        }
    }


    public static final int DEFAULT_TYPE = 0;


    /**
     * Exposes the enclosing fragment to the layout as a binding variable.
     */
    public final class PlaceholderParam {
        public final PurchaseFragment fragment = PurchaseFragment.this;
    }


    public final class SettingAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder> {
        public SettingAdapter() {
            super(R.layout.item_setting);
            // The listener gets this adapter so that it can read the tapped item and reach the
            // fragment for navigation.
            setOnItemClickListener(new PurchaseItemClickListener(this));
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder baseViewHolder, Object item) {
            BaseDataBindingHolder holder = (BaseDataBindingHolder) baseViewHolder;
            // Every item in the list must be an OptionBean, or this cast throws.
            OptionBean optionBean = (OptionBean) item;
            SettingItemBinding binding = (SettingItemBinding) holder.getDataBinding();
            binding.setOption(optionBean);
            // GONE removes the arrow's space entirely, so rows without an arrow lay out without a
            // gap for it.
            if (optionBean.isShowArrow()) {
                binding.icon.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setVisibility(View.GONE);
            }
            // Hides the divider under the last row only. With three options, the row at position 2
            // equals size minus 1, so it gets INVISIBLE, which keeps the row height the same as
            // the others.
            if (getData().size() - 1 == getItemPosition(optionBean)) {
                binding.divider.setVisibility(View.INVISIBLE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Gives the click listener the fragment that it uses to navigate.
         */
        public BaseFragment getOuterFragment() {
            return PurchaseFragment.this;
        }
    }

}
