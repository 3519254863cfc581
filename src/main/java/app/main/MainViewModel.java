/*
 * Holds the shared state of the main container screen. It keeps LiveData values, one-shot
 * SingleLiveEvent streams and plain flags that the container fragment and its observers read and
 * write.
 */
package app.main;

import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.Popup;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

public class MainViewModel extends BaseViewModel {
    /**
     * Starts at 1, the second tab position, and which page that is depends on the direction-based
     * tab order.
     */
    public int initialTab = 1;
    /**
     * Starts at false, so an observer receives a value as soon as it registers, while tabIndexData
     * and booleanData start empty.
     */
    public final MutableLiveData<Boolean> visibilityData = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> tabIndexData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> booleanData = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();
    public final MutableLiveData<VideoHistoryBean> videoHistoryData = new MutableLiveData<>();
    /** The continue-watching entry is the same history value. */
    public final MutableLiveData<VideoHistoryBean> lastHistory = videoHistoryData;

    public boolean countdownEnabled = false;
    /** The lite container's continue-watching bar state, cleared when the bar hides. */
    public boolean overlayShown = false;
    public final SingleLiveEvent<Popup> popupEvent = new SingleLiveEvent<>();

    public boolean pendingLoad = false;
}
