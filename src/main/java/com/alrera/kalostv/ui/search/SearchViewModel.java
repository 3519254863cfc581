/*
 * Holds the search screen's state as LiveData and one-shot events that the fragment observes: the
 * keyword box, saved history, tags, result pages and UI signals. search() uses the typed keyword,
 * or the rotating hint in keywordEvent when the box is blank, then requests a page. On success it
 * publishes the page to searchPageData, moves the keyword to the front of the history stored as
 * JSON in SpUtils, and advances pageIndex. startPolling runs a 5-second timer whose
 * SearchPollConsumer rotates the hint through searchResult. onCleared stops that timer. History
 * and tag taps share one 2-second throttle key.
 */
package com.alrera.kalostv.ui.search;

import analytics.EventLogger;
import analytics.EventRecorder;

import app.loadmore.LoadMoreStatus;
import app.util2.DisplayTextUtils;
import app.util2.SpUtils;
import app.util2.Throttle;
import app.web.layout.ActivityUtils;
import analytics3.AnalyticsEvents;
import app.callbacks.MultiCallback;
import command.ActionSource;
import command.ActionTrigger;
import command.CommandAction;
import command.ItemClickEvent;

import com.alrera.kalostv.pojo.MultiItemEntity;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.google.gson.Gson;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.TagListBean;
import com.alrera.kalostv.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchViewModel extends BaseViewModel {
    /**
     * Sent with each search request and incremented only after a successful response, so a failed
     * request asks for the same page again.
     */
    public int pageIndex = 1;

    public SearchViewModel() {
        super();
        new SingleLiveEvent<>();
        new MutableLiveData<>();
    }
    /**
     * 搜索关键字输入框绑定
     */
    public final androidx.lifecycle.MutableLiveData<String> keywordInput = new androidx.lifecycle.MutableLiveData<>();
    /**
     * 历史记录数据
     */
    public final androidx.lifecycle.MutableLiveData<java.util.List<String>> historyList = new androidx.lifecycle.MutableLiveData<>();
    /**
     * 标签数据
     */
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.alrera.kalostv.pojo.TagListBean>> tagList = new androidx.lifecycle.MutableLiveData<>();
    public boolean isSearching = false;
    /**
     * The list the poller rotates through and that search() reads for the hinted video's id;
     * clearSearchResults posts an empty page here.
     */
    public final androidx.lifecycle.MutableLiveData<com.alrera.kalostv.pojo.AdapterDataEntity<com.alrera.kalostv.pojo.DiscoverBean>> searchResult = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.alrera.kalostv.pojo.DiscoverBean>> discoverList = new androidx.lifecycle.MutableLiveData<>();
    public final com.alrera.kalostv.base.SingleLiveEvent<com.alrera.kalostv.pojo.DiscoverBean> bookClickEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    /**
     * 搜索结果列表数据
     */
    public final androidx.lifecycle.MutableLiveData<com.alrera.kalostv.pojo.AdapterDataEntity<MultiItemEntity>> searchPageData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * 加载更多状态监听
     */
    public final androidx.lifecycle.MutableLiveData<LoadMoreStatus> loadMoreStatus = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set to End when a page has fewer than 10 items, Complete when it has 10 or more, and Fail on
     * a request error.
     */
    public final androidx.lifecycle.MutableLiveData<LoadMoreStatus> refreshState = new androidx.lifecycle.MutableLiveData<>();
    /**
     * 搜索完成事件监听
     */
    public final com.alrera.kalostv.base.SingleLiveEvent<Boolean> searchDoneEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    public final com.alrera.kalostv.base.SingleLiveEvent<String> historyClickEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    /**
     * 标签名称事件
     */
    public final com.alrera.kalostv.base.SingleLiveEvent<String> tagNameEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    /**
     * 上次搜索关键词
     */
    public String lastKeyword = "";

    /**
     * 列表空布局
     */
    public final int emptyLayoutId = R.layout.search_empty_data;
    /**
     * Fed by scrollCommand, which posts 1 whatever item event it receives.
     */
    public final com.alrera.kalostv.base.SingleLiveEvent<Integer> scrollEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    public final ActionTrigger<ItemClickEvent> scrollCommand = new ActionTrigger<>(new CommandAction<ItemClickEvent>() {
        @Override
        public final void execute(ItemClickEvent param) {
            scrollEvent.postValue(1);
        }
    });

    /**
     * 加载中事件
     */
    public final com.alrera.kalostv.base.SingleLiveEvent<Boolean> loadingEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();
    //////////////////////////////////////////
    //历史记录相关
    //////////////////////////////////////////

    /**
     * 加载搜索历史记录
     */
    public static List loadSearchHistory() {
        // Missing history text makes Gson return null, and any parse failure is caught, so callers
        // always receive a list. Gson builds an ArrayList, which search() relies on when it
        // reorders the entries.
        try {
            String historyJson = SpUtils.getInstance("").getString("search_history_key");
            Type type = new SearchHistoryTypeToken().getType();
            List list = new Gson().fromJson(historyJson, type);
            if (list == null) {
                return new ArrayList();
            }
            return list;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final ActionTrigger<Void> noParamCommand = new ActionTrigger<>((ActionSource) new MultiCallback(this, 14));

    /**
     * 处理历史记录点击
     */
    public final ActionTrigger<String> historyCommand = new ActionTrigger<>(new CommandAction<String>() {
        @Override
        public final void execute(String keyword) {
            // A true result ends the call. Because tagClickCommand uses the same "tagCommand" key,
            // a history tap within 2 seconds of a tag tap is dropped, and the reverse also
            // applies.
            if (Throttle.throttleCheck(2000, "tagCommand")) {
                return;
            }
            historyClickEvent.postValue(keyword);
        }
    });
    /**
     * 标签点击命令
     */
    public final ActionTrigger<TagListBean> tagClickCommand = new ActionTrigger<>(new CommandAction<TagListBean>() {
        @Override
        public final void execute(TagListBean bean) {
            if (Throttle.throttleCheck(2000, "tagCommand")) {
                return;
            }
            // Logs the tag click with the tag's id and name and a fixed module_recommend_id of 8.
            HashMap hashMap = new HashMap();
            hashMap.put("search_tag_id", bean.getId());
            hashMap.put("search_tag", bean.getName());
            hashMap.put("module_recommend_id", 8);
            EventLogger.logEventWithOptions("click_hot_search_tag", SearchFragment.class, hashMap, null, null);
            // Kept so that a later search(true, ...) can report this tag as the search origin.
            tagId = bean.getId();
            tagNameEvent.postValue(bean.getName());
        }
    });

    public boolean isRecommendSearch = false;
    public Boolean recommendState= false;

    /**
     * isRecommend chooses the analytics origin: the last tapped tag, or 0 and an empty label.
     * fromRecommend adds a search-click event whose is_recommend is 1 when the hint keyword was
     * used and 0 when the keyword was typed.
     */
    public final void search(Boolean isRecommend,boolean fromRecommend) {
        recommendState = isRecommend;
        if(isRecommend){
            KinesisRecorder recorder = EventRecorder.INSTANCE.getRecorder();
            EventRecorder.INSTANCE.setOrigin(tagId,"tag_search_show");
        }else {
            EventRecorder.INSTANCE.setOrigin(0,"");
        }
        String currentKeyword = keywordInput.getValue();
        // A blank box falls back to the polled hint. If that is blank too, a toast is shown and no
        // request is made.
        if (DisplayTextUtils.isBlank(currentKeyword)) {
            currentKeyword = keywordEvent.getValue();
            if (DisplayTextUtils.isBlank(currentKeyword)) {
                ToastUtils.show(ActivityUtils.getAppContext().
                        getString(
                                com.alrera.kalostv.R.string.search_is_empty
                        ));
                return;
            }
            // Marks that the keyword came from the hint rather than from typing.
            isSearchFromHistory = true;
            currentKeyword = keywordEvent.getValue();
            // postValue writes the hint into the box asynchronously, so the box updates after this
            // call returns.
            keywordInput.postValue(currentKeyword);
            if (fromRecommend){
                HashMap hashMap = new HashMap();
                hashMap.put("is_recommend" ,1);
                // Reports the video the poller last showed. This assumes searchResult holds data
                // and that currentPollIndex is within it.
                hashMap.put("video_id" ,searchResult.getValue().data.get(currentPollIndex).getId());
                EventLogger.logSearchClick(hashMap);
            }

        } else {
            if (fromRecommend){
                HashMap hashMap = new HashMap();
                hashMap.put("is_recommend" ,0);
                EventLogger.logSearchClick(hashMap);
            }
        }
        this.lastKeyword = currentKeyword;
        // A final copy is needed because the anonymous observer below captures it.
        final String searchedKeyword = currentKeyword;
        loadingEvent.postValue(true);
        ApiServices.getInstance()
                .searchBook(currentKeyword,
                        pageIndex,
                        false)
                .subscribe(new HttpObserver<List<com.alrera.kalostv.pojo.SearchBookBean>>() {
                    @Override
                    public final void addDispose(Disposable d) {
                        SearchViewModel.this.addSubscribe(d);
                    }

                    @Override
                    public final void onRequestSuccess(List<com.alrera.kalostv.pojo.SearchBookBean> response) {
                        AdapterDataEntity dataEntity = new AdapterDataEntity<>();
                        dataEntity.data = response;
                        dataEntity.pageIndex = pageIndex;
                        searchPageData.setValue(dataEntity);

                        String keyword = searchedKeyword;
                        // Example with 12 saved entries and a new keyword: the list is cut to 10
                        // and the keyword is added in front, so 11 are stored. If the keyword is
                        // already among the first 10, it is removed first, so the result stays at
                        // 10.
                        if (!DisplayTextUtils.isEmpty(keyword)) {
                            // 将本次关键字移到历史记录最前
                            List history = loadSearchHistory();
                            if (history.size() > 10) {
                                history = history.subList(0, 10);
                            }
                            // remove(Object) drops the first matching entry, so a repeated keyword
                            // moves to the front instead of appearing twice.
                            history.remove(keyword);
                            history.add(0, keyword);
                            SpUtils.getInstance("").putString2("search_history_key", new Gson().toJson(history));
                        }
                        // Reads the history back from storage so historyList shows exactly what
                        // was saved.
                        List<String> itemList = loadSearchHistory();
                        historyList.setValue(itemList);
                        pageIndex++;
                        searchDoneEvent.setValue(true);

                        // A short page marks the end: 7 items give End, while 10 give Complete and
                        // allow another load.
                        if (response.size() < 10) {
                            refreshState.setValue(LoadMoreStatus.End);
                        } else {
                            refreshState.setValue(LoadMoreStatus.Complete);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first, and then the list is told the load failed.
                        refreshState.setValue(LoadMoreStatus.Fail);
                    }
                });
        // Runs right after subscribing, so every request is logged whatever its outcome.
        AnalyticsEvents.logSearch(
                currentKeyword
        );
    }

    /**
     * Posts an empty page 1 to searchResult. After that, the poller's lookup fails inside its
     * catch and posts no hint. setValue on loadMoreStatus means this must be called on the main
     * thread.
     */
    public static void clearSearchResults(SearchViewModel viewModel) {
        AdapterDataEntity dataEntity = new AdapterDataEntity<>();
        List itemList = new ArrayList<>();
        dataEntity.data = itemList;
        dataEntity.pageIndex = 1;
        viewModel.searchResult.postValue(dataEntity);
        viewModel.loadMoreStatus.setValue(LoadMoreStatus.End);
    }

    public Disposable timerDisposable;

    public final void startPolling() {
        // 每 5 秒轮询一次
        if (timerDisposable == null) {
            // Emits 0, 1, 2, … starting immediately and then every 5 seconds, delivered on the
            // main thread. The null check keeps a second call from starting another timer.
            timerDisposable = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchPollConsumer(this));
        }
    }

    public long lastPollTime = 0;

    public final SingleLiveEvent<Boolean> hideKeyboardEvent = new SingleLiveEvent<>();
    public final androidx.lifecycle.MutableLiveData<Object> scrollPositionData = new androidx.lifecycle.MutableLiveData<>();
    public boolean isLoadingMore = false;

    public final ActionTrigger<ItemClickEvent> refreshCommand =
            new ActionTrigger<>(new CommandAction<ItemClickEvent>() {
                @Override
                public final void execute(ItemClickEvent itemClickEvent) {
                    // Forwards the clicked item to scrollPositionData for the screen to scroll to.
                    scrollPositionData.postValue(itemClickEvent.getItem());

                }
            });

    /////////////////// 轮询相关 /////////////////
    public int dataSize = 0;
    public int previousIndex = -1;
    /**
     * 当前轮询到的索引
     */
    public int currentPollIndex = -1;
    /**
     * The rotating hint keyword; search() uses it when the box is blank.
     */
    public final com.alrera.kalostv.base.SingleLiveEvent<String> keywordEvent = new com.alrera.kalostv.base.SingleLiveEvent<>();

    /**
     * Added to the tick count to choose the polled index; onCleared copies currentPollIndex into
     * it.
     */
    public int lastPollIndex = 0;

    /**
     * 标签 ID
     */
    public int tagId;

    @Override
    public final void onCleared() {
        // Acts only while a timer is live. It disposes the timer, nulls the field so startPolling
        // could create a new one, records the last index and clears the polling flag.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
            lastPollIndex = currentPollIndex;
            isPollingActive = false;
        }
        super.onCleared();
    }

    public boolean isPollingActive = false;
    public boolean isSearchFromHistory = false;
    /** Video id the search page was opened for; -1 when none. */
    public int pendingIndex = -1;
    public boolean hasReportedInput = false;
    public boolean skipNextSearch = false;
    public boolean isRequestingTags = false;
    public final androidx.lifecycle.MutableLiveData<Boolean> isModuleLoading = new androidx.lifecycle.MutableLiveData<>();
    public int recommendId = 0;
    /** The search box's text (keywordInput) and the list's load state (loadMoreStatus) under the names the screen reads. */
    public final androidx.lifecycle.MutableLiveData<String> currentKeyword = keywordInput;
    public final androidx.lifecycle.MutableLiveData<LoadMoreStatus> loadState = loadMoreStatus;

    /**
     * Same result as loadSearchHistory.
     */
    public static List getHistoryList() {
        return loadSearchHistory();
    }

}
