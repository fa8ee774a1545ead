/*
 * Serializable value holder for one variable's register, sampling, storage and formula settings;
 * Lombok generates its accessors, equals, hashCode and toString.
 */
package com.hp.message.domain.result;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class TemplateVarResult implements Serializable {
    /**
     * Fixed version id, so serialized forms do not depend on a computed id that would change with
     * any field edit.
     */
    private static final long serialVersionUID = 1L;

    private Integer slaveVarId;

    private Integer templetId;

    private Integer slaveId;

    private Integer varNo;

    private String varName;

    private String varUnit;

    private String varParam;

    private String regType;

    private Integer regOffset;

    private String varDataType;

    private String varDecimalDigit;

    private String samplingRate;

    private String samplingCmd;

    private String storageRule;

    private Integer storageRuleValue;

    private String readWriteType;

    private String collectFormula;

    private String controlFormula;

    private Date createTime;

    private Date updateTime;

    private Integer equiVarId;
}
