/*
 * Click listener that looks up the TagListBean at a stored list position and passes it to an
 * ActionTrigger.
 */
package app.ui.util;

import android.view.View;

import command.ActionTrigger;

import com.alrera.kalostv.pojo.TagListBean;

import java.util.List;

public final class TagClickListener implements View.OnClickListener {
    public final ActionTrigger callback;
    public final int position;
    public final List tags;

    public TagClickListener(ActionTrigger actionTrigger, List list, int i) {
        this.callback = actionTrigger;
        this.tags = list;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The lookup happens at click time, not at construction, so later edits to the list show
        // through, and an index no longer in range fails here.
        this.callback.trigger((TagListBean) this.tags.get(this.position));
    }
}
