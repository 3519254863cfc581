package app.notification;

import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.pojo.UserPushRecord;

import io.reactivex.rxjava3.disposables.Disposable;

// Marks all messages of one group read: loadType 0 for the chat group, 1 for the notice group.
public final class ReadStatusObserver extends HttpObserver<String> {
    public final PushRecordViewModel viewModel;
    public final int loadType;

    public ReadStatusObserver(PushRecordViewModel viewModel, int loadType) {
        this.viewModel = viewModel;
        this.loadType = loadType;
    }

    @Override
    public void addDispose(Disposable d) {

    }

    @Override
    public void onRequestSuccess(String response) {
        PushRecordViewModel viewModel = this.viewModel;
        if (this.loadType == 0) {
            viewModel.refreshDoneState.setValue(true);
            MutableLiveData<UserPushRecord.NavNotReadBean> chatUnread = viewModel.chatUnread;
            UserPushRecord.NavNotReadBean value = chatUnread.getValue();
            value.notReadCount = 0;
            chatUnread.setValue(value);
        }
        if (this.loadType == 1) {
            viewModel.loadMoreDoneState.setValue(true);
            MutableLiveData<UserPushRecord.NavNotReadBean> noticeUnread = viewModel.noticeUnread;
            UserPushRecord.NavNotReadBean value = noticeUnread.getValue();
            value.notReadCount = 0;
            noticeUnread.setValue(value);
        }
    }

}
