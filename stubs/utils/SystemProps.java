// Stand-in for the notch-fit library's system-property reader.
package utils;

import java.lang.reflect.Method;

public final class SystemProps {
    private static final SystemProps INSTANCE = new SystemProps();

    public static SystemProps getInstance() {
        return INSTANCE;
    }

    /** The value of a system property, or "" when it is unset or cannot be read. */
    public static String getProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
