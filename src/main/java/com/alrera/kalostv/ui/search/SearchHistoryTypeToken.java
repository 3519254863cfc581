/*
 * Captures the List<String> type so Gson can rebuild the saved search history from JSON.
 */
package com.alrera.kalostv.ui.search;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<String>> {
    public SearchHistoryTypeToken() {
    }
}
