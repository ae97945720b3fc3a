package com.lorsario.repay.entity;

/**
 * Reply of getAliYunSecret. No caller reads a field of it yet.
 */
public class AliCodeResp {
}
