package app.notification;

import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.pojo.UserPushRecord;

import io.reactivex.rxjava3.disposables.Disposable;

public final class NoticeUnreadObserver extends HttpObserver<String> {
    public final PushRecordViewModel viewModel;

    public NoticeUnreadObserver(PushRecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void addDispose(Disposable d) {
        viewModel.addSubscribe(d);
    }

    @Override
    public void onRequestSuccess(String response) {
        UserPushRecord.NavNotReadBean bean = viewModel.noticeUnread.getValue();
        --bean.notReadCount;
        viewModel.noticeUnread.setValue(bean);
    }

}
