/*
 * Lets Retrofit send and receive org.json JSONObject bodies. The factory answers only for
 * JSONObject and its subclasses and returns null otherwise, so Retrofit moves on to the next
 * registered converter factory. Two shared, stateless converters do the work: one serializes a
 * JSONObject to an application/json body, the other parses a response body back into a JSONObject.
 */
package com.lorvolor.dailyhoroscope.server;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Convert to and from JSON structure.
 */
final class AndroidJsonConverterFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new AndroidJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // Parameterized and wildcard types are not Class instances, so they are never handled
        // here.
        return (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type))
                ? JsonResponseConverter.INSTANCE
                : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type))
                ? JsonRequestConverter.INSTANCE
                : null;
    }

    static final class JsonRequestConverter implements Converter<JSONObject, RequestBody> {
        static final JsonRequestConverter INSTANCE = new JsonRequestConverter();

        @Override
        public RequestBody convert(JSONObject value) {
            // The body text comes from toString(), which yields compact JSON, and MediaType.parse
            // supplies the content type.
            return RequestBody.create(MediaType.parse("application/json"), value.toString());
        }
    }

    static final class JsonResponseConverter implements Converter<ResponseBody, JSONObject> {
        static final JsonResponseConverter INSTANCE = new JsonResponseConverter();

        @Override
        public JSONObject convert(ResponseBody value) throws IOException {
            // The body can only be read once
            String json = value.string();
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                // Malformed JSON surfaces as an IOException carrying the full raw body in its
                // message, so callers see it like any other I/O failure.
                throw new IOException("Failed to parse JSON: " + json, e);
            }
        }
    }
}
