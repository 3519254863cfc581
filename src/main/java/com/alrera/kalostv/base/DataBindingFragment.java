/*
 * Fragment base that inflates its layout with data binding from the subclass's DataBindingConfig,
 * makes the fragment the lifecycle owner, and injects a ViewModel plus extra variables before
 * returning the root view. The binding lives from onCreateView to onDestroyView. The ViewModel is
 * created in fragment scope from the second type argument of the direct superclass and lasts as
 * long as the fragment. Activity-scope ViewModels are also available, and application-scope ones
 * are obtained through the hosting BaseActivity.
 */
package com.alrera.kalostv.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.locale.LocaleManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 使用 DataBinding 关联布局与 ViewModel 的 Fragment 基类
 */

public abstract class DataBindingFragment<VB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity.
     */
    protected AppCompatActivity mActivity;
    protected VB mBinding;
    /**
     * 页面 ViewModel，通过 vmVariableId 注入到 binding 中
     */
    protected VM vm;
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;
    private TextView mTvStrictModeTip;

    // 在子类中实现 Binding 配置项
    public abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onAttach(@NonNull Context context) {
        LocaleManager.applyLocale(context);
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    /**
     * The fragment itself, not its view, is the lifecycle owner, so binding observers follow the
     * fragment's lifecycle. attachToParent is false because the fragment manager adds the returned
     * root to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化 ViewDataBinding
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        //获取布局id
        int layoutId = dataBindingConfig.getLayout();
        //将xml变成一个View
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false, null);
        //Bind the fragment itself so data binding can access ViewModel and LiveData.
        binding.setLifecycleOwner(this);
        //添加变量 此处的 vm 变量通过 ViewModel 替代
        initViewModel(binding, dataBindingConfig.getVmVariableId());
        //遍历所有绑定参数并添加到 binding 中
        SparseArray bindingParams = dataBindingConfig.getBindingParams();
        // Parameters are set after vm, so one that reuses vmVariableId replaces the ViewModel.
        int size = bindingParams.size();
        for (int i = 0; i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        // The returned root becomes getView(); mBinding stays non-null until onDestroyView.
        mBinding = (VB) binding;
        return binding.getRoot();
    }

    //初始化 ViewModel
    private void initViewModel(ViewDataBinding binding, int vmVariableId) {
        // When the view is recreated vm is already set, so the same ViewModel is bound again
        // rather than looked up.
        if (vm == null) {
            Type genericSuperclass = getClass().getGenericSuperclass();
            Class genericClass;
            if (genericSuperclass instanceof ParameterizedType) {
                // Index 1 is the VM type argument; a direct superclass without type arguments
                // falls back to BaseViewModel.
                genericClass = (Class) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            } else {
                genericClass = BaseViewModel.class;
            }
            // Fragment-scoped: kept across configuration changes and cleared when the fragment is
            // finally removed.
            vm = (VM) getFragmentScopeViewModel(genericClass);
        }
        binding.setVariable(vmVariableId, vm);
    }

    /**
     * 将非页面业务类型的通用类作为成员变量添加到 Binding 中
     * @param variableId 变量 id
     * @param object 对象
     */
    public void addBindingParam(int variableId, Object object){
        if(mBinding != null){
            mBinding.setVariable(variableId,object);
        }
    }

    /**
     * 创建fragment 公共的ViewModel
     * 不需要activity的
     *
     * @param modelClass modelClass
     */
    public <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(modelClass);
    }

    /**
     * 在 activity 内部使用公用 ViewModel
     *
     * @param modelClass modelClass
     */
    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            // Keyed on the hosting activity, so fragments of that activity asking for the same
            // class share one instance.
            mActivityProvider = new ViewModelProvider(mActivity);
        }
        return mActivityProvider.get(modelClass);
    }

    /**
     * 在 application 内部使用公用 ViewModel
     *
     * @param modelClass modelClass
     */
    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        // The host must be a BaseActivity; otherwise the cast throws ClassCastException.
        return ((BaseActivity<?, ?>) mActivity).getApplicationScopeViewModel(modelClass);
    }

    /**
     * @return Debug 判断
     */
    public boolean isDebug() {
        return mActivity.getApplicationContext().getApplicationInfo() != null
                && (mActivity.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        mBinding.unbind();
        mBinding = null;
    }

    public VB getBinding() {
        return mBinding;
    }
}
