/*
 * Builds the settings page's option list and publishes it through LiveData, together with the
 * current user and the version text. loadOptions picks options by guest status and
 * AppConfig.isFirstLaunch, and queues a background task tagged video_cache_size that gets the list
 * and the page entity. It then publishes the entity with pageIndex 1. The static helpers sum and
 * format the size of the external cache directory.
 */
package app.callbacks;

import app.util2.TaskExecutor;
import app.util2.DisplayTextUtils;
import app.util2.SubscriptionCache;
import app.util2.AppVersionUtils;
import app.web.layout.ActivityUtils;

import analytics2.AppConfig;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.SingleLiveEvent;
import com.alrera.kalostv.pojo.AdapterDataEntity;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class SettingsViewModel extends BaseViewModel {
    public final MutableLiveData<AdapterDataEntity<OptionBean>> optionsLiveData =
            new MutableLiveData<>();
    public final MutableLiveData<User> userLiveData = new MutableLiveData<>();
    public final SingleLiveEvent<String> versionEvent = new SingleLiveEvent<>();

    public final void loadOptions(boolean guest) {
        AdapterDataEntity<OptionBean> pageEntity = new AdapterDataEntity<>();
        User user = UserManager.INSTANCE.getUser();
        // The user is posted asynchronously, whereas the version and options below use setValue.
        // LiveData's setValue must run on the main thread, so loadOptions must be called from it.
        userLiveData.postValue(user);
        ArrayList<OptionBean> optionBeans = new ArrayList<>();

        if (!guest) {
            optionBeans.add(new OptionBean(
                    DisplayTextUtils.getString(R.string.notification_problems),
                    R.string.settings_open_notification, false, true));
        }
        optionBeans.add(new OptionBean(R.string.lable_theme, true, false));
        optionBeans.add(new OptionBean(R.string.about_us_user_agreement, true, false));
        optionBeans.add(new OptionBean(R.string.about_us_privacy_policy, true, false));
        if (AppConfig.isFirstLaunch) {
            optionBeans.add(new OptionBean(R.string.privacy_option, true, false));
        }
        // The task receives the very list and entity objects that the rest of this method still
        // appends to and fills in.
        TaskExecutor.instance.addTask(new RunnableDispatcher(this, optionBeans, pageEntity, 0), "video_cache_size");
        if (!guest) {
            // A non-guest list ends with delete-account. A guest list holds only theme, user
            // agreement, privacy policy and, on first launch, the privacy option.
            optionBeans.add(new OptionBean(R.string.settings_delete_user, true, false));
        }
        versionEvent.setValue(
                String.format(ActivityUtils.getAppContext().getString(R.string.setting_version),
                        AppVersionUtils.getVersionName()));

        pageEntity.data = optionBeans;
        pageEntity.pageIndex = 1;
        optionsLiveData.setValue(pageEntity);
    }

    /**
     * Recursively adds up file lengths below directory; the directories themselves add nothing. A
     * plain file passed in gives 0, because listFiles returns null for it. An exception while
     * walking is printed, and the sum gathered so far is returned.
     */
    public static long getDirectorySize(File directory) {
        long size = 0;
        if (directory.exists()) {
            try {
                File[] children = directory.listFiles();
                if (children != null) {
                    for (File child : children) {
                        size += child.isDirectory() ?
                                getDirectorySize(child) : child.length();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SubscriptionCache.logDebug("fileNoExists", directory.getAbsolutePath());
        }
        return size;
    }

    /**
     * Returns 0 when there is no external cache directory, when it does not exist, or when any
     * exception occurs.
     */
    public static long getCacheSize(Application context) {
        try {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                return getDirectorySize(cacheDir);
            } else if (cacheDir != null) {
                SubscriptionCache.logDebug("fileNoExists", cacheDir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * unitIndex is the floor of log base 1024. For example, 1536 bytes gives
     * log10(1536)/log10(1024) ≈ 1.06, so the index is 1 and 1536/1024 prints "1.5 KB". 1023 gives
     * index 0 and prints "1023.0 B". Locale.US keeps the decimal separator a dot.
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024));
        return String.format(Locale.US, "%.1f %s",
                bytes / Math.pow(1024, unitIndex),
                units[unitIndex]);
    }
}
