/*
 * Connects Gson to Retrofit. create() supplies the Gson instance. responseBodyConverter passes
 * bodies to GsonResponseBodyConverter, which rewrites an empty-string data field before parsing.
 * requestBodyConverter serializes parameters through GsonRequestBodyConverter, using an adapter
 * resolved per type.
 */
package com.client.ytkorean.library_base.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 基于gson的自定义处理
 */
public class GsonConverterFactory extends Converter.Factory {
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
    private final Gson gson;

    public static GsonConverterFactory create() {
        return create(new Gson());
    }
    public static GsonConverterFactory create(Gson gson) {
        // Rejecting null here lets both converters assume a non-null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit builds the converter, not on every request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


}
