/*
 * Runs the feedback form screen. It binds a ClickProxy into the layout, copies an optional type
 * argument into the view model, and reacts to the view model's submit and open-history events.
 * Attaching a picture is a chain registered in onCreate: the click stores the target LiveData in
 * vm.imageData and asks for storage-read permission. A grant opens the content picker, and the
 * chosen image is decoded into a Bitmap and posted to that LiveData. When the view is torn down it
 * hides the soft keyboard, focusing a hidden EditText first if nothing in the window has focus.
 */
package com.alrera.kalostv.ui.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.FeedbackImageBean;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.utils.AppUtils;
import com.alrera.kalostv.utils.ToastUtils;

import analytics.EventLogger;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import databinding.FragmentFeedbackBinding;

import app.util2.BitmapUtils;
import com.blankj.utilcode.util.UriUtils;

import viewmodels.FeedbackViewModel;

import java.util.HashMap;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding, FeedbackViewModel> {
    /**
     * Passed as the first argument to ToastUtils.show for both toasts on this screen.
     */
    public static final int TOAST_DURATION = 0;
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<String> pickImageLauncher;

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // Binds ClickProxy under binding id 44 so the layout can call pickImage with the LiveData
        // of the slot being filled.
        return new DataBindingConfig(R.layout.fragment_feedback, 67)
                .addBindingParam(44, new ClickProxy());
    }

    public final class ClickProxy {
        /**
         * Records the target slot before the permission request because the picker callback posts
         * to vm.imageData; a second click before the result arrives sends the image to the newer
         * slot.
         */
        public final void pickImage(MutableLiveData<FeedbackImageBean> mutableLiveData) {
            vm.imageData = mutableLiveData;
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public final void processLogic() {
        Bundle arguments = getArguments();
        // Without a "type" argument, vm.type keeps whatever value it already had.
        if (arguments != null && arguments.containsKey("type")) {
            int type = arguments.getInt("type");
            vm.type = type;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Both launchers are registered in onCreate, before the fragment is started, as the
        // Activity Result API requires.
        permissionLauncher = registerForActivityResult(new RequestPermission(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object attr) {
                // The grant result arrives as an Object and is unboxed to boolean; a denial shows
                // the permission toast and no picker opens.
                if ((boolean) attr) {
                    pickImageLauncher.launch("image/*");
                } else {
                    ToastUtils.show(TOAST_DURATION, getString(R.string.check_photo_permissions));
                }
            }
        });

        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object attr) {
                Uri uri = (Uri) attr;
                // A null Uri means the picker was dismissed without a choice, so nothing is
                // posted.
                if (uri != null) {
                    // The Uri is resolved to a File and decoded with sampling; the one-argument
                    // bean has no File and imageHolder 0, and postValue delivers it to the slot's
                    // observers on the main thread.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(UriUtils.uri2File(uri));
                    vm.imageData.postValue(new FeedbackImageBean(bitmap));
                }
            }
        });
        super.onCreate(savedInstanceState);
    }


    @Override
    public final void initListeners() {
        // After a successful submit, opens MainActivity on tab 2 with the no_push_record extra,
        // then shows the thank-you toast; any exception from these steps is caught and printed
        // rather than propagated.
        vm.submitSuccess.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public final void onChanged(Void aVoid) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    intent.putExtra("tab_position", 2);
                    intent.putExtra("no_push_record", true);
                    startActivity(intent);
                    ToastUtils.show(TOAST_DURATION, getString(R.string.feedback_thank_you));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each emission navigates to MyFeedbackFragment with empty arguments and logs a
        // "feedbackList" page event; the Boolean value itself is ignored.
        vm.openMyFeedback.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean aBoolean) {
                HashMap<String, Object> bundle = new HashMap<>();
                navigateSafely(R.id.action_feedback2myfeedback, FeedbackFragment.class, MyFeedbackFragment.class, bundle);
                //自定埋点 custom bury point
                String pageName = "feedbackList";
                EventLogger.logPageEvent(FeedbackFragment.class, pageName);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Window window = mActivity.getWindow();
        View view = window.getCurrentFocus();
        // If nothing has focus, a zero-size EditText tagged "keyboardTagView" is added to the
        // decor view and reused on later calls through that tag, so hideSoftInputFromWindow always
        // gets a view with a window token.
        if (view == null) {
            View decorView = window.getDecorView();
            View viewTag = decorView.findViewWithTag("keyboardTagView");
            if (viewTag == null) {
                EditText editText = new EditText(window.getContext());
                editText.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(editText, 0, 0);
                viewTag = editText;
            }
            viewTag.requestFocus();
            view = viewTag;
        }
        // The service is looked up from the application object; a null manager just skips hiding.
        InputMethodManager imm = (InputMethodManager) AppUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
