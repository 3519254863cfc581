package animation

import android.animation.Animator
import android.view.View

/**
 * 视图动画工厂接口
 * 定义创建视图动画的通用接口
 */
interface ViewAnimatorFactory {
    /**
     * 创建视图动画
     * @param view 要应用动画的视图
     * @return 创建的动画数组
     */
    fun createAnimators(view: View): Array<Animator>
}
