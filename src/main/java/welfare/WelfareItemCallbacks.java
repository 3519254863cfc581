/*
 * Holds two untyped references and serves two roles. As an item-click callback, it passes each
 * click to the owning WelfareCenterFragment together with an activity. As an instance factory, it
 * builds a NamedValue from a name and a string read from the container's Context. Each method
 * casts the two fields differently, so the role in use decides what they must hold.
 */
package welfare;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.components.InstanceContainer;
import app.components.InstanceFactory;
import app.listener.ItemClickCallback;
import app.platform.ContextInfo;
import app.platform.NamedValue;

import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class WelfareItemCallbacks implements ItemClickCallback, InstanceFactory {

    public final Object activity;
    public final Object owner;

    public WelfareItemCallbacks(Object obj, Object obj2) {
        this.owner = obj;
        this.activity = obj2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapterHost, View view, int i) {
        int i2 = WelfareCenterFragment.REQUEST_CODE;
        ((WelfareCenterFragment) this.owner).onItemClick(adapterHost, view, i, (BaseActivity) this.activity);
    }

    @Override
    public Object create(InstanceContainer container) {
        Context context = container.get(Context.class);
        String value = ((ContextInfo.Extractor) this.activity).extract(context);
        return new NamedValue((String) this.owner, value);
    }
}
