/*
 * Holds a billing result and a possibly null raw item list in final fields; the constructor stores
 * the list reference without copying it.
 */
package billing.logging;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SkuListPayload {
  @Nullable
  public final ArrayList items;
  public final com.android.billingclient.api.zenmeRel1L1_2 billingResult;

  public SkuListPayload(com.android.billingclient.api.zenmeRel1L1_2 billingResult, @Nullable ArrayList items) {
    this.items = items;
    this.billingResult = billingResult;
  }
}
