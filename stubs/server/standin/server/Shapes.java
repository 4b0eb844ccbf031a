// Stand-in for the company's web API server: reads the app's Retrofit interfaces from the class
// path to learn the data type each path answers with, and fits stored rows to those types.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

class Shapes {
    /** The data type of a path whose return type is a plain ApiResponse. */
    static final Type RAW = Void.class;
    private static final List<String> LIST_FIELD_NAMES = Arrays.asList("list", "rows", "records", "data", "items",
            "itemList", "dataList");
    private static final List<String> TOTAL_FIELD_NAMES = Arrays.asList("total", "totalCount", "count", "totalNum",
            "totalRow");

    private final Map<String, Type> routes = new HashMap<>();
    /** Every data type declared for a path (several methods may declare one path). */
    private final Map<String, List<Type>> declared = new HashMap<>();
    private final Map<Class<?>, List<Field>> fields = new HashMap<>();
    /** Writes whole numbers without a fraction, as the app's server does. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, t, c) ->
                    d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d))
            .create();

    Shapes(ClassLoader loader) {
        try {
            Enumeration<URL> urls = loader.getResources("com/project/buxiaosheng");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File root = new File(url.toURI());
                    scanDir(root, "com.project.buxiaosheng", loader);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().startsWith("com/project/buxiaosheng/") && entry.getName().endsWith(".class")) {
                            scanClass(jar.getInputStream(entry), entry.getName().replace('/', '.'), loader);
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("stand-in: cannot read the app's API interfaces: " + e);
        }
    }

    private void scanDir(File dir, String pkg, ClassLoader loader) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f, pkg + "." + f.getName(), loader);
            } else if (f.getName().endsWith(".class")) {
                scanClass(new java.io.FileInputStream(f), pkg + "." + f.getName(), loader);
            }
        }
    }

    private void scanClass(InputStream in, String fileName, ClassLoader loader) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        if (!new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1).contains("retrofit2/http/")) {
            return;
        }
        Class<?> c;
        try {
            c = Class.forName(fileName.substring(0, fileName.length() - ".class".length()), false, loader);
        } catch (Throwable t) {
            return;
        }
        if (!c.isInterface()) {
            return;
        }
        for (Method m : c.getDeclaredMethods()) {
            try {
                String path = null;
                for (Annotation a : m.getAnnotations()) {
                    String n = a.annotationType().getName();
                    if (n.equals("retrofit2.http.POST") || n.equals("retrofit2.http.GET")) {
                        path = (String) a.annotationType().getMethod("value").invoke(a);
                    }
                }
                Type t = path == null ? null : dataType(m.getGenericReturnType());
                if (t != null && !routes.containsKey(path)) {
                    routes.put(path, t);
                }
                if (t != null) {
                    declared.computeIfAbsent(path, k -> new ArrayList<>()).add(t);
                }
            } catch (Throwable ignored) {
                // a method whose types are not on the class path is answered by name only
            }
        }
    }

    private static Type dataType(Type t) {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            if (raw(p.getRawType()).getSimpleName().equals("ApiResponse")) {
                return p.getActualTypeArguments()[0];
            }
            Type[] args = p.getActualTypeArguments();
            return args.length > 0 ? dataType(args[0]) : null;
        }
        return t instanceof Class && ((Class<?>) t).getSimpleName().equals("ApiResponse") ? RAW : null;
    }

    /** The data type declared for a path, RAW for a plain ApiResponse, null when the path is not known. */
    Type typeOf(String route) {
        return routes.get(route);
    }

    /** The type declared for a path whose row entity (list element or object) has that simple name; else typeOf. */
    Type typeOf(String route, String entity) {
        for (Type t : entity == null ? Collections.<Type>emptyList() : declared.getOrDefault(route, Collections.<Type>emptyList())) {
            if (raw(isList(t) ? element(t) : t).getSimpleName().equals(entity)) {
                return t;
            }
        }
        return typeOf(route);
    }

    Set<String> routes() {
        return routes.keySet();
    }

    /** Field names of the rows a path answers with (the list element or the object). */
    Set<String> rowFields(Type t) {
        Set<String> out = new HashSet<>();
        if (t == null || t == RAW) {
            return out;
        }
        Class<?> c = isList(t) ? raw(element(t)) : raw(t);
        if (isEntity(c)) {
            for (Field f : fieldsOf(c)) {
                out.add(name(f));
            }
            Field list = listField(c);
            if (list != null && isEntity(raw(element(list.getGenericType())))) {
                for (Field f : fieldsOf(raw(element(list.getGenericType())))) {
                    out.add(name(f));
                }
            }
        }
        return out;
    }

    static Class<?> raw(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return raw(((ParameterizedType) t).getRawType());
        }
        if (t instanceof GenericArrayType) {
            return Object[].class;
        }
        if (t instanceof WildcardType) {
            return raw(((WildcardType) t).getUpperBounds()[0]);
        }
        return Object.class;
    }

    static boolean isList(Type t) {
        Class<?> c = raw(t);
        return Collection.class.isAssignableFrom(c) || c.isArray();
    }

    static Type element(Type t) {
        if (t instanceof ParameterizedType) {
            return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        if (t instanceof GenericArrayType) {
            return ((GenericArrayType) t).getGenericComponentType();
        }
        Class<?> c = raw(t);
        return c.isArray() ? c.getComponentType() : Object.class;
    }

    static boolean isScalar(Type t) {
        Class<?> c = raw(t);
        return c.isPrimitive() || Number.class.isAssignableFrom(c) || c == String.class || c == Boolean.class
                || c == Character.class;
    }

    static boolean isEntity(Class<?> c) {
        return !c.isPrimitive() && !c.isArray() && !c.isInterface() && !c.isEnum() && !c.getName().startsWith("java.")
                && !c.getName().startsWith("javax.") && !c.getName().startsWith("android.") && c != Void.class;
    }

    /** True for an object type that carries a list of rows. */
    boolean isPaged(Type t) {
        return t != null && t != RAW && isEntity(raw(t)) && listField(raw(t)) != null;
    }

    /** The object type filled with a page of rows in its list field and the row count in its total field. */
    Object paged(List<Map<String, Object>> rows, int total, Map<String, Object> totals, Type t) {
        Map<String, Object> m = new LinkedHashMap<>(totals);
        m.put(name(listField(raw(t))), rows);
        for (Field f : fieldsOf(raw(t))) {
            if (TOTAL_FIELD_NAMES.contains(name(f))) {
                m.put(name(f), total);
            }
        }
        return shape(m, t);
    }

    private Field listField(Class<?> c) {
        Field first = null;
        for (Field f : fieldsOf(c)) {
            if (isList(f.getGenericType())) {
                if (LIST_FIELD_NAMES.contains(name(f))) {
                    return f;
                }
                if (first == null) {
                    first = f;
                }
            }
        }
        return first;
    }

    Object shape(Object v, Type t) {
        return shape(v, t, null, 0);
    }

    private Object shape(Object v, Type t, String fieldName, int depth) {
        if (t == null || t == RAW) {
            return v;
        }
        Class<?> c = raw(t);
        if (c == String.class) {
            if (v == null) {
                return null;
            }
            if (v instanceof Number && fieldName != null && (fieldName.endsWith("Time") || fieldName.endsWith("Date"))) {
                String pattern = fieldName.endsWith("Time") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(((Number) v).longValue()));
            }
            return v instanceof Map || v instanceof List ? GSON.toJson(v) : Store.text(v);
        }
        if (c == boolean.class || c == Boolean.class) {
            String s = Store.text(v);
            return v == null && c == Boolean.class ? null : s.equals("true") || s.equals("1");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            String s = v instanceof String ? ((String) v).trim() : Store.text(v);
            boolean whole = c == int.class || c == long.class || c == short.class || c == byte.class
                    || c == Integer.class || c == Long.class || c == Short.class || c == Byte.class;
            if (!Store.isNumber(s)) {
                return c.isPrimitive() ? (whole ? (Object) 0L : (Object) 0.0) : null;
            }
            double d = Double.parseDouble(s);
            return whole ? (Object) (long) d : (Object) d;
        }
        if (isList(t)) {
            List<Object> out = new ArrayList<>();
            if (v instanceof String && !((String) v).trim().startsWith("[") && raw(element(t)) == String.class) {
                for (String s : ((String) v).split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
                return out;
            }
            for (Object o : asList(v)) {
                out.add(shape(o, element(t), null, depth + 1));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c)) {
            return v instanceof Map ? v : new LinkedHashMap<>();
        }
        if (!isEntity(c) || c == Object.class) {
            return v;
        }
        Map<?, ?> m = asMap(v);
        if (m == null) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field f : fieldsOf(c)) {
            String name = name(f);
            Type ft;
            try {
                ft = f.getGenericType();
            } catch (Throwable e) {
                ft = Object.class;
            }
            Object fv = m.get(name);
            if (fv != null) {
                Object shaped = shape(fv, ft, name, depth + 1);
                if (shaped != null) {
                    out.put(name, shaped);
                }
            } else if (isList(ft)) {
                out.put(name, new ArrayList<>());
            } else if (depth < 3 && isEntity(raw(ft)) && raw(ft) != Object.class) {
                out.put(name, shape(new LinkedHashMap<String, Object>(), ft, name, depth + 1));
            }
        }
        return out;
    }

    private List<?> asList(Object v) {
        if (v instanceof List) {
            return (List<?>) v;
        }
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            try {
                List<?> l = GSON.fromJson((String) v, List.class);
                return l == null ? Collections.emptyList() : l;
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        return Collections.emptyList();
    }

    private Map<?, ?> asMap(Object v) {
        if (v == null) {
            return new LinkedHashMap<>();
        }
        if (v instanceof Map) {
            return (Map<?, ?>) v;
        }
        if (v instanceof String && ((String) v).trim().startsWith("{")) {
            try {
                return GSON.fromJson((String) v, Map.class);
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        return null;
    }

    private List<Field> fieldsOf(Class<?> c) {
        List<Field> out = fields.get(c);
        if (out == null) {
            out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                try {
                    for (Field f : k.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                            out.add(f);
                        }
                    }
                } catch (Throwable ignored) {
                    // fields whose types are missing are left out
                }
            }
            fields.put(c, out);
        }
        return out;
    }

    private static String name(Field f) {
        SerializedName s = f.getAnnotation(SerializedName.class);
        return s != null ? s.value() : f.getName();
    }
}
