package com.hp.message.enums;

/**
 * 设备下线类型
 */
public enum EquiLogoutType {
    //正常下线
    NORMAL,
    //超时下线
    TIMEOUT
}
