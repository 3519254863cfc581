// Stand-in for the Aliyun SLS log producer's Log: one record's key/value contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) { content.put(key, value); }
    public Map<String, String> getContent() { return content; }
}
