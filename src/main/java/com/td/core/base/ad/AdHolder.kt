/*
 * Holds an ad bean with its load config and looks up the bean's unit strategy once, at
 * construction.
 */
package com.td.core.base.ad

import com.td.core.base.bean.AdBean
import com.td.core.base.load.AdLoadConfig
import com.td.core.cache.entity.StrategyBean
import com.td.core.setting.SettingManager

abstract class AdHolder<Bean : AdBean, Config : AdLoadConfig>
    (bean: Bean, config: Config) {
    var bean: Bean
    val config: Config
    val strategy: StrategyBean?

    init {
        this.bean = bean
        this.config = config
        // The strategy is not looked up again if bean is later reassigned.
        this.strategy = SettingManager.getStrategy(bean.unitId)
    }
}
