/*
 * Adapter for a MagicIndicator CommonNavigator in which each list item is an Integer string
 * resource id turned into a gray tab that turns white when selected. Every tab's listener shares
 * the same IndicatorHelper, so a tap on any tab drives one common selection state.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Color;

import app.indicator.IndicatorHelper;
import command.ActionTrigger;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class ListHolder extends CommonNavigatorAdapter {
    public final List items;
    public final IndicatorHelper itemCallback;
    public final ActionTrigger retryCallback;

    public ListHolder(List list, IndicatorHelper itemCallback, ActionTrigger retryCallback) {
        super();
        items = list;
        this.itemCallback = itemCallback;
        this.retryCallback = retryCallback;
    }

    @Override
    public int getCount() {
        // A null list reports zero tabs instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * One text tab per string resource id; a click animates the shared tab state and hands the
     * index to retryCallback.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        // An item that is not an Integer throws ClassCastException here, and an id with no string
        // resource throws Resources.NotFoundException.
        title.setText(context.getString((Integer) items.get(index)));
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(Color.WHITE);
        title.setOnClickListener(new TabClickListener(itemCallback, index, retryCallback));
        return title;
    }
}
