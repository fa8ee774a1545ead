package com.hp.message.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 平台接口统一返回，code 为 200 时成功
 */
@Data
public class ApiResp<T> implements Serializable {

    //返回码
    private Integer code;
    //返回信息
    private String msg;
    //返回数据
    private T data;
}
