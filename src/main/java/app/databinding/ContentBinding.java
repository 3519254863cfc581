/*
 * Declares an abstract base for bindings that expose one MultiItemEntity in itemModel; the field
 * count goes unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.MultiItemEntity;

public abstract class ContentBinding extends ViewDataBinding {

    public MultiItemEntity itemModel;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
