/*
 * One device work status code paired with its display name.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class StatusResult implements Serializable {

    //工作状态
    private Integer equiStatus;
    //状态名称
    private String statusName;
}
