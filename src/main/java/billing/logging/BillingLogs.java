/*
 * Builds billing log payloads: buildEventPayload sets only an event type on a fresh builder, while
 * buildPurchasePayload fills a response builder from a billing result and request type and nests
 * it in a purchase builder that also carries a provider id. Both methods keep no state. Each one
 * logs any exception through zzb.zzl under the BillingLogger tag and returns null, so callers must
 * handle a null payload.
 */
package billing.logging;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

public final class BillingLogs {
    public static final int DEFAULT_CODE = 0;

    static {
        // Makes sure BillingLogInit is initialized together with this class.
        int initValue = BillingLogInit.VALUE;
    }

    @Nullable
    public static zzge buildEventPayload(int eventType) {
        try {
            zzgd eventBuilder = zzge.zzy();
            eventBuilder.zzm(eventType);
            // The result of zzf() is cast before it is returned, so a ClassCastException here is
            // caught below like any other failure.
            return (zzge) eventBuilder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    @Nullable
    public static zzga buildPurchasePayload(int requestType, int providerId, com.android.billingclient.api.zenmeRel1L1_2 result) {
        // A null result throws NullPointerException inside this try, so it is logged and null is
        // returned rather than thrown to the caller.
        try {
            zzfz purchaseBuilder = zzga.zzy();
            zzgg responseBuilder = zzgk.zzy();
            responseBuilder.zzn(result.zenmeRel1L1);
            responseBuilder.zzm(result.iII1lliI1LL1);
            responseBuilder.zzo(requestType);
            purchaseBuilder.zzl(responseBuilder);
            purchaseBuilder.zzn(providerId);
            return (zzga) purchaseBuilder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
