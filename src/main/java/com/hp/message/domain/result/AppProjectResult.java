/*
 * One project's id, name and description as a serializable Lombok bean.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppProjectResult implements Serializable {

    //项目id
    private Integer projectId;
    //项目名称
    private String projectName;
    //项目描述
    private String projectDesc;
}
