/*
 * Generic holder that pairs a value with an expiredAt long. Nothing in this class checks the
 * expiry itself.
 */
package com.alrera.kalostv.pojo;

public class SPBean<T> {
    private T value;

    private long expiredAt;

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
