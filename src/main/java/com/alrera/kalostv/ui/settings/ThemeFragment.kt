/*
 * Shows a two-row theme picker, light and then dark, built from string resources. processLogic
 * wraps the two titles in an AdapterDataEntity and sets it on the view model's itemsLiveData. The
 * ThemeAdapter passed through the data binding config renders each title and badges the row whose
 * adapter position equals the saved app_theme value. Item clicks go to AdRevenueHandler with this
 * fragment and 0.
 */
package com.alrera.kalostv.ui.settings

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.utils.AppUtils
import app.databinding.BaseCardBinding
import app.databinding.RecyclerViewBinding
import app.callbacks.AdapterDataViewModel
import app.callbacks.AdRevenueHandler
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.ui.base.ToMainActivity
import app.util2.SpUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList
import com.alrera.kalostv.BR

class ThemeFragment : BaseFragment<RecyclerViewBinding, AdapterDataViewModel>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        // 数字为 BR 中的绑定变量 id
        val dataBindingConfig = DataBindingConfig(
            R.layout.fragment_theme_color,
            87
        ).addBindingParam(BR.adapter, ThemeAdapter())
        return dataBindingConfig
    }

    /**
     * No listeners are set here; item clicks are wired in the adapter's init block.
     */
    public override fun initListeners() {}

    /**
     * 执行数据相关代码块
     */
    public override fun processLogic() {
        // The order fixes the positions: light is 0 and dark is 1, and convert compares these
        // positions against the saved theme.
        val dataList: MutableList<String> = ArrayList()
        val list = R.string.light_theme
        dataList.add(AppUtils.getApp().getString(list))
        val list2 = R.string.dark_theme
        dataList.add(AppUtils.getApp().getString(list2))
        val defaultData = AdapterDataEntity<String>()
        defaultData.data = dataList
        defaultData.pageIndex = 1
        val itemsLiveData = vm.itemsLiveData
        itemsLiveData.setValue(defaultData)
    }

    inner class ThemeAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<*>>(R.layout.item_theme) {
        /**
         * Read once when the adapter is created, defaulting to 1, so with nothing saved the dark
         * row is badged; a value saved later is not seen until a new adapter is built.
         */
        val savedTheme: Int = SpUtils2.getInstance().preferences.getInt("app_theme", 1)

        init {

            setOnItemClickListener(AdRevenueHandler(this@ThemeFragment, 0))
        }

        override fun convert(baseViewHolder: BaseDataBindingHolder<*>, o: Any) {
            val baseDataBindingHolder = baseViewHolder as BaseDataBindingHolder<*>
            val title = o as String
            val position = baseDataBindingHolder.bindingAdapterPosition
            val binding: ViewDataBinding? = baseDataBindingHolder.dataBinding
            // Only the row at position 1 has its content view set to INVISIBLE, which hides it but
            // keeps its space in the layout.
            if (position == 1) {
                val baseBinding = binding as BaseCardBinding?
                if (baseBinding != null) {
                    val layContainerView: View? = baseBinding.contentView
                    if (layContainerView != null) {
                        layContainerView.visibility = View.INVISIBLE
                    }
                }
            }
            // A null binding skips the badge, the title and the immediate binding for this row.
            val baseBinding = binding as BaseCardBinding?
            baseBinding?.setShowBadge(baseDataBindingHolder.bindingAdapterPosition == savedTheme)
            // 2. 设置标题或其他绑定的数据
            baseBinding?.setTitle(title)
            // 3. 立即执行绑定
            baseBinding?.executePendingBindings()
        }
    }

    fun returnToMain() {
        try {
            val activity = activity
            if (activity != null) {
                activity.startActivity(
                    Intent(
                        activity,
                        ToMainActivity::class.java
                    )
                )
                // The current activity is finished after ToMainActivity is started; if either call
                // throws, the exception is ignored and no restart happens.
                activity.finish()
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
