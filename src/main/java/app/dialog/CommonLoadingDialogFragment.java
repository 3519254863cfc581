package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.clickable.BaseDialogFragment;
import app.databinding.CommonLoadingBinding;

import com.alrera.kalostv.R;

/**
 * The common loading dialog (spinner and text) a fragment shows while its view model is busy.
 */
public class CommonLoadingDialogFragment extends BaseDialogFragment<CommonLoadingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.common_loading_dialog;
    }

    /**
     * The window keeps a transparent background so only the spinner shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
