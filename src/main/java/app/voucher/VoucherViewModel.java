/*
 * Supplies a voucher screen with a paged voucher list, the red envelope amount and three tab
 * titles. loadVouchers requests page pageIndex of type voucherType and publishes the page with its
 * index through vouchers. It sets loadState from the page size and advances pageIndex only on
 * success, so retryLoader asks for a failed page again. Starting a new list needs pageIndex set
 * back to 1, since only page 1 clears vouchers and fires loading.
 */
package app.voucher;

import command.ActionTrigger;
import command.CommandAction;
import app.loadmore.LoadMoreStatus;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.VoucherBean;
import com.alrera.kalostv.pojo.VoucherDataBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VoucherViewModel extends BaseViewModel {

    /**
     * 红包金额
     */
    public final MutableLiveData<String> redEnvelope = new MutableLiveData<>();
    /**
     * 券列表数据
     */
    public final MutableLiveData<AdapterDataEntity<VoucherBean>> vouchers = new MutableLiveData<>();
    /**
     * 加载更多状态
     */
    public final MutableLiveData<LoadMoreStatus> loadState = new MutableLiveData<>();
    /**
     * 加载完成
     */
    public final SingleLiveEvent<Boolean> loadFinished = new SingleLiveEvent<>();
    /**
     * 加载中
     */
    public final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    /**
     * 页签
     */
    public final MutableLiveData<List<Integer>> tabs = new MutableLiveData<>();
    public final SingleLiveEvent<Integer> selectedTab = new SingleLiveEvent<>();
    public final ActionTrigger<Integer> retryLoader = new ActionTrigger<>(
            new CommandAction() {
                @Override
                public void execute(Object o) {
                    loadVouchers();
                }
            }
    );
    /**
     * 分页索引
     */
    public int pageIndex = 1;
    /**
     * 券类型
     */
    public int voucherType = 1;

    public final void loadVouchers() {
        cancelRequest();

        // On page 1, vouchers is emptied and loading fires before the request; later pages leave
        // the current list shown while they load.
        if (pageIndex == 1) {
            vouchers.setValue(new AdapterDataEntity<>());
            loading.setValue(true);
        }

        ApiServices.getInstance().getVoucherList(pageIndex, voucherType).subscribe(
                new HttpObserver<VoucherDataBean>() {
                    @Override
                    public final void addDispose(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Failure leaves pageIndex unchanged, so the next call requests the same
                        // page.
                        loadState.setValue(LoadMoreStatus.Fail);
                        super.onError(e);
                    }

                    @Override
                    public final void onRequestSuccess(VoucherDataBean dataBean) {
                        List<VoucherBean> voucherList;
                        // A null or empty list from the server becomes an empty list, so the loop
                        // and the size check below still run and report End.
                        if (CollectionUtils.isEmpty(dataBean.getList())) {
                            voucherList = new ArrayList<>();
                        }
                        else {
                            voucherList = dataBean.getList();
                        }
                        redEnvelope.postValue(String.valueOf(dataBean.getRedEnvelope()));
                        for (VoucherBean voucherBean : voucherList) {
                            // Each voucher is stamped with voucherType as read when the response
                            // arrives, not as it was when the request was sent.
                            voucherBean.setType(voucherType);
                        }
                        AdapterDataEntity<VoucherBean> data = new AdapterDataEntity<>();
                        data.data = voucherList;
                        // pageIndex is recorded before it is incremented, so data.pageIndex is the
                        // page just loaded, 1 for the first.
                        data.pageIndex = pageIndex;
                        vouchers.setValue(data);
                        loadFinished.setValue(true);
                        // Fewer than 10 items marks the last page: 7 items gives End, while
                        // exactly 10 gives Complete and leaves more to load.
                        if (voucherList.size() < 10) {
                            loadState.setValue(LoadMoreStatus.End);
                        }
                        else {
                            loadState.setValue(LoadMoreStatus.Complete);
                        }
                        pageIndex++;
                    }
                }
        );
    }

    public final void loadTabs() {
        List<Integer> tabData = new ArrayList<>();
        // Tab titles are string resource ids in the order usable, used, expired, so a tab position
        // indexes this list.
        tabData.add(R.string.voucher_can_use);
        tabData.add(R.string.voucher_had_use);
        tabData.add(R.string.voucher_had_overdue);
        tabs.setValue(tabData);
    }
}
