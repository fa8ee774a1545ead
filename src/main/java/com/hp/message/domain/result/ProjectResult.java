/*
 * One project from getAppProjectList, including whether it may be transferred; absent fields stay
 * null.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProjectResult implements Serializable {

    //项目id
    private Integer projectId;
    //项目名称
    private String projectName;
    //项目描述
    private String projectDesc;
    //是否可转让
    private Boolean enableTransfer;
}
