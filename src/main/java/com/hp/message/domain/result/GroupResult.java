/*
 * One group of a project as getGroupList and getGroupByGroupId decode it; absent fields stay null.
 */
package com.hp.message.domain.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupResult implements Serializable {

    //分组id
    private Integer groupId;
    //项目id
    private Integer projectId;
    //分组名称
    private String groupName;
    //分组排序
    private Integer groupSort;
    //分组描述
    private String groupDesc;
}
