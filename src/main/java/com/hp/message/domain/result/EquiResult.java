/*
 * One device as the getEquiInfo and getEquiList replies decode it; fields absent from the JSON
 * stay null.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class EquiResult implements Serializable {

    //设备编号
    private String equiSno;
    //设备名称
    private String equiName;
    //项目id
    private Integer projectId;
    //分组id
    private Integer groupId;
    //设备状态
    private Integer equiStatus;
    //禁用状态
    private Boolean enableStatus;
    //数据处理方式
    private String dataHandleType;
}
