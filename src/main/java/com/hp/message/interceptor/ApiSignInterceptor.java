/*
 * Adds authentication headers to each outgoing platform request, then passes the request on down
 * the OkHttp chain.
 */
package com.hp.message.interceptor;

import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;
import com.hp.message.property.ApiProperty;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;
import org.springframework.util.DigestUtils;

/**
 * 请求头加上 appKey、timestamp 和 sign（appKey + timestamp + appSecret 的 MD5）
 */
public class ApiSignInterceptor extends BasePathMatchInterceptor {

    private final ApiProperty apiProperty;

    public ApiSignInterceptor(ApiProperty apiProperty) {
        this.apiProperty = apiProperty;
    }

    @Override
    protected Response doIntercept(Chain chain) throws IOException {
        String appKey = apiProperty.getAppKey();
        // A new millisecond timestamp per request makes the sign differ on every call. For
        // example, with key key1, secret secret1 and timestamp 1000, the hashed text is
        // key11000secret1.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = DigestUtils.md5DigestAsHex(
                (appKey + timestamp + apiProperty.getAppSecret()).getBytes(StandardCharsets.UTF_8));
        // header replaces any existing value of the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("appKey", appKey)
                .header("timestamp", timestamp)
                .header("sign", sign)
                .build();
        return chain.proceed(request);
    }
}
