/*
 * Holds only the user's level type, as a string from a reply.
 */
package com.lorsario.repay.entity;

public class UserLevel {

    private String type;

    public String getType() {
        return type;
    }
}
