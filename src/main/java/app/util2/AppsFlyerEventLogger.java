/*
 * Sends analytics events through the AppsFlyer SDK, passing the application from AppUtils.getApp()
 * as context. Each method builds a new map, so the keys it adds never land in the caller's map.
 * Any Exception is caught and printed, so a logging failure does not reach the caller.
 * logAdRevenue maps loosely typed ad fields onto AppsFlyer ad-revenue keys before sending a
 * custom_adview event.
 */
package app.util2;

import com.appsflyer.AppsFlyerLib;

import analytics.AdType;

import com.alrera.kalostv.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AppsFlyerEventLogger {
    /**
     * args must be non-null: copying a null map throws, the catch only prints it, and no event is
     * sent.
     */
    public static void logLogin(final HashMap args) {
        try {
            final Map pArgs = new HashMap<>(args);
            AppsFlyerLib.getInstance().logEvent(AppUtils.getApp(), "af_login", pArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTutorialCompletion() {
        try {
            final Map<String, Object> pArgs = new HashMap<>();
            AppsFlyerLib.getInstance().logEvent(AppUtils.getApp(), "af_tutorial_completion", pArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sent map keeps every original key from args and adds the af_ keys on top, overwriting
     * any that share a name.
     */
    public static void logAdRevenue(final HashMap args) {
        try {
            final Map pArgs = new HashMap<>(args);

            // Each field is read with toString, so any value type is accepted and a missing key
            // gives null.
            final var pAdFormat = (args.get("ad_type") == null ? null : args.get("ad_type").toString());

            String pAdUnitId = (args.get("ad_unit_id") == null ? null : args.get("ad_unit_id").toString());

            // A missing or empty ad_unit_id falls back to adv_id.
            if (pAdUnitId == null || pAdUnitId.length() == 0) {
                pAdUnitId = (args.get("adv_id") == null ? null : args.get("adv_id").toString());
            }

            final var pAdUnitType = (args.get("ad_unit_type") == null ? null : args.get("ad_unit_type").toString());

            final var pPlatform = (args.get("ad_source_name") == null ? null : args.get("ad_source_name").toString());

            double pRevenue = 0.0D;

            double pValueMicros = 0.0D;

            // value_micros wins and is scaled down, e.g. 2500000 becomes 2.5; otherwise revenue is
            // used as is, and a value that is not a Number is ignored.
            if (args.get("value_micros") instanceof Number) {
                pValueMicros = ((Number) args.get("value_micros")).doubleValue() / 1000000.0D;
            } else if (args.get("revenue") instanceof Number) {
                pValueMicros = ((Number) args.get("revenue")).doubleValue();
            }

            // Zero or negative amounts leave revenue at 0, which also drops the af_revenue key
            // below.
            if (pValueMicros > 0) pRevenue = pValueMicros;

            String pCurrencyCode = (args.get("currency_code") == null ? null : args.get("currency_code").toString());

            if (pCurrencyCode == null || pCurrencyCode.length() == 0) pCurrencyCode = "USD";

            // Null values are still put, since HashMap accepts them; only the ad id and revenue
            // keys are conditional.
            pArgs.put("af_adrev_ad_type", pAdUnitType);

            if (pAdUnitId != null && pAdUnitId.length() != 0) {
                pArgs.put("af_ad_id", pAdUnitId);
            }

            pArgs.put("af_channel", pAdFormat);

            if (pRevenue > 0) {
                pArgs.put("af_revenue", pRevenue);
            }

            pArgs.put("af_currency", pCurrencyCode);
            pArgs.put("af_adrev_network_name", pPlatform);
            // True only when ad_unit_type, not ad_type, equals the REWARD value of AdType.
            pArgs.put("af_rewarded", Objects.equals(pAdUnitType, AdType.REWARD.getValue()));

            AppsFlyerLib.getInstance().logEvent(AppUtils.getApp(), "custom_adview", pArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
