/*
 * Shows a redeemed exchange code in a two-stage animated dialog. initViews hides the content,
 * plays an intro animation, and when the intro ends reveals the content and plays a second
 * one-shot animation in another view. The bean read from the "exchange_code_suc" argument is bound
 * to the layout together with a holder that exposes the dialog. Dismissal reports false to the
 * caller's DispatchFunction.
 */
package app.dialog

import android.animation.Animator
import android.content.DialogInterface
import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.ExchangeCodeItemBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.ExchangeCodeBean

class ExchangeCodeDialog constructor() : BaseDialogFragment<ExchangeCodeItemBinding>() {
    var exchangeCodeBean: ExchangeCodeBean? = null

    override fun initViews() {
        // The content stays invisible until the intro ends, so it never shows beneath the intro.
        binding.rootLayout.visibility = View.INVISIBLE
        binding?.animationView?.apply {
            setImageAssetsFolder("exchange_code_anim/images")
            setAnimation("exchange_code_anim/exchange_code_anim_1.json")
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Only the end event swaps the views; a cancelled intro leaves the content hidden.
                override fun onAnimationEnd(animation: Animator) {
                    binding.rootLayout.visibility = View.VISIBLE
                    visibility = View.INVISIBLE
                    binding.resultAnimation.apply {
                        setImageAssetsFolder("exchange_code_anim/images")
                        setAnimation("exchange_code_anim/exchange_code_anim_2.json")
                        repeatCount = 0
                        playAnimation()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // A repeatCount of 0 plays each animation exactly once.
            repeatCount = 0
            playAnimation()
        }
        // requireArguments throws when no arguments were set; a missing key leaves the bean null,
        // and that null is bound to the layout.
        exchangeCodeBean = requireArguments().getParcelable("exchange_code_suc")
        binding.setAnimationHolder(AnimationHolder())
        binding.setExchangeCode(exchangeCodeBean)

    }

    override fun getThemeStyle(): Int {
        return R.style.DFStyle_trans
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_exchange_code
    }

    override fun processLogic() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback always receives false, whatever caused the dismissal.
        onDismissCallback?.invoke(false)
    }

    var onDismissCallback: DispatchFunction? = null

    inner class AnimationHolder {
        /**
         * The getter returns the enclosing dialog, so layout bindings can reach it through the
         * holder.
         */
        val dialog: ExchangeCodeDialog get() = this@ExchangeCodeDialog
    }
}
