package com.hp.message.config;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitScan;
import com.hp.message.interceptor.ApiSignInterceptor;
import com.hp.message.interfaces.IApiService;
import com.hp.message.interfaces.IRetrofitApiService;
import com.hp.message.property.ApiProperty;
import com.hp.message.property.MsgProperty;
import com.hp.message.service.ApiService;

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
}
