package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import app.dialog.BindEmailDialog;
import com.alrera.kalostv.R;
import welfare.LoginViewModel;

// Binds dialog_bind_email: the views InputPanelBinding keeps, found by their binding tags, and its variables.
public final class DialogBindEmailBinding extends InputPanelBinding {
    public long mDirtyFlags = -1L;

    public DialogBindEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private DialogBindEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (LottieAnimationView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8]);
        this.titleText.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.loadingAnimation.setTag(null);
        this.sendCodeButton.setTag(null);
        this.loginButton.setTag(null);
        this.agreementText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoginState(@Nullable LoginViewModel loginState) {
        this.loginState = loginState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable BindEmailDialog.Callback2 userinfo) {
        this.userInfo = userinfo;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /** Local fields 0 (loginState.timerState) and 1 (loginState.countdownSeconds) changed: dirty bits 8 and 16. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 8L : 16L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /** The send-code button shows the 60 s resend countdown while it runs (timerState 1), else "Send code". */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1DL) != 0) {
            LoginViewModel state = loginState;
            updateLiveDataRegistration(0, state == null ? null : state.getTimerState());
            updateLiveDataRegistration(1, state == null ? null : state.getCountdownSeconds());
            boolean counting = state != null && safeUnbox(state.getTimerState().getValue()) == 1;
            this.sendCodeButton.setText(counting
                    ? this.sendCodeButton.getResources().getString(R.string.bind_email_resend_in, safeUnbox(state.getCountdownSeconds().getValue()))
                    : this.sendCodeButton.getResources().getString(R.string.bind_email_send_code));
        }
    }
}
