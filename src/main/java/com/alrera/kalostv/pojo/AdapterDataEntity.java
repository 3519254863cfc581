/*
 * Holds one page of list data together with its page index.
 */
package com.alrera.kalostv.pojo;

import java.util.List;

/**
 * @description: Adapter数据实体
 */
public class AdapterDataEntity<T> {
    public int pageIndex;
    public List<? extends T> data;
}
