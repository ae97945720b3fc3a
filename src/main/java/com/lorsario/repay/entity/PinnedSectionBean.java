package com.lorsario.repay.entity;

/**
 * A row of a sectioned record list: a header (type 1) carries only its section key, a record
 * (type 2) carries its data too.
 */
public class PinnedSectionBean<T> {

    private int type;
    private String key;
    private T data;

    public PinnedSectionBean(int type, String key, T data) {
        this.type = type;
        this.key = key;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
