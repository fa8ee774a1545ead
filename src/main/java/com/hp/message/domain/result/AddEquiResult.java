/*
 * Device number and name returned for a device that was added.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddEquiResult implements Serializable {

    //设备编号
    private String equiSno;
    //设备名称
    private String equiName;
}
