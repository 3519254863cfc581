package app.notification;

import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.pojo.UserPushRecord;

import io.reactivex.rxjava3.disposables.Disposable;

public class PushRecordViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> refreshDoneState
            = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadMoreDoneState
            = new MutableLiveData<>();

    public final MutableLiveData<Integer> unreadCount
            = new MutableLiveData<>(0);

    public final MutableLiveData<UserPushRecord.NavNotReadBean> chatUnread = new MutableLiveData<>();
    public final MutableLiveData<UserPushRecord.NavNotReadBean> noticeUnread = new MutableLiveData<>();

    public PushRecordViewModel() {
        new MutableLiveData<>();
    }

    public final void fetchUnreadRecords() {
        ApiServices.getInstance().userPushRecord()
                .subscribe(new HttpObserver<UserPushRecord>() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onRequestSuccess(UserPushRecord response) {
                        if (response != null && response.navNotRead != null) {
                            for (UserPushRecord.NavNotReadBean bean : response.navNotRead) {
                                if (bean.navType == 1) {
                                    chatUnread.setValue(bean);
                                }
                                if (bean.navType == 2) {
                                    noticeUnread.setValue(bean);
                                }
                            }
                        }
                    }
                });
    }
}
