package com.lorsario.repay.entity;

/**
 * Reply of register. No caller reads a field of it.
 */
public class RegisterResp {
}
