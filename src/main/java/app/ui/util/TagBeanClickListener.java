/*
 * Click listener that hands one fixed ForYouTagBean to an ActionTrigger. Both are bound at
 * construction, so each tag view needs its own instance.
 */
package app.ui.util;

import android.view.View;

import command.ActionTrigger;

import com.alrera.kalostv.pojo.foryou.ForYouTagBean;

public final class TagBeanClickListener implements View.OnClickListener {
    public final ActionTrigger callback;
    public final ForYouTagBean bean;

    public TagBeanClickListener(ActionTrigger actionTrigger, ForYouTagBean forYouTagBean) {
        this.callback = actionTrigger;
        this.bean = forYouTagBean;
    }

    @Override
    public final void onClick(View view) {
        this.callback.trigger(this.bean);
    }
}
