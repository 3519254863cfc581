/*
 * Adds an ActivityListener to one activity's list in the tracker's listenersByActivity map. The
 * first listener for an activity creates that activity's list. A listener already in the list is
 * skipped, so each listener appears at most once per activity.
 */
package com.alrera.kalostv.utils;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerAdder implements Runnable {

    public final ActivityTracker owner;
    public final Activity activity;
    public final ActivityListener listener;

    public ListenerAdder(ActivityTracker owner, Activity activity, ActivityListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        List<ActivityListener> listeners = owner.listenersByActivity.get(activity);
        if (null == listeners) {
            // Listeners in a copy-on-write list can be iterated while other listeners are added or
            // removed.
            listeners = new CopyOnWriteArrayList<>();
            owner.listenersByActivity.put(activity, listeners);
        } else if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

}
