// Stand-in for the AppsFlyer SDK's in-app event parameter names.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String PRICE = "af_price";
    public static final String CURRENCY = "af_currency";
    public static final String ORDER_ID = "af_order_id";
    public static final String REVENUE = "af_revenue";
    public static final String CONTENT_ID = "af_content_id";

    private AFInAppEventParameterName() {}
}
