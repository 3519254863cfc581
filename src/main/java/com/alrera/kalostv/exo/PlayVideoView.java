/*
 * Wraps a media3 PlayerView with fixed subtitle styling and a polling progress feed for a player
 * set on the view elsewhere. The constructor reads three layout attributes into fields: bottom
 * offset percent, text size and padding mode. applySubtitleStyle pushes those fields onto the
 * SubtitleView, and runs again whenever the view is attached. startPlayback prepares or resumes
 * the player and starts a 500 ms main-thread poll that hands position, duration and buffering to
 * the ProgressListener; pausePlayback and stopPlayback cancel that poll.
 */
package com.alrera.kalostv.exo;

import app.font.FontLoader;

import app.util2.DimenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.alrera.kalostv.R;

import analytics2.ResourceAttrs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * PlayVideoView
 * 视频播放View
 */
public class PlayVideoView extends PlayerView {
    /**
     * Distance of subtitles from the bottom as a percent of view height, default 15, divided by
     * 100 when applied. Views built without attributes keep 0 here and in subtitleTextSize.
     */
    public float bottomPaddingPercent;
    public float subtitleTextSize;
    /**
     * 1 selects 2dp side padding for subtitles; any other value, including DEFAULT_MODE, selects
     * 50dp.
     */
    public int horizontalPaddingMode;
    public final CaptionStyleCompat subtitleStyle;
    public static final int DEFAULT_MODE = 0;
    /**
     * Handle of the running progress poll, replaced by each startProgressPolling and disposed by
     * cancelProgressPolling.
     */
    public Disposable progressSubscription;

    /**
     * Called on the main thread every 500 ms while polling, with times in the player's
     * milliseconds and buffering as a percent.
     */
    public interface ProgressListener {
        void onProgress(long currentPosition, long duration,
                        long bufferedPosition, int bufferedPercentage);
    }

    public ProgressListener progressListener;


    public PlayVideoView(@NonNull Context context) {
        this(context, null);
    }

    public PlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 字体文件加载(montserrat_medium)
        FontLoader.loadFont(R.font.montserrat_medium, getContext());
        //  defines the style of the caption that is displayed at the bottom of the video
        // 定义视频底部字幕的样式
        this.subtitleStyle = new CaptionStyleCompat(
                0xFF1F1F24,        // 前景色（文字颜色）
                0,                    // 背景色（透明），不显示字幕背景
                0xCCFFFFFF,               // 窗口色（半透明白色）
                0,                     // 边缘类型（无边缘）
                0,                        // 边缘色
                Typeface.DEFAULT           // 字体默认
        );
        // 设置播放视图的控制栏使能状态， 快进 播放/暂停
        setUseController(false);
        // 加载底部字幕高度
        if (attrs != null) {
            // Values are read by position in ResourceAttrs.navigationIds, so indexes 0, 1 and 2
            // must stay bottom percent, text size and padding mode; the fallbacks apply when an
            // attribute is absent.
            TypedArray array = context.obtainStyledAttributes(attrs, ResourceAttrs.navigationIds);
            bottomPaddingPercent = array.getInt(0, 15);
            subtitleTextSize = array.getInt(1, 20);
            horizontalPaddingMode = array.getInt(2, DEFAULT_MODE);
            array.recycle();
        }
        applySubtitleStyle();
    }

    public final void applySubtitleStyle() {
        // 获取字幕控件
        SubtitleView subtitleView = getSubtitleView();
        if (horizontalPaddingMode == 1) {
            // 窄边距模式
            subtitleView.setPadding(DimenUtils.dipToPx(2), 0, DimenUtils.dipToPx(2), 0);
        } else {
            subtitleView.setPadding(DimenUtils.dipToPx(50), 0, DimenUtils.dipToPx(50), 0);
        }
        // 应用样式
        subtitleView.setStyle(subtitleStyle);
        // Size is in scaled pixels, so it follows the user's font scale setting.
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize);
        // 字幕底部间距占比，值越大字幕越靠顶部
        subtitleView.setBottomPaddingFraction(bottomPaddingPercent / 100);
        // Ignoring embedded styles and sizes keeps this style and the fixed size in force even
        // when subtitle tracks carry their own formatting.
        subtitleView.setApplyEmbeddedStyles(false);
        subtitleView.setApplyEmbeddedFontSizes(false);
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        try {
            if (getMediaPlayer() != null) {
                // An idle player has no prepared media, so it is prepared first and playWhenReady
                // starts it once ready; any other state just resumes with play().
                if (getMediaPlayer().getPlaybackState() == Player.STATE_IDLE) {
                    getMediaPlayer().prepare();
                    if (getMediaPlayer() != null) {
                        getMediaPlayer().setPlayWhenReady(true);
                    }
                } else {
                    getMediaPlayer().play();
                }
                // start polling current progress bar.
                startProgressPolling();
                setKeepScreenOn(true);
                requestFocus();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        if (getMediaPlayer() != null) {
            getMediaPlayer().pause();
            cancelProgressPolling();
        }
    }

    /**
     * 定时轮询当前播放进度(IntervalOn=500ms)
     */
    public final void startProgressPolling() {
        // Disposing any earlier poll first keeps at most one interval running, so repeated
        // startPlayback calls do not multiply listener callbacks.
        cancelProgressPolling();
        // The interval ticks at once and then every 500 ms off the main thread; observeOn moves
        // each tick to the main thread before the player is read.
        progressSubscription = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long currentPosition = getCurrentPosition();
                    long duration = getDuration();
                    long bufferedPosition = getMediaPlayer().getBufferedPosition();
                    int bufferedPercentage = getBufferedPercentage();
                    updateProgressBar(currentPosition, duration,
                            bufferedPosition, bufferedPercentage);
                }, error -> {
                });
    }

    /**
     * Ticks are dropped while no listener is set.
     */
    private void updateProgressBar(long currentPosition, long duration,
                                   long bufferedPosition, int bufferedPercentage) {
        if (progressListener != null) {
            progressListener.onProgress(currentPosition, duration, bufferedPosition, bufferedPercentage);
        }
    }

    /**
     * 停止播放
     */
    public final void stopPlayback() {
        if (getMediaPlayer() != null) {
            getMediaPlayer().stop();
            cancelProgressPolling();
        }
    }

    /**
     * Returns 0 when no player is attached.
     */
    public int getBufferedPercentage() {
        if (getMediaPlayer() != null) {
            return getMediaPlayer().getBufferedPercentage();
        }
        return 0;
    }

    public long getCurrentPosition() {
        return getMediaPlayer().getCurrentPosition();
    }

    public long getDuration() {
        return getMediaPlayer().getDuration();
    }

    public Player getMediaPlayer() {
        return getPlayer();
    }

    public final boolean isPlaying() {
        if (getMediaPlayer() != null) {
            return getMediaPlayer().isPlaying();
        }
        return false;
    }

    /**
     * Does nothing when no poll was started or it is already disposed, so it can be called
     * repeatedly.
     */
    public final void cancelProgressPolling() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            Log.d("stopMethodCalls", "disposable");
            progressSubscription.dispose();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies padding, style and size on each attach to a window.
        applySubtitleStyle();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final boolean performClick() {
        // Runs the default click handling and always reports the click as handled.
        super.performClick();
        return true;
    }
}
