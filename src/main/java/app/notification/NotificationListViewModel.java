package app.notification;

import androidx.lifecycle.MutableLiveData;

import app.loadmore.LoadMoreStatus;
import command.ActionTrigger;

import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.MessageBean;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class NotificationListViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<AdapterDataEntity<MessageBean>> messages = new MutableLiveData<>();
    public final ArrayList<String> loadedIds = new ArrayList<>();

    public final SingleLiveEvent<LoadMoreStatus> loadEvent =
            new SingleLiveEvent<>();

    public int pageIndex = 1;

    public final ActionTrigger<Integer> loadTrigger =
            new ActionTrigger<>(new FetchContinuation(this));

    public final void loadMessages() {
        if (pageIndex == 1) {
            loadedIds.clear();
        }
        ApiServices.getInstance().getMesssage(1, pageIndex, 10)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Throwable {
                        loadingState.postValue(false);
                    }
                })
                .subscribe(new HttpObserver<List<MessageBean>>() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onRequestSuccess(List<MessageBean> response) {
                        AdapterDataEntity<MessageBean> entity = new AdapterDataEntity<>();
                        entity.data = response;
                        entity.pageIndex = pageIndex;
                        if (response.size() < 10) {
                            loadEvent.setValue(LoadMoreStatus.End);
                        } else {
                            loadEvent.setValue(LoadMoreStatus.Complete);
                        }
                        messages.setValue(entity);
                        pageIndex++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadEvent.setValue(LoadMoreStatus.Fail);
                        super.onError(e);
                    }
                });
    }

}
