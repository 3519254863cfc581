/*
 * Shows one feedback entry in detail: processLogic takes the FeedbackBean from the fragment
 * arguments and posts it to the view model's feedback LiveData for the layout to display.
 */
package com.alrera.kalostv.ui.feedback;

import android.os.Bundle;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.FeedbackBean;

import databinding.FragmentFeedbackInfoBinding;

import viewmodels.FeedbackInfoViewModel;

public class MyFeedbackInfoFragment extends BaseFragment<FragmentFeedbackInfoBinding, FeedbackInfoViewModel> {

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_feedback_info, 67);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
       Bundle bundle = getArguments();
       if (bundle!=null) {
           // Without arguments nothing is posted; if the key is absent, getParcelable yields null,
           // and that null is still posted.
           FeedbackBean feedbackBean = (FeedbackBean) bundle.getParcelable("feedback_bean");
           vm.feedback.postValue(feedbackBean);
       }
    }
}
