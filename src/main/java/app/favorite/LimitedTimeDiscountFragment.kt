/*
 * Dialog that shows the discounted episode passed as the "bean" argument and counts down on a
 * CountdownViewModel. initViews binds the view model, close handler and bean, starts the timer,
 * then observes toggleEvent with a dispatcher of type 5.
 */
package app.favorite

import app.callback.ResultCallback
import androidx.lifecycle.ViewModelProvider
import app.clickable.BaseDialogFragment
import app.databinding.FragmentLimitedTimeDiscountBindingBase
import app.dialog.UiCallbackDispatcher
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodeFavBean

class LimitedTimeDiscountFragment: BaseDialogFragment<FragmentLimitedTimeDiscountBindingBase>() {
    lateinit var viewModel: CountdownViewModel
    var resultCallback: ResultCallback? =null

    inner class DiscountTimerCallback { @JvmField val fragment: LimitedTimeDiscountFragment = this@LimitedTimeDiscountFragment }

    override fun getLayoutId(): Int {
        return R.layout.fragment_limited_time_discount
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[CountdownViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.setCloseHandler(DiscountTimerCallback())
        var bean= arguments?.getParcelable<EpisodeFavBean>("bean")
        binding.setEpisodeFav(bean)
        // Both fields take times in seconds, or 0 with no bean; the timer runs (end − start) ×
        // 1000 ms, so times 60 s apart give 60,000.
        viewModel.durationMillis = binding.episodeFav?.discountStartTime ?: 0
        viewModel.savedMillis = binding.episodeFav?.discountEndTime ?: 0
        viewModel.countDownTimer?.cancel()
        viewModel.countDownTimer = null
        viewModel.countDownTimer = ModelCountdownTimer(viewModel, (viewModel.savedMillis - viewModel.durationMillis) * 1000, 0).start()

        viewModel.toggleEvent.observe(this,UiCallbackDispatcher(this,5))
    }

}
