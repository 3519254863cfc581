/*
 * Reads the response code field of a billing result inside a try block and prints the stack trace
 * of any exception raised.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ResultChecker {
    public final void checkResult(@NonNull com.android.billingclient.api.BillingResult billingResult) {
        try {
            int responseCode = billingResult.zenmeRel1L1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
