/*
 * Serializable holder for a template's id and name plus its project id, with Lombok-generated
 * accessors.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class DataTemplateResult implements Serializable {

    //模板id
    private Integer templetId;
    //模板名字
    private String templetName;
    //项目id
    private Integer projectId;
}
