package app.locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import androidx.test.core.app.ApplicationProvider;
import app.util2.SpUtils2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The language App.onCreate starts with: a saved one wins; on a fresh install none is returned, so
 * App maps the device locale; after an update English is taken and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguagePrefsTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The store cache is static: drop the one bound to an earlier test's application.
        SpUtils2.instances.clear();
    }

    private SpUtils2 store() {
        return new SpUtils2("spUtils", context);
    }

    @Test
    public void savedLanguageWins() {
        store().putString("local_language", "th");
        assertEquals("th", LanguagePrefs.getSavedLanguage(context));
    }

    @Test
    public void freshInstallLeavesTheChoiceToTheDeviceLocale() {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 1000L;
        assertEquals("", LanguagePrefs.getSavedLanguage(context));
        assertEquals("", store().getString("local_language"));
    }

    @Test
    public void updatedInstallFallsBackToEnglishAndSavesIt() {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 2000L;
        assertEquals("en", LanguagePrefs.getSavedLanguage(context));
        assertEquals("en", store().getString("local_language"));
    }
}
