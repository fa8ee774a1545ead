/*
 * Wires the SDK into a Spring application. It binds the API and message properties, creates
 * Retrofit clients for the interfaces package, and exposes the signing interceptor and the
 * IApiService facade built on the Retrofit client. The MQTT message service is created only when
 * the application supplies an ISdkReceMsgService bean.
 */
package com.hp.message.config;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitScan;
import com.hp.message.interceptor.ApiSignInterceptor;
import com.hp.message.interfaces.IApiService;
import com.hp.message.interfaces.IRetrofitApiService;
import com.hp.message.interfaces.ISdkReceMsgService;
import com.hp.message.property.ApiProperty;
import com.hp.message.property.MsgProperty;
import com.hp.message.service.ApiService;
import com.hp.message.service.MsgService;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * SDK 自动配置
 */
@Configuration
@EnableConfigurationProperties({ApiProperty.class, MsgProperty.class})
@RetrofitScan("com.hp.message.interfaces")
public class MessageAutoConfiguration {

    @Bean
    public ApiSignInterceptor apiSignInterceptor(ApiProperty apiProperty) {
        return new ApiSignInterceptor(apiProperty);
    }

    @Bean
    public IApiService apiService(IRetrofitApiService retrofitApiService) {
        return new ApiService(retrofitApiService);
    }

    // Spring calls start after construction, which connects and subscribes, and calls close at
    // shutdown. Without a receiver bean, no MsgService exists and nothing connects to the broker.
    @Bean(initMethod = "start", destroyMethod = "close")
    @ConditionalOnBean(ISdkReceMsgService.class)
    public MsgService msgService(MsgProperty msgProperty, ISdkReceMsgService sdkReceMsgService) {
        return new MsgService(msgProperty, sdkReceMsgService);
    }
}
