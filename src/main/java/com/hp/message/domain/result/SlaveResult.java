/*
 * Serializable result for one slave: owning template and product ids, number, name, serial number,
 * address, IP, port and per-read register maximum.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class SlaveResult implements Serializable {

    //从机id
    private Integer slaveId;
    //模板id
    private Integer templetId;
    //产品id
    private Integer productId;
    //从机编号
    private Integer slaveNo;
    //从机名称
    private String slaveName;
    //序列号
    private Integer serialNo;
    //从机地址
    private Integer slaveAddress;
    //从机ip
    private String slaveIp;
    //从机端口
    private Integer slavePort;
    //单次最大读取个数
    private Integer regMaxNum;
   }
