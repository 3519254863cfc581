/*
 * Holds a fixed layout id and ViewModel variable id, plus a SparseArray of extra binding variables
 * that the data-binding base classes apply when they create their binding. addBindingParam returns
 * this so calls can be chained.
 */
package com.alrera.kalostv.base;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 * DataBinding 配置：布局 id、ViewModel 变量 id 以及额外的绑定参数，
 * 在 Fragment/Activity 中使用
 */
public class DataBindingConfig {

    private final int layout;
    private final int vmVariableId;
    private final SparseArray bindingParams = new SparseArray();

    public DataBindingConfig(@NonNull Integer layout, @NonNull Integer vmVariableId) {
        this.layout = layout;
        this.vmVariableId = vmVariableId;
    }

    public DataBindingConfig addBindingParam(@NonNull Integer variableId, @NonNull Object object) {
        // The first value wins: a later call with the same id is ignored.
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, object);
        }
        return this;
    }

    public SparseArray getBindingParams() {
        return bindingParams;
    }

    public int getLayout() {
        return layout;
    }

    public int getVmVariableId() {
        return vmVariableId;
    }
}
