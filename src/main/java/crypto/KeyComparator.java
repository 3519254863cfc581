package crypto;

import java.util.Comparator;

/**
 * 字符串 Key 比较器（按字典序升序）
 */
public final class KeyComparator implements Comparator<Object> {

    /**
     * 比较两个对象（字符串）
     * @param o1 对象1
     * @param o2 对象2
     * @return 比较结果
     */
    @Override
    public int compare(Object o1, Object o2) {
        String key1 = (String) o1;
        String key2 = (String) o2;
        return key1.compareTo(key2);
    }
}
