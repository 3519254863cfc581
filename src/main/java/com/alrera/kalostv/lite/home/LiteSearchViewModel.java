/*
 * Holds the search screen's state as LiveData and one-shot events. search() checks the keyword,
 * requests the current page of results, publishes them with their page number, saves the keyword
 * to a history list kept as JSON in shared preferences, and sets the load-more status. The history
 * actions and refreshSearchHistory read or clear that same preference key, while keywordEvent
 * carries a chosen or cleared keyword back to observers.
 */
package com.alrera.kalostv.lite.home;

import app.util2.DisplayTextUtils;
import app.util2.Throttle;
import app.util2.SpUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.api.observer.HttpObserver;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.utils.ToastUtils;

import analytics.EventLogger;

import app.web.layout.ActivityUtils;

import analytics3.AnalyticsEvents;

import command.ActionSource;
import command.ActionTrigger;
import command.ItemClickEvent;

import com.alrera.kalostv.pojo.MultiItemEntity;
import com.alrera.kalostv.pojo.SearchBookBean;

import app.loadmore.LoadMoreStatus;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LiteSearchViewModel
 */
public class LiteSearchViewModel extends BaseViewModel {
    /** 空数据布局 */
    public final int emptyLayoutId = R.layout.search_empty_data;
    public final SingleLiveEvent<Boolean> completeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    /** 当前的搜索关键词 */
    public final MutableLiveData<String> keyword = new MutableLiveData<>();
    /** 最近的历史搜索记录 */
    public final MutableLiveData<List<String>> searchHistory = new MutableLiveData<>();
    /** 搜索结果数据 */
    public final MutableLiveData<AdapterDataEntity<MultiItemEntity>> resultData = new MutableLiveData<>();
    /** 加载状态 */
    public final MutableLiveData<LoadMoreStatus> loadState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> keywordEvent = new SingleLiveEvent<>();
    /**
     * Page sent with the next search; starts at 1 and advances by one after each successful page.
     */
    public int pageIndex = 1;
    public String lastKeyword = "";

    // 1. 清除历史
    public final ActionTrigger<Void> clearHistoryAction =
            new ActionTrigger<>((ActionSource) () -> {
                // The in-memory list and the stored key are cleared together, so a later
                // refreshSearchHistory also shows nothing.
                keywordEvent.postValue(null);
                searchHistory.setValue(new ArrayList<>());
                SpUtils.getInstance("").prefs.edit().remove("search_history_key").apply();
            });
    // 2. 搜索历史项操作
    public final ActionTrigger keywordSelectedAction =
            new ActionTrigger(entity -> {
                // Expects a String history entry; any other type throws ClassCastException.
                String name = (String) entity;
                keywordEvent.postValue(name);

            });
    public boolean isSearching = false;
    public long lastRequestTime = 0;
    /**
     * A stored value that parses to null or fails to parse yields a new empty list, so callers may
     * add to the result.
     */
    public static List<String> loadSearchHistory() {
        try {
            String json = SpUtils.getInstance("").getString("search_history_key");
            Type type = new TypeToken<List<String>>() {}.getType();
            List<String> list = new Gson().fromJson(json, type);
            if (list == null) {
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            return  new ArrayList<>();
        }
    }

    /**
     * 搜索按钮点击事件
     */
    public final void search(boolean isRecommend) {
        String text = keyword.getValue();

        // 搜索关键词为空时，弹出提示
        if (DisplayTextUtils.isBlank(text)) {
            ToastUtils.show(ActivityUtils.getAppContext().getString(R.string.search_is_empty), 1);
            return;
        }
        // Only recommended searches log the click event, always with is_recommend set to 0.
        if (isRecommend) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("is_recommend", 0);
            EventLogger.logSearchClick(params);
        }

        // 标记状态
        lastKeyword = text;
        loadingEvent.postValue(true);

        Throttle.throttleCheck(500, "search_video");
        ApiServices.getInstance().searchBook(text, pageIndex, false).subscribe(new HttpObserver<List<SearchBookBean>>(){
            @Override
            public void addDispose(Disposable disposable) {
                addSubscribe(disposable);
            }
            @Override
            public void onRequestSuccess(List<SearchBookBean> homeItems) {
                // The entity takes pageIndex before it is incremented below, so it names the page
                // just loaded: the first search is tagged 1 and leaves pageIndex at 2.
                AdapterDataEntity<MultiItemEntity> dataState = new AdapterDataEntity<>();
                dataState.data = homeItems;
                dataState.pageIndex = pageIndex;
                resultData.setValue(dataState);
                // 保存搜索历史
                String currentKeyword = text;
                if (!DisplayTextUtils.isEmpty(currentKeyword)) {
                    List<String> list = loadSearchHistory();
                    // A stored list longer than ten is cut to its first ten, then an earlier copy
                    // of the keyword is removed and the keyword is put first; with [a, b] stored
                    // and keyword b, [b, a] is saved.
                    int maxRecords = 10; // 最多记录数
                    if (list.size() > maxRecords) {
                        list = list.subList(0, maxRecords);
                    }
                    list.remove(currentKeyword);
                    list.add(0, currentKeyword);
                    String json = new Gson().toJson(list);
                    SpUtils.getInstance("").putString2("search_history_key", json);
                }
                // 刷新历史列表
                refreshSearchHistory();
                pageIndex ++;
                refreshEvent.setValue(true);
                completeEvent.setValue(true);
                // Fewer than ten items marks the end: 7 items sets End, while 10 or more sets
                // Complete so more can load.
                if (homeItems.size() < 10) {
                    loadState.setValue(LoadMoreStatus.End);
                } else {
                    loadState.setValue(LoadMoreStatus.Complete);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Failure leaves pageIndex unchanged, so the next search asks for the same page.
                loadState.setValue(LoadMoreStatus.Fail);
            }
        });

        // Logged as soon as the request is subscribed, without waiting for its result.
        AnalyticsEvents.logSearch(text);

    }

    /**
     * 刷新搜索历史
     */
    public final void refreshSearchHistory() {
        // Reloads from preferences rather than a cached copy, so it reflects the save done in
        // search.
        List<String> list = loadSearchHistory();
        searchHistory.setValue(list);
    }
    public boolean isRequesting = false;

    /**
     * The lambda reads messageState only when it fires, after construction has set that field
     * below.
     */
    public final ActionTrigger<ItemClickEvent> bannerAction = new ActionTrigger(entity -> {
        ItemClickEvent event = (ItemClickEvent) entity;
        this.messageState.postValue(event.getItem());
    });



    public final MutableLiveData<Object> messageState = new MutableLiveData<>();


}
