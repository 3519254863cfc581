package com.applovin.exoplayer2;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.j.h;

/**
 * Every method here has an empty body. Each call ignores its arguments, including null listeners
 * and the Nullable values, and returns without any effect.
 */
public final class PlayerEventListenerDefaults {
    public static void onTimelineChanged(an.b listener, ba value, int i) {
    }

    public static void onPlayerErrorChanged(an.b listener, @Nullable ak value) {
    }

    /**
     * The Deprecated methods behave exactly like the others and also do nothing.
     */
    @Deprecated
    public static void onPositionDiscontinuity(an.b listener, int i) {
    }

    public static void onPositionDiscontinuity(an.b listener, an.e first, an.e second, int i) {
    }

    public static void onPlayerError(an.b listener, ak value) {
    }

    public static void ILL1iilli(an.b listener, boolean flag) {
    }

    public static void onMediaMetadataChanged(an.b listener, ac value) {
    }

    public static void onAvailableCommandsChanged(an.b listener, an.a value) {
    }

    public static void onEvents(an.b listener, an source, an.c value) {
    }

    public static void onTracksChanged(an.b listener, com.applovin.exoplayer2.h.ad first, h second) {
    }

    public static void IiL1iILi(an.b listener, boolean flag) {
    }

    public static void IiL1iILl(an.b listener, boolean flag) {
    }

    @Deprecated
    public static void onLoadingChanged(an.b listener, boolean flag) {
    }

    @Deprecated
    public static void onPlayerStateChanged(an.b listener, boolean flag, int i) {
    }

    public static void onMediaItemTransition(an.b listener, @Nullable ab value, int i) {
    }

    public static void onPlaybackParametersChanged(an.b listener, am value) {
    }

    public static void iILiL1iiLL(an.b listener, int i) {
    }

    @Deprecated
    public static void onSeekProcessed(an.b listener) {
    }

    public static void onPlayWhenReadyChanged(an.b listener, boolean flag, int i) {
    }

    public static void iiIlIIIlII1L(an.b listener, int i) {
    }

    public static void zenmeRel1L1(an.b listener, int i) {
    }
}
