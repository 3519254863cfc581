/*
 * Loads paged messages for the message list. Each loadMessages call requests page pageIndex with
 * 10 items. On success it publishes the page through messageList and signals End or Complete on
 * loadState. On error it signals Fail. loadingState is set to false once the request ends either
 * way, and pageIndex moves forward only after a successful page.
 */
package app.notification;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.MultiCallback;
import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;

import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.MessageBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class MessageViewModel extends BaseViewModel {

    {
        // created but never kept
        new SingleLiveEvent<>();
    }

    /**
     * Written with postValue from doAfterTerminate, so it can be updated off the main thread.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<AdapterDataEntity<MessageBean>> messageList = new MutableLiveData<>();

    public final SingleLiveEvent<LoadMoreStatus> loadState = new SingleLiveEvent<>();
    public int pageIndex = 1;

    /**
     * Wraps a MultiCallback built from this view model and the constant 27.
     */
    public final ActionTrigger<Integer> pagingHelper = new ActionTrigger<Integer>(
            new MultiCallback(this, 27)
    );

    public final void loadMessages() {
        {
            // Sends 2 as the first argument, the current pageIndex, and a page size of 10, which
            // must match the size check below.
            ApiServices.getInstance()
                    .getMesssage(2, pageIndex, 10)
                    .doAfterTerminate(() -> loadingState.postValue(false))
                    .subscribe(new HttpObserver<List<MessageBean>>() {
                        @Override
                        public void onRequestSuccess(List<MessageBean> response) {
                            AdapterDataEntity<MessageBean> entity = new AdapterDataEntity<>();
                            entity.data = response;
                            // The entity carries the index of the page just loaded, before the
                            // increment, so observers can tell the first page from later ones.
                            entity.pageIndex = pageIndex;
                            // a page shorter than the page size is the last one
                            if (response.size() < 10) loadState.setValue(LoadMoreStatus.End);
                            else loadState.setValue(LoadMoreStatus.Complete);
                            // loadState is set before messageList, so observers see the
                            // end/complete status before the new data.
                            messageList.setValue(entity);
                            // Example: with pageIndex 1 and 10 items returned, loadState becomes
                            // Complete and pageIndex becomes 2. With 7 items it becomes End. A
                            // failed request leaves the index unchanged, so a retry asks for the
                            // same page.
                            pageIndex++;
                        }

                        @Override
                        public void addDispose(Disposable d) {
                            // Hands the subscription to the base view model's addSubscribe.
                            addSubscribe(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Runs the HttpObserver's own error handling first, then reports Fail
                            // to the load-more footer.
                            super.onError(e);
                            loadState.setValue(LoadMoreStatus.Fail);
                        }
                    });
        }
    }

}
