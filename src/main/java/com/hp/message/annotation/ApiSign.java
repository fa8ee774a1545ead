package com.hp.message.annotation;

import com.github.lianjiatech.retrofit.spring.boot.annotation.InterceptMark;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;
import com.hp.message.interceptor.ApiSignInterceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为匹配路径的请求加上应用签名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@InterceptMark
public @interface ApiSign {

    /**
     * 拦截的路径
     */
    String[] include();

    /**
     * 不拦截的路径
     */
    String[] exclude() default {};

    /**
     * 拦截器
     */
    Class<? extends BasePathMatchInterceptor> handler() default ApiSignInterceptor.class;
}
