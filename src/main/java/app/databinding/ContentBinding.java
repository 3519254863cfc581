package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listitem.ItemEntry;

/**
 * itemModel is a plain field, so writing it schedules no rebind.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public ItemEntry itemModel;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
