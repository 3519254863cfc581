package app.video.ui;

import android.view.View;

import app.databinding.ForYouFragmentBinding;
import app.util2.DimenUtils;

import com.alrera.kalostv.base.DataBindingActivity;
import com.alrera.kalostv.ui.video.VideoDetailActivity;

/**
 * Shows or hides the detail screen's blur view according to the vertical offset reported by the
 * view this listener is attached to.
 */
public final class VideoDetailScrollListener implements View.OnScrollChangeListener {

    public final VideoDetailActivity activity;

    public VideoDetailScrollListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i10, int i11, int i12, int i13) {
        // The threshold is converted to pixels because the scroll offsets arrive in pixels; i11 is
        // the new scrollY.
        int dipToPx = DimenUtils.dipToPx(35.0f);
        DataBindingActivity detailActivity = this.activity;
        // the blur view is only shown once the content is scrolled past 35dp
        if (i11 < dipToPx) {
            ForYouFragmentBinding forYouFragmentBinding = (ForYouFragmentBinding) detailActivity.getBinding();
            if (forYouFragmentBinding != null) {
                View view2 = forYouFragmentBinding.blurView;
                if (view2 != null) {
                    // The blur view keeps its layout space. A missing
                    // binding or blur view makes this call do nothing.
                    view2.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        } else {
            ForYouFragmentBinding forYouFragmentBinding = (ForYouFragmentBinding) detailActivity.getBinding();
            if (forYouFragmentBinding != null) {
                View view3 = forYouFragmentBinding.blurView;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
