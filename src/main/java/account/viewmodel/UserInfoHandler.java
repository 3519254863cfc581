/*
 * Two-argument callback that takes a UserInfo and an error string. A non-null error wins: it is
 * wrapped in an alert state that a coroutine emits. Otherwise a non-null result is posted to the
 * userInfo LiveData. When both are null nothing changes, and Unit is returned in every case.
 */
package account.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Receives a user info result or an error message and updates the view model.
public final class UserInfoHandler implements Function2 {
    public final AccountViewModel viewModel;

    public UserInfoHandler(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserInfo result = (UserInfo)obj;
        String error = (String)obj2;
        AccountViewModel viewModel = this.viewModel;
        if (error != null) {
            AccountViewModel.AlertState.ShowAlertWithResponseError responseErrorAlert = new AccountViewModel.AlertState.ShowAlertWithResponseError(com.alrera.kalostv.R.string.user_info_error, error);
            viewModel.getClass();
            // Launching in viewModelScope ties the alert emission to the view model's lifetime, so
            // it is cancelled if the view model is cleared first.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewEffectCoroutine(viewModel, responseErrorAlert));
        } else {
            if (result != null) {
                viewModel.getUserInfo().postValue(result);
            }
        }
        return Unit.INSTANCE;
    }
}
