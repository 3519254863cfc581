package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listitem.ItemEntry;

/**
 * itemModel is a plain field, so writing it schedules no rebind.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public ItemEntry itemModel;

    public ContentBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

}
