/*
 * Reads the whole response as text, replaces an empty-string data field with null, then parses the
 * result into the target type with a fresh default Gson.
 */
package com.client.ytkorean.library_base.net.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 继承Converter，处理服务器返回json的特殊情况
 * 把值为空字符串的data替换为null后，再使用gson进行解析
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody response) {

        // 对返回的字符串进行处理
        String str;
        try {
            // 请求成功返回数据
            str = response.string();
            if (!TextUtils.isEmpty(str)){
                // 处理空字符串数据
                str = str.replace("\"data\":\"\"","\"data\":null");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is rethrown so callers see an error.
            throw new RuntimeException(e);
        }

        try {
            return new GsonBuilder().create().fromJson(str, type);
        }
        finally {
            // Closing in finally releases the body even when parsing throws.
            response.close();
        }

    }
}
