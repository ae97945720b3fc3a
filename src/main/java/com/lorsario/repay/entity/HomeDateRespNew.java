package com.lorsario.repay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home-page data, returned without the Response wrapper, so it carries its own success
 * flag. Serializable because it is cached in ACache.
 */
public class HomeDateRespNew implements Serializable {

    private boolean success;
    private String remark;
    private List<ADEntity> adEntities;
    private List<Notice> notices;
    private List<RepayPlanEntity> repayPlanEntities;

    public boolean isSuccess() {
        return success;
    }

    public String getRemark() {
        return remark;
    }

    public List<ADEntity> getAdEntities() {
        return adEntities;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public List<RepayPlanEntity> getRepayPlanEntities() {
        return repayPlanEntities;
    }
}
