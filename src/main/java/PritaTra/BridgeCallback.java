/*
 * Receives a bridge result and takes no action on it.
 */
package PritaTra;

import com.alrera.kalostv.ui.web.WebViewActivity;

public final class BridgeCallback implements com.alrera.kalostv.widget.bridge.ResultListener {

    @Override
    public final void onResult(Object obj) {
        int i = WebViewActivity.viewState;
    }
}
