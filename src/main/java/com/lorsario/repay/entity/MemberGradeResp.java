/*
 * Holds a member-level response: a current userLevelId, a type, a shareNum and the list of level
 * options. Each option carries an id, name, type and cost, fee and costNum values, all as strings,
 * so any parsing or arithmetic happens in the caller. The outer class and the nested option class
 * both implement Serializable, so the whole tree can go through Java serialization, as long as the
 * List given to setUserLevels is itself serializable, as ArrayList is.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;
import java.util.List;

public class MemberGradeResp implements Serializable {

    private String shareNum;
    private String userLevelId;
    private String type;
    /**
     * Stored by reference: the setter keeps the caller's list as given and the getter returns that
     * same list, so changes made on either side are shared.
     */
    private List<UserLevelsBean> userLevels;

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getUserLevelId() {
        return userLevelId;
    }

    public void setUserLevelId(String userLevelId) {
        this.userLevelId = userLevelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserLevelsBean> getUserLevels() {
        return userLevels;
    }

    public void setUserLevels(List<UserLevelsBean> userLevels) {
        this.userLevels = userLevels;
    }

    public static class UserLevelsBean implements Serializable{
        private String levelId;
        private String levelName;
        private String type;
        private String cost;
        private String fee;
        private String costNum;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCostNum() {
            return costNum;
        }

        public void setCostNum(String costNum) {
            this.costNum = costNum;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
