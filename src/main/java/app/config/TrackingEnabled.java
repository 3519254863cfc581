package app.config;

import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerCallback;

/**
 * Send-result callback of the log producer: each batch's result is written to the log.
 */
public final class TrackingEnabled implements LogProducerCallback {
    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        Log.d("LogProducerCallback", "resultCode:" + resultCode + " reqId:" + reqId + " error:" + errorMessage
                + " logBytes:" + logBytes + " compressedBytes:" + compressedBytes);
    }
}
