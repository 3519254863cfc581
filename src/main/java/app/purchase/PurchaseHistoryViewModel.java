/*
 * Supplies the option list for the purchase history screen. loadPurchaseOptions builds three fixed
 * entries for top-up, video and bonus history and posts them as page 1 through optionsData, while
 * userEvent carries one-shot user values.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryViewModel extends BaseViewModel {
    public final MutableLiveData<AdapterDataEntity<OptionBean>> optionsData = new MutableLiveData<>();
    public final SingleLiveEvent<User> userEvent = new SingleLiveEvent<>();

    public final void loadPurchaseOptions() {

        List<OptionBean> list = new ArrayList<>();
        list.add(new OptionBean(R.string.purchase_topup_history, true, false));
        list.add(new OptionBean(R.string.purchase_video_history, true, true));
        list.add(new OptionBean(R.string.purchase_bonus_history, true, true));

        AdapterDataEntity<OptionBean> data = new AdapterDataEntity<>();
        data.data = list;
        data.pageIndex = 1;
        // setValue must run on the main thread, and each call replaces the previous list rather
        // than appending to it.
        optionsData.setValue(data);
    }
}
