// Stand-in for the Aliyun SLS log producer's LogProducerResult.
package com.aliyun.sls.android.producer;

public enum LogProducerResult { LOG_PRODUCER_OK, LOG_PRODUCER_INVALID }
