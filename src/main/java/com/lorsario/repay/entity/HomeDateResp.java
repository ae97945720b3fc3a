package com.lorsario.repay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home-page data, returned without the Response wrapper, so it carries its own success
 * flag. Serializable because it is cached in ACache.
 */
public class HomeDateResp implements Serializable {

    private boolean success;
    private List<ADEntity> adEntities;
    private List<IconEntity> iconEntityList;

    public boolean isSuccess() {
        return success;
    }

    public List<ADEntity> getAdEntities() {
        return adEntities;
    }

    public List<IconEntity> getIconEntityList() {
        return iconEntityList;
    }
}
