/*
 * Picks out the purchases that contain any of the given skus and uses the result to start a
 * subscription change toward targetSkus. Matching purchases are gathered into a list, each
 * purchase at most once. If exactly one matches, its token goes with replacement mode 5 into
 * subscription update parameters, which are attached to flow parameters that also carry oldToken
 * as accountId. The flow is then launched through the data source's billingClient on activity, and
 * a successful launch posts TRUE to billingFlowInProgress. No match returns without launching
 * anything, and more than one match is logged and abandoned.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.alrera.kalostv.utils.billing.BillingDataSource;

import billing.logging.PurchasesResponseListener;
import billing.logging.PurchaseFlowParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final BillingDataSource dataSource;
    public final String[] skus;
    public final ArrayList targetSkus;
    public final String oldToken;
    public final Activity activity;

    public PurchaseQueryListener(BillingDataSource dataSource, String[] skus, ArrayList targetSkus, String oldToken, Activity activity) {
        this.dataSource = dataSource;
        this.skus = skus;
        this.targetSkus = targetSkus;
        this.oldToken = oldToken;
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingDataSource billingDataSource = dataSource;
        Handler handler = BillingDataSource.handler;
        billingDataSource.getClass();
        LinkedList purchasedSkus = new LinkedList();
        // A nonzero response code is logged and leaves purchasedSkus empty, so the method later
        // ends without launching a flow.
        if (billingResult.zenmeRel1L1 != 0) {
            Log.e("TrivialDrive:BillingDataSource", "Problem getting purchases: " + billingResult.iII1lliI1LL1);
        } else if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                String[] skuArray = skus;
                int length = skuArray.length;
                int i = 0;
                // Each purchase is checked against every requested sku and every product id it
                // lists.
                while (i < length) {
                    String sku = skuArray[i];
                    ArrayList productIds = purchase.ILLllIiili();
                    int size = productIds.size();
                    int j = 0;
                    while (j < size) {
                        Object next = productIds.get(j);
                        j++;
                        // The contains check keeps a purchase from being counted twice when it
                        // lists several requested ids, for example ids a and b with skus a and b,
                        // which would otherwise make one subscription look like two and block the
                        // upgrade.
                        if (((String) next).equals(sku) && !purchasedSkus.contains(purchase)) {
                            purchasedSkus.add(purchase);
                        }
                    }
                    i++;
                }
            }
        }
        PurchaseFlowParams.Builder flowParamsBuilder = PurchaseFlowParams.newBuilder();
        flowParamsBuilder.setProductDetailsList(targetSkus);
        flowParamsBuilder.accountId = oldToken;
        int purchaseCount = purchasedSkus.size();
        if (purchaseCount != 0) {
            if (purchaseCount != 1) {
                Log.e("TrivialDrive:BillingDataSource", purchasedSkus.size() + " subscriptions subscribed to. Upgrade not possible.");
                return;
            }
            String purchaseToken = ((Purchase) purchasedSkus.get(0)).IILlLlLL();
            PurchaseFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder = PurchaseFlowParams.SubscriptionUpdateParams.newBuilder();
            updateParamsBuilder.oldPurchaseToken = purchaseToken;
            updateParamsBuilder.replacementMode = 5;
            PurchaseFlowParams.SubscriptionUpdateParams updateParams = updateParamsBuilder.build();
            // The built update parameters are copied field by field into a fresh builder, and the
            // flow builder stores that builder rather than the built object.
            PurchaseFlowParams.SubscriptionUpdateParams.Builder updateParamsCopy = PurchaseFlowParams.SubscriptionUpdateParams.newBuilder();
            updateParamsCopy.oldPurchaseToken = updateParams.oldPurchaseToken;
            updateParamsCopy.replacementMode = updateParams.replacementMode;
            flowParamsBuilder.subscriptionUpdateBuilder = updateParamsCopy;
            PurchaseFlowParams flowParams = flowParamsBuilder.build();
            com.android.billingclient.api.BillingResult launchResult = dataSource.billingClient.launchBillingFlow(activity, flowParams);
            // Only a zero response code marks the flow as in progress; any other code is logged
            // with its message field.
            if (launchResult.zenmeRel1L1 == 0) {
                Boolean inProgress = Boolean.TRUE;
                dataSource.billingFlowInProgress.postValue(inProgress);
            } else {
                Log.e("TrivialDrive:BillingDataSource", "Billing failed: + " + launchResult.iII1lliI1LL1);
            }
        }
    }
}
