/*
 * Binds the job picker dialog. Three click callbacks on the root, title and label views route to
 * onClick, which either dismisses the dialog or copies the picked job into the profile view model
 * and then dismisses. The wheelConfig variable, set through setVariable, supplies the dialog, and
 * onClick reads it at click time. executeBindings acts only on a full invalidate, attaching the
 * listeners and painting the action container for the current dark mode setting.
 */
package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.util.ViewStyles;
import analytics2.AppConfig;
import app.ui.common.JobSelectDialog;
import app.ui.common.ProfileViewModel;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.JobBean;
import com.alrera.kalostv.pojo.ProfileSetBean;
import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;
import com.alrera.kalostv.BR;

/**
 * Binding for the job picker dialog. Clicks on the root, title and label views all come back
 * through onClick, told apart by source id.
 */
public final class JobSelectBinding extends WheelPickerBinding implements ClickCallback.ClickListener {

    /**
     * Maps the clAction and job view ids to slots 4 and 5 of the six-slot array from mapBindings,
     * for views found by id rather than by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll runs, so hasPendingBindings reports
     * true from the start.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback3;

    static {
        sViewsWithIds.put(R.id.clAction, 4);
        sViewsWithIds.put(R.id.job, 5);
    }

    public JobSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private JobSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 0, 5 and 3 go to the superclass; slots 1 and 2 are kept here as actionContainer
        // and titleText.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        ConstraintLayout clAction = (ConstraintLayout) bindings[4];
        // The tags placed for mapBindings are cleared on each captured view before setRootTag
        // marks the root with this binding.
        this.rootLayout.setTag(null);
        this.actionContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.actionContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // The source id differs from the field name and must match a case in onClick. Id 1
        // is set on the root, id 2 on titleText and id 3 on labelView.
        mCallback2 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            // Root and title clicks both only dismiss. A null wheelConfig turns every click into a
            // no-op.
            case 1: {
                JobSelectDialog.MixedCallbacks wheel = wheelConfig;
                if (wheel != null) {
                    wheel.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                JobSelectDialog.MixedCallbacks wheel = wheelConfig;
                if (wheel != null) {
                    wheel.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 3: {
                JobSelectDialog.MixedCallbacks wheel = wheelConfig;
                if (wheel != null) {
                    JobSelectDialog dialog = wheel.dialog;
                    JobBean selectedJob = dialog.getJob();
                    // With no job picked, the dialog stays open and the profile is left untouched.
                    if (selectedJob != null) {
                        // copy the picked job into the profile being edited and publish it
                        ProfileViewModel viewModel = dialog.getViewModel();
                        LiveData<ProfileSetBean> data;
                        ProfileSetBean value;
                        if (viewModel != null && (data = viewModel.getProfileSet()) != null) {
                            value = data.getValue();
                        } else {
                            value = null;
                        }
                        if (value != null) {
                            value.setJobName(selectedJob.getName());
                        }
                        if (value != null) {
                            value.setJob(selectedJob.getId());
                        }
                        // The view model is fetched again for posting. When the current profile
                        // value is null, nothing is copied, but null is still posted. postValue
                        // delivers on the main thread later, so observers see the change after
                        // this click returns.
                        ProfileViewModel viewModel1 = dialog.getViewModel();
                        if (viewModel1 != null) {
                            MutableLiveData<ProfileSetBean> data1 = viewModel1.getProfileSet();
                            if (data1 != null) {
                                data1.postValue(value);
                            }
                        }
                        // dismissAllowingStateLoss dismisses even after the host has saved its
                        // state, where a plain dismiss would throw.
                        dialog.dismissAllowingStateLoss();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // only the type is checked; the view model is not bound
            ProfileViewModel viewModel = (ProfileViewModel) variable;
        }
        else if (55 == variableId) {
            // Setting wheelConfig marks value 2, which executeBindings does not test, so no views
            // change. onClick simply reads the new value on the next click.
            wheelConfig = (JobSelectDialog.MixedCallbacks) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(55);
            requestRebind();
        }
        else {
            // Unknown ids return false so the caller can tell that this binding lacks that
            // variable.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Dark mode is read only on a full rebind (value 4), so a later change to
        // AppConfig.isDarkMode shows only after another invalidateAll.
        long invalidateAllFlag = dirtyFlags & 4L;
        int containerColor;
        if (invalidateAllFlag != 0L) {
            boolean darkMode = AppConfig.isDarkMode;
            if (invalidateAllFlag != 0L) {
                dirtyFlags |= darkMode ? 16L : 8L;
            }
            // dark grey in dark mode, white otherwise
            containerColor = darkMode ? -15329770 : -1;
        } else {
            containerColor = 0;
        }
        // Listeners and background are set only when value 4 is present, which the constructor's
        // invalidateAll provides, so they are attached once per full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(mCallback1);
            ViewStyles.setPressableBackground(actionContainer, containerColor, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
            this.titleText.setOnClickListener(mCallback3);
            this.labelView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 4 covers everything that executeBindings checks.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
