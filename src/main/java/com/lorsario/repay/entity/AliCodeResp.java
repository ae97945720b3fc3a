/*
 * Carries four strings with getters only: the key id, key secret and security token that together
 * form the credential, plus the bucket name.
 */
package com.lorsario.repay.entity;

/**
 * The temporary object-storage key for an upload (user/getAliYunSecret).
 */
public class AliCodeResp {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }
}
