package com.lorsario.repay.entity;

/**
 * The server's common reply: success and msg always, data on success, and pager on list
 * replies. suggestAction is an optional hint from the server about what to do next.
 */
public class Response<T> {

    public boolean success;
    public String msg;
    public String suggestAction;
    public T data;
    private Pager pager;

    public T getData() {
        return data;
    }

    public Pager getPager() {
        return pager;
    }

    public static class Pager {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
