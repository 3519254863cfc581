// Stand-in for the Aliyun SLS log producer's LogProducerConfig.
package com.aliyun.sls.android.producer;

public class LogProducerConfig {
    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret) throws LogProducerException {}

    public void setPersistent(int persistent) {}
    public void setPersistentFilePath(String path) {}
    public void setPersistentMaxFileCount(int count) {}
    public void setPersistentMaxFileSize(int size) {}
    public void setPersistentMaxLogCount(int count) {}
}
