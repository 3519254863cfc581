package app.notification;

import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.pojo.UserPushRecord;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ChatUnreadObserver extends HttpObserver<String> {
    public final PushRecordViewModel viewModel;

    public ChatUnreadObserver(PushRecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void addDispose(Disposable d) {
        viewModel.addSubscribe(d);
    }

    @Override
    public void onRequestSuccess(String response) {
        UserPushRecord.NavNotReadBean bean = viewModel.chatUnread.getValue();
        --bean.notReadCount;
        viewModel.chatUnread.setValue(bean);
    }

}
