// Stand-in for the Aliyun SLS log producer's client: there is no log service, so each record is written to the Android log.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {}

    public LogProducerResult addLog(Log log) {
        android.util.Log.d("LogProducerClient", String.valueOf(log.getContent()));
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
