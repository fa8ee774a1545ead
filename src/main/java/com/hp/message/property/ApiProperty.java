/*
 * Holds the settings bound from configuration keys under the hpiot.sdk.api prefix: the API host,
 * which starts at the built-in default, plus the application key and secret, which stay null until
 * configured.
 */
package com.hp.message.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = ApiProperty.DEFAULT_PREFIX)
public class ApiProperty {
    /**
     * 默认配置限定符
     */
    public static final String DEFAULT_PREFIX = "hpiot.sdk.api";

    /**
     * 默认API接口地址
     */
    public static final String API_HOST = "https://sdk-api.example/";

    /**
     * API接口地址
     */
    private String apiHost = API_HOST;

    /**
     * 应用key
     */
    private String appKey;

    /**
     * 应用密钥
     */
    private String appSecret;

    /**
     * Returns the configured host, or API_HOST when no override is bound; the Retrofit client
     * annotation reads the constant directly, not this getter.
     */
    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
