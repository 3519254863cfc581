/*
 * Activity base that inflates its layout through data binding from a DataBindingConfig supplied by
 * the subclass. It makes the activity the binding's lifecycle owner, injects the ViewModel and the
 * extra variables, and keeps the binding in mBinding until onDestroy unbinds it. The ViewModel
 * class comes from the second type argument of the direct superclass and is created in activity
 * scope. Application-scope ViewModels come from a provider keyed on the App instance.
 */
package com.alrera.kalostv.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alrera.kalostv.App;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *  使用 DataBinding 关联布局与 ViewModel 的 Activity 基类
 */

public abstract class DataBindingActivity<VB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Null before onCreate finishes and after onDestroy; addBindingParam checks this.
     */
    protected VB mBinding;

    /**
     * 页面 ViewModel，通过 vmVariableId 注入到 binding 中
     */
    protected VM vm;
    /**
     * Created on first use and then reused, like mApplicationProvider.
     */
    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mApplicationProvider;
    private TextView mTvStrictModeTip;

    // 在子类中实现 Binding 配置项
    public abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 ViewDataBinding
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        int layoutId = dataBindingConfig.getLayout();
        //设置布局并绑定到 android.R.id.content 下的 View
        ViewDataBinding binding = DataBindingUtil.setContentView(this, layoutId);
        //Bind the activity itself so data binding can access ViewModel and LiveData.
        binding.setLifecycleOwner(this);
        //添加变量 此处的 vm 变量通过 ViewModel 替代
        initViewModel(binding, dataBindingConfig.getVmVariableId());
        //遍历所有绑定参数并添加到 binding 中
        SparseArray bindingParams = dataBindingConfig.getBindingParams();
        // Extra parameters are set after vm, so one that uses the same id as vmVariableId replaces
        // the ViewModel in the binding.
        int size = bindingParams.size();
        for (int i = 0; i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        // Assigned only after every variable is set; until then addBindingParam does nothing.
        mBinding = (VB) binding;
    }


    //初始化 ViewModel
    private void initViewModel(ViewDataBinding binding, int vmVariableId) {
        // A vm already set is kept and only bound; otherwise its class is taken from the generic
        // superclass.
        if (vm == null) {
            Type genericSuperclass = getClass().getGenericSuperclass();
            Class genericClass;
            if (genericSuperclass instanceof ParameterizedType) {
                // Index 1 is the VM argument: for a class declared with
                // BaseActivity<ActivityMainBinding, MainViewModel> this gives MainViewModel. A
                // direct superclass without type arguments falls back to BaseViewModel.
                genericClass = (Class) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
            } else {
                genericClass = BaseViewModel.class;
            }
            // Activity-scoped, so the instance survives configuration changes and is shared with
            // fragments that ask the activity for the same class.
            vm = (VM) getActivityScopeViewModel(genericClass);
        }
        //关联 ViewModel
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
     * 在 activity 内部使用公用 ViewModel
     *
     * @param modelClass modelClass
     */
    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(modelClass);
    }

    /**
     * 在 app 内部使用公用 ViewModel
     *
     * @param modelClass modelClass
     */
    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        if (mApplicationProvider == null) {
            // The App instance serves as the ViewModelStoreOwner, so these ViewModels live in the
            // application's store. This requires the application context to be an App.
            mApplicationProvider = new ViewModelProvider((App) getApplicationContext(), getAppFactory(this));
        }
        return mApplicationProvider.get(modelClass);
    }


    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        // Fails fast instead of returning null when called before the activity has an Application.
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        Application application = checkApplication(activity);
        // AndroidViewModelFactory can also build ViewModels whose constructor takes the
        // Application.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    /**
     * @return Debug 判断
     */
    public boolean isDebug() {
        // True when the installed app carries the debuggable flag.
        return getApplicationContext().getApplicationInfo() != null
                && (getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    @Override
    public void onDestroy() {
        // After unbinding, mBinding is set to null, so getBinding returns null and addBindingParam
        // does nothing.
        super.onDestroy();
        // 解绑
        mBinding.unbind();
        mBinding = null;
    }

    public VB getBinding() {
        return mBinding;
    }

}
