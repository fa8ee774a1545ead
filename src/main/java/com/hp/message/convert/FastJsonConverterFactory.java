package com.hp.message.convert;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

/**
 * Retrofit 的 FastJson 转换器，由 retrofit-spring-boot-starter 以无参构造创建
 */
public class FastJsonConverterFactory extends Retrofit2ConverterFactory {
}
