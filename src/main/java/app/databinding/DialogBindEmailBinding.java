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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
