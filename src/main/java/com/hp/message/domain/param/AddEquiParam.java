/*
 * Fields for registering one device; ApiServiceTest shows it sent as a JSON body with unset fields
 * omitted.
 */
package com.hp.message.domain.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddEquiParam implements Serializable {

    //设备编号
    private String equiSno;
    //项目id
    private Integer projectId;
    //分组id
    private Integer groupId;
    //设备名称
    private String equiName;
    //设备密码
    private String equiPassword;
}
