package app.ui.util;

import app.livedata.ActionTrigger;

import java.util.List;

/**
 * Holds the list reference as given, without copying, so later changes to the list are visible
 * through items.
 */
public final class ListHolder extends ILiL1L11i.zenmeRel1L1_2 {
    public final List items;
    public final IlilL1lLL.zenmeRel1L1_2 itemCallback;
    public final ActionTrigger retryCallback;

    public ListHolder(List list, IlilL1lLL.zenmeRel1L1_2 itemCallback, ActionTrigger retryCallback) {
        super();
        items = list;
        this.itemCallback = itemCallback;
        this.retryCallback = retryCallback;
    }
}
