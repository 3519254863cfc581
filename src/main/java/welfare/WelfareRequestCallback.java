/*
 * Holds two untyped references and works either as a list item-click callback or as an AFi1dSDK
 * request-finished hook. Each method casts the fields to the types its own role needs.
 */
package welfare;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listener.ItemClickCallback;

import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFi1dSDK;
import com.appsflyer.internal.AFi1jSDK;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class WelfareRequestCallback implements ItemClickCallback, AFi1dSDK {

    public final Object owner;
    public final Object listener;

    public WelfareRequestCallback(Object owner, Object listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapterHost, View view, int position) {
        int i = WelfareCenterFragment.REQUEST_CODE;
        ((WelfareCenterFragment) this.owner).onItemClick(adapterHost, view, position, (BaseActivity) this.listener);
    }

    @Override
    public void onRequestFinished() {
        AFb1rSDK.ILIilLLlIi1L((AFb1rSDK) this.owner, (AFi1jSDK) this.listener);
    }
}
