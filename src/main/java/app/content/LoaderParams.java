/*
 * Bundles the inputs a content load needs: a Uri query callback, an observer callback, a content
 * resolver and a list of items, each set once by the constructor.
 */
package app.content;

import android.content.ContentResolver;

import app.source.ObserverCallback;

import java.util.ArrayList;

public final class LoaderParams {
    public final UriQuery query;
    public final ObserverCallback source;
    public final ContentResolver resolver;
    /**
     * Holds the caller's list itself rather than a copy, so later changes by the caller show
     * through here.
     */
    public final ArrayList items;

    public LoaderParams(ArrayList arrayList, UriQuery query, ObserverCallback observerCallback, ContentResolver contentResolver) {
        this.query = query;
        this.source = observerCallback;
        this.resolver = contentResolver;
        this.items = arrayList;
    }
}
