/*
 * Holds message-connection settings bound from keys under the hpiot.sdk.msg prefix; Lombok
 * generates the accessors, and each field keeps its initial value unless configuration overrides
 * it.
 */
package com.hp.message.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = MsgProperty.DEFAULT_PREFIX)
@Data
public class MsgProperty {
    /**
     * 默认配置限定符
     */
    public static final String DEFAULT_PREFIX = "hpiot.sdk.msg";

    /**
     * 消息订阅地址
     */
    private String msgHost = "tcp://192.168.0.218:10883";


    /**
     * 设备连接平台超时时间
     */
    private Integer connectTimeout = 30;

    /**
     * 设备存活通讯间隔
     */
    private Integer keepAliveInterval = 60;



}
