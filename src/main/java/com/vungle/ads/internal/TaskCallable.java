package com.vungle.ads.internal;

import tasks.InternalTask;

import java.util.concurrent.Callable;

/** Wraps an InternalTask so VungleInternal can run it through an executor. */
public final class TaskCallable implements Callable{

    public TaskCallable(InternalTask task)
    {
        this.task = task;
    }

    @Override
    public final Object call()
    {
        return VungleInternal.runTask((InternalTask) task);
    }

    /**
     * Typed as Object, but final and only ever set to the constructor's InternalTask, so the cast
     * cannot fail.
     */
    public final Object task;
}
