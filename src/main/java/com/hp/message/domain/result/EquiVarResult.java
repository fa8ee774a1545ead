/*
 * Serializable result describing one device variable: its device number, slave id and name, linked
 * template, slave-variable and device-value ids, name, unit, current, collected and control
 * values, read/write and variable types, and timestamps.
 */
package com.hp.message.domain.result;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class EquiVarResult implements Serializable {

    //设备变量数据id
    private Integer equiVarId;
    // 设备编号
    private String equiSno;
    /*模板id（模板被引用）*/
    private Integer templetId;
    /*从机变量id（从机数据配置）*/
    private Integer slaveVarId;
    /*设备值id（设备值配置）*/
    private Integer equiValueId;
    /*变量名称*/
    private String VarName;
    /*变量单位*/
    private String VarUnit;
    /*变量值*/
    private String varValue;
    /*变量采集值*/
    private String varCollectValue;
    //变量控制值
    private String varControlValue;
    /*从机id*/
    private Integer slaveId;
    /*从机名称*/
    private String slaveName;
    /*变量更新时间*/
    private Date varUpdateTime;
    /*读写类型*/
    private String readWriteType;
    /*变量类型*/
    private String varType;
    /*创建时间*/
    private Date createTime;
    /*更新时间*/
    private Date updateTime;
}
