/*
 * Combines an activity-result callback and an ad revenue listener with stateless static helpers
 * for maps, spans, strings and integer arithmetic. On an activity result it clears the
 * ad-initialized flag on the application. Each paid ad event goes to the revenue tracker as a
 * banner. The helpers need no instance.
 */
package app.ui.common;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.alrera.kalostv.App;
import com.alrera.kalostv.utils.AppUtils;

import analytics.AdType;

import app.ads.AdRevenueTracker;

import java.util.HashMap;

public final class MixedCallbacks implements ActivityResultCallback, MaxAdRevenueListener {
    public final int type;

    public MixedCallbacks(int i) {
        this.type = i;
    }

    /**
     * If str equals str2, the second put wins, leaving only str2 mapped to i2.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void applyStyleSpan(int i, SpannableStringBuilder spannableStringBuilder, int i2, int i3, int i4) {
        spannableStringBuilder.setSpan(new StyleSpan(i), i2, i3, i4);
    }

    public static int sumWithLength(int i, int i2, String str) {
        return str.length() + i + i2;
    }

    public static int multiplyAdd(int i, int i2, int i3, int i4) {
        return (i * i2) + i3 + i4;
    }

    /**
     * Example: (1, 2, 3, 20) gives 20 - (1 + 2) * 3 = 11.
     */
    public static int computeOffset(int i, int i2, int i3, int i4) {
        return i4 - ((i + i2) * i3);
    }

    /**
     * Integer.hashCode returns its argument, so this is (i + i2) * i3, wrapping on int overflow.
     */
    public static int hashCombine(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Returns everything in sb, including text it held before the call, not just the four appended
     * strings.
     */
    public static String joinStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Application application = AppUtils.getApp();
        if (application instanceof App) {
            ((App) application).setAdInitialized(false);
        }
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd maxAd) {
        AdRevenueTracker.onAdPaid(maxAd, AdType.BANNER, 0, -1);
    }
}
