/*
 * Handles a search answer for one of three view models chosen by kind: 0 means
 * LiteSearchViewModel, 1 means SearchViewModel, and any other value means TopupHistoryViewModel.
 * Every callback casts viewModel to the class named by kind, so a mismatched pair throws
 * ClassCastException. Results are published only for kinds 0 and 1, as a page of SearchBookBean
 * items with itemType 11. Failures set Fail for those two kinds and are logged with the keyword
 * for the others.
 */
package com.alrera.kalostv.lite.home

import analytics2.Analytics2
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.MultiItemEntity
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.ui.search.SearchViewModel
import app.history.TopupHistoryViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.loadmore.LoadMoreStatus

class SearchResultObserver(
    val viewModel: BaseViewModel,// 使用 BaseViewModel 作为参数
    val keyword: String,
    val kind: Int,
) : HttpObserver<Any>() {
    override fun addDispose(disposable: Disposable) {
        // Disposal is tied to whichever view model kind selects.
        when (kind) {
            0 -> {
                (viewModel as LiteSearchViewModel).addSubscribe(disposable) // 类型转换
            }
            1 -> {
                (viewModel as SearchViewModel).addSubscribe(disposable) // 类型转换
            }
            else -> {
                (viewModel as TopupHistoryViewModel).addSubscribe(disposable) // 类型转换
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                super.onError(e)
                (viewModel as LiteSearchViewModel).loadState.value = LoadMoreStatus.Fail // 类型转换
            }
            1 -> {
                super.onError(e)
                (viewModel as SearchViewModel).refreshState.value = LoadMoreStatus.Fail // 类型转换
            }
            else -> {
                super.onError(e)
                // This kind has no load state to mark, so the failure is only logged, together
                // with the keyword.
                Analytics2.ProducerHolder.instance.logPurchaseCrash(e, keyword, null)
            }

        }

    }

    override fun onRequestSuccess(t: Any) {
        when (kind) {
            0 -> {
                val list = t as List<SearchBookBean>
                val entity = AdapterDataEntity<MultiItemEntity>()
                entity.data = list
                // After this cast viewModel is smart-cast, so the lines below use
                // LiteSearchViewModel members directly. entity.pageIndex takes the value from
                // before the reset to 1 below, so a pageIndex of 3 stays 3 in the entity.
                entity.pageIndex = (viewModel as LiteSearchViewModel).pageIndex // 类型转换
                for (searchBookBean in list) {
                    searchBookBean.itemType = 11
                }
                // 与上一次的关键词相同时只清空记录，不刷新结果
                if (viewModel.lastKeyword.isNotEmpty() && viewModel.lastKeyword == keyword) {
                    viewModel.lastKeyword = ""
                } else {
                    // Any other answer restarts paging at 1 and publishes the list, then the
                    // refresh event, then Complete.
                    viewModel.pageIndex = 1
                    viewModel.resultData.value = entity
                    viewModel.refreshEvent.value = true
                    viewModel.loadState.value = LoadMoreStatus.Complete
                }
            }
            // Same flow for SearchViewModel with its own LiveData names; kinds other than 0 and 1
            // ignore successful answers.
            1 -> {
                val list = t as List<SearchBookBean>
                val entity = AdapterDataEntity<MultiItemEntity>()
                entity.data = list
                entity.pageIndex = (viewModel as SearchViewModel).pageIndex // 类型转换
                for (searchBookBean in list) {
                    searchBookBean.itemType = 11
                }
                if (viewModel.lastKeyword.isNotEmpty() && viewModel.lastKeyword == keyword) {
                    viewModel.lastKeyword = ""
                } else {
                    viewModel.pageIndex = 1
                    viewModel.searchPageData.value = entity
                    viewModel.searchDoneEvent.value = true
                    viewModel.refreshState.value = LoadMoreStatus.Complete
                }
            }

        }

    }
}
