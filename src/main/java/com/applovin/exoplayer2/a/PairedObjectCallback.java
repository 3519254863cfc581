/*
 * Holds two objects and, depending on the interface a caller uses, casts them to the types that
 * callback needs and hands them to a static handler. The pair means something different on each
 * path: a controller and a player for playback updates, a listener target and a value for invoke,
 * debugger data and an SDK for activity creation, and a holder and a key for task continuation.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import androidx.media3.exoplayer.ExoPlayer;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.applovin.impl.mediation.debugger.ui.a.d;
import com.applovin.impl.sdk.n;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.Ii1iI1L1lL_2;
import com.alrera.kalostv.exo.PlayVideoView;

import playback.PlaybackController;

public final class PairedObjectCallback implements p.a, com.applovin.impl.sdk.utils.b.a, Continuation, PlayVideoView.PlaybackListener {

    public final Object first;

    public final Object second;

    public PairedObjectCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPlaybackUpdate(long j2, long j3, long j4, int i2) {
        // The first argument j2 is dropped, and only j3, j4 and i2 are forwarded.
        PlaybackController.handlePlaybackUpdate((PlaybackController) this.first, (ExoPlayer) this.second, j3, j4, i2);
    }

    @Override
    public void invoke(Object obj) {
        e value = (e) this.second;
        b listener = (b) obj;
        a.IILlLlLl((b.a) this.first, value, listener);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        n sdk = (n) this.second;
        d.iII1lliI1LL1((com.applovin.impl.mediation.debugger.b.a.a) this.first, sdk, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public Object then(Task task) {
        Ii1iI1L1lL_2 holder = (Ii1iI1L1lL_2) this.first;
        String key = (String) this.second;
        // Locks the holder during removal so the removal is serialized with any other block
        // synchronized on the same holder.
        synchronized (holder) {
            holder.iII1lliI1LL1.remove(key);
        }
        // Returns the incoming task itself, not its result, as the continuation's value.
        return task;
    }
}
