/*
 * Removes an ActivityListener from one activity's list in the tracker. If the activity has no
 * list, or the list is empty, nothing changes, and a list emptied by removal stays in the map.
 */
package com.alrera.kalostv.utils;

import android.app.Activity;

import java.util.List;

public final class ListenerRemover implements Runnable {

    public final ActivityTracker owner;
    public final Activity activity;
    public final ActivityListener listener;

    public ListenerRemover(ActivityTracker owner, Activity activity, ActivityListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        List<ActivityListener> listeners = owner.listenersByActivity.get(activity);
        if (null != listeners && !listeners.isEmpty()) {
            listeners.remove(listener);
        }
    }

}
