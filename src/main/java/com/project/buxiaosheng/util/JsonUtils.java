/*
 * Converts between JSON text and Java objects through one shared Gson instance that writes HTML
 * characters literally. fromJsonResult builds a runtime generic type so that ApiResponse's type
 * parameter is filled with the caller's class. parseList decodes an array one element at a time,
 * and parseObject and toJson handle single values. Every method catches and prints failures
 * instead of throwing, so callers must check for null or an empty list.
 */
package com.project.buxiaosheng.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.project.buxiaosheng.Base.ApiResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /**
     * Created once in the static block; disableHtmlEscaping keeps characters such as < and &
     * unescaped in toJson output.
     */
    private static Gson gson;

    static {
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public static ApiResponse fromJsonResult(String json, Class clazz) {
        ApiResponse result = null;
        try{
            // Building ApiResponse<clazz> by hand lets Gson decode the nested data into clazz
            // rather than into generic maps.
            Type type = parameterizedType(ApiResponse.class,clazz);
            result = gson.fromJson(json,type);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Null when parsing throws, because result keeps its initial value.
        return result;
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> datas = new ArrayList<>();
        try {
            // A separate default Gson decodes here; HTML escaping only affects writing, so
            // decoding matches the shared instance.
            Gson gson = new Gson();
            // A top level that is not an array makes getAsJsonArray throw, and the empty list is
            // returned; if an element fails midway, the elements decoded before it stay in the
            // list.
            for (final JsonElement elem : new JsonParser().parse(json)
                    .getAsJsonArray()) {
                datas.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
            // A null result is only logged with a stack trace and is still returned to the caller.
            if (t == null) {
                new Throwable("this object is null").printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object src) {
        String ret = null;
        // Null input logs a stack trace and returns null rather than the text "null" that Gson
        // would write.
        if (null == src) {
            new Throwable("this object is null").printStackTrace();
        } else {
            ret = gson.toJson(src);
        }
        return ret;
    }

    /**
     * A minimal ParameterizedType standing for raw<args...>, with a null owner because raw is
     * treated as a top-level class; for example, (ApiResponse.class, clazz) describes
     * ApiResponse<clazz>.
     */
    static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

}
