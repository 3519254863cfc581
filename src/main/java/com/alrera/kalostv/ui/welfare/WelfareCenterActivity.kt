package com.alrera.kalostv.ui.welfare

import app.databinding.AbstractViewBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import welfare.WelfareViewModel

/**
 * Stand-alone rewards centre, opened by links, pushes and the check-in widget. It only hosts
 * WelfareCenterFragment, which sees this host and uses pageName "task" and shows its back icon.
 */
class WelfareCenterActivity : BaseActivity<AbstractViewBinding, WelfareViewModel>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_welfare_center, 87)
    }

    override fun initListeners() {
    }

    // The layout holds no views, so the fragment goes into the content frame; a restored fragment
    // is kept.
    override fun processLogic() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WelfareCenterFragment())
                .commit()
        }
    }
}
