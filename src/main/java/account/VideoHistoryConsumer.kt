package account

import account.viewmodel.AccountViewModel
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives the Me tab's recent watch history (get_view_history, first page) and hands the account
 * view model's data registry whether there is any (the library screen binds it as a Boolean);
 * [type] 0 is the Me tab.
 */
class VideoHistoryConsumer(private val viewModel: AccountViewModel, private val type: Int) :
    Consumer<List<VideoHistoryBean>> {

    override fun accept(list: List<VideoHistoryBean>) {
        viewModel.dataRegistry.value = list.isNotEmpty()
    }
}
