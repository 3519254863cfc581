/*
 * Shows a paged voucher list filtered by tab and drives the view model's loading. processLogic
 * loads the tabs and the first voucher page; initListeners watches the selected tab and registers
 * a launcher whose OK result reloads the list from the first page. Each fresh load sets pageIndex
 * back to 1 first, while load-more calls loadVouchers without touching pageIndex, leaving paging
 * to the view model.
 */
package com.alrera.kalostv.ui.voucher;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.VoucherBinding;
import app.databinding.FragmentVoucherBindingBase;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.voucher.VoucherViewModel;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.VoucherBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ui.loadmore.LoadMoreSimpleView;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class VoucherFragment extends BaseFragment<FragmentVoucherBindingBase, VoucherViewModel> {

    public ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public final void processLogic() {
        vm.loadTabs();
        vm.loadVouchers();
    }

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // The adapter and click handler are passed to the layout as binding variables, so the
        // layout gets them through data binding rather than through fragment code.
        return new DataBindingConfig(R.layout.fragment_voucher, 87)
                .addBindingParam(BR.adapter, new VoucherAdapter())
                .addBindingParam(BR.click, new VoucherBindingHandler());
    }

    @Override
    public final void initListeners() {
        // Observing with the view lifecycle owner stops tab updates once the fragment's view is
        // destroyed.
        vm.selectedTab.observe(getViewLifecycleOwner(), v -> setPage(v));
        // The launcher is public so other code can start a screen through it; only a RESULT_OK
        // result triggers the reload.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (Activity.RESULT_OK == result.getResultCode()) {
                vm.pageIndex = 1;
                vm.loadVouchers();
            }
        });
    }

    /** The tab callback (lite.home.FragmentObserver kind 1) selects a voucher tab through this. */
    public static void setPage(VoucherFragment fragment, Integer v) {
        fragment.setPage(v);
    }

    private void setPage(Integer v) {
        // selectedTab is zero-based and voucherType is one-based, so tab 0 is stored as 1;
        // reselecting the current tab returns without reloading.
        if (vm.voucherType == v + 1) return;
        // For example, with voucherType 1, selecting tab 2 sets pageIndex 1 and voucherType 3,
        // then reloads; selecting tab 0 again returns early.
        vm.pageIndex = 1;
        vm.voucherType = v + 1;
        vm.loadVouchers();
    }

    public final class VoucherAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder<VoucherBinding>> implements LoadMoreModule {
        public VoucherAdapter() {
            super(R.layout.item_voucher);
            // Scrolling to the end requests more vouchers from the view model, which handles
            // paging.
            getLoadMoreModule().setOnLoadMoreListener(() -> VoucherFragment.this.vm.loadVouchers());
            getLoadMoreModule().setEnableLoadMore(true);
            // Load-more stays off while the first page does not fill the screen.
            getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        }

        @Override
        public final @NotNull BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
            var loadMoreModule = LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
            getData().size();
            loadMoreModule.setLoadMoreView(new LoadMoreSimpleView());
            return loadMoreModule;
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder<VoucherBinding> baseViewHolder, Object item) {
            final BaseDataBindingHolder<VoucherBinding> holder = baseViewHolder;
            // Every item must be a VoucherBean; any other type throws ClassCastException here.
            var voucherBean = (VoucherBean) item;
            holder.getDataBinding().setVoucher(voucherBean);
            // Binding right away keeps a recycled row from briefly showing its previous voucher.
            holder.getDataBinding().executePendingBindings();
        }
    }

    public final class VoucherBindingHandler {
        public final VoucherFragment fragment = VoucherFragment.this;
    }

}
