/*
 * On each global layout pass, resizes the web page's content view as the soft keyboard opens and
 * closes. It compares the window's visible bottom with the root view's extent and writes a new
 * height into the fixer's content layout params. The last visible bottom and a layoutChanged flag
 * are kept on the WebViewLayoutFixer between passes.
 */
package app.web.layout;

import app.util2.StatusBarUtil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alrera.kalostv.ui.web.WebViewActivity;

/**
 * The web page's global-layout listener (mode 0, WebViewLayoutFixer): it resizes the content above
 * the soft keyboard.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    /**
     * In mode 0 this is the WebViewLayoutFixer; the activity passed to the first constructor is
     * not kept.
     */
    public final Object target;

    public KeyboardLayoutListener(WebViewLayoutFixer fixer, WebViewActivity activity) {
        this.mode = 0;
        this.target = fixer;
    }

    public KeyboardLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                WebViewLayoutFixer fixer = (WebViewLayoutFixer) this.target;
                int screenBottom, visibleBottom, keyboardHeightEstimate;
                View view = fixer.contentChild;
                Rect appRect = new Rect();
                view.getWindowVisibleDisplayFrame(appRect);
                visibleBottom = appRect.bottom;
                // Work happens only when the visible bottom has moved, so the layout this pass
                // requests does not trigger another resize.
                if (visibleBottom != fixer.visibleHeight) {
                    screenBottom = view.getRootView().getHeight();
                    int heightDifference = screenBottom - visibleBottom;
                    // A negative gap means the root height is below the visible bottom, so the
                    // root width is used as the screen extent instead.
                    if (heightDifference < 0) {
                        screenBottom = view.getRootView().getWidth();
                        heightDifference = screenBottom - visibleBottom;
                    }
                    int keyboardThreshold = screenBottom / 4;
                    FrameLayout.LayoutParams layoutParams = fixer.contentLayoutParams;
                    // For a 2000 px root with visible bottom 1200, the gap of 800 exceeds the
                    // quarter of 500, so the height becomes 2000 - 800 = 1200.
                    if (heightDifference > keyboardThreshold) {
                        fixer.layoutChanged = true;
                        keyboardHeightEstimate = screenBottom - heightDifference;
                        layoutParams.height = keyboardHeightEstimate;
                        view.requestLayout();
                    } else {
                        // When the keyboard closes after a resize, a gap of at least the status
                        // bar height gives screen minus status bar; a smaller gap gives the
                        // visible bottom.
                        if (heightDifference >= StatusBarUtil.getStatusBarHeight()) {
                            if (fixer.layoutChanged) {
                                keyboardHeightEstimate = StatusBarUtil.getStatusBarHeight();
                                layoutParams.height = screenBottom - keyboardHeightEstimate;
                                view.requestLayout();
                            }
                        } else {
                            if (fixer.layoutChanged) {
                                layoutParams.height = visibleBottom;
                                view.requestLayout();
                            }
                        }
                    }
                    
                }
                fixer.visibleHeight = visibleBottom;
                break;
            default:
                // The merged IronSource and Vungle layout callbacks (modes 1 and up) call those
                // SDKs' internals and nothing builds them: left out.
                break;
        }
    }
}
