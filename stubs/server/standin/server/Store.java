// Stand-in for the company's web API server: the rows that the app posted, kept per collection
// (the naming, matching and paging rules are listed in StandInServer).
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Store {
    /** The request fields that keep rows to dates by their createTime. */
    private static final List<String> DATE_KEYS = Arrays.asList("startDate", "endDate", "dateType");
    /** Request fields that belong to the signature or the paging, never to a row. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList("token", "sign", "timestamp", "appName",
            "appVersion", "appItem", "registrationId", "deviceName", "pageNo", "pageSize"));
    /** Request fields that the session sends: dropped where they hold the signed-in user's own value. */
    static final Set<String> SESSION = new HashSet<>(Arrays.asList("userId", "companyId", "companyShopId", "businessId"));
    /** Words of an action name that say what to do rather than what to do it to. */
    static final Set<String> ACTION_WORDS = new HashSet<>(Arrays.asList("add", "save", "insert", "create",
            "update", "edit", "modify", "delete", "del", "remove", "list", "page", "detail", "details", "info",
            "get", "query", "search", "count", "go", "more", "by", "id", "orderno", "do", "agree", "refuse", "revoke",
            "submit", "verify", "confirm", "cancel", "apply", "approve"));

    private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    private final Map<String, String> aliases;
    private final Rules rules;
    private long nextId = 1;

    Store(Map<String, String> aliases, Rules rules) {
        this.aliases = aliases;
        this.rules = rules;
    }

    static List<String> words(String name) {
        List<String> out = new ArrayList<>();
        for (String w : name.replace("OrderNo", "Orderno").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    static String folder(String route) {
        int slash = route.lastIndexOf('/');
        return slash < 0 ? "" : route.substring(0, slash);
    }

    static String action(String route) {
        String r = route.endsWith(".do") ? route.substring(0, route.length() - 3) : route;
        return r.substring(r.lastIndexOf('/') + 1);
    }

    static List<String> nounWords(String route) {
        List<String> out = new ArrayList<>();
        for (String w : words(action(route))) {
            if (!ACTION_WORDS.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    String collection(String route) {
        String folder = folder(route).replace("_", "").toLowerCase(Locale.ROOT);
        String noun = String.join("", nounWords(route));
        String name;
        if (noun.isEmpty()) {
            name = folder.isEmpty() ? action(route).toLowerCase(Locale.ROOT) : folder;
        } else if (folder.isEmpty() || folder.endsWith(noun)) {
            name = folder.isEmpty() ? noun : folder;
        } else {
            name = folder + "/" + noun;
        }
        String alias = aliases.get(name);
        return alias != null ? alias : name;
    }

    /** The request fields that may name the row a call is about. */
    static List<String> idKeys(String route) {
        List<String> keys = new ArrayList<>();
        keys.add("id");
        List<String> noun = nounWords(route);
        if (!noun.isEmpty()) {
            keys.add(camel(noun) + "Id");
        }
        if (!folder(route).isEmpty()) {
            keys.add(camel(words(folder(route))) + "Id");
        }
        return keys;
    }

    private static String camel(List<String> words) {
        StringBuilder b = new StringBuilder(words.get(0));
        for (int i = 1; i < words.size(); i++) {
            b.append(Character.toUpperCase(words.get(i).charAt(0))).append(words.get(i).substring(1));
        }
        return b.toString();
    }

    List<Map<String, Object>> rows(String collection) {
        List<Map<String, Object>> rows = collections.get(collection);
        return rows == null ? Collections.<Map<String, Object>>emptyList() : rows;
    }

    /** The rows of a collection, or of the view of that name, oldest first, in the request's dates (params may be null). */
    List<Map<String, Object>> read(String collection, int depth, Map<String, String> params) {
        Map<String, Object> view = rules.views.get(collection);
        return view == null || depth > 10 ? dated(rows(collection), params) : rules.rows(this, collection, view, depth, params);
    }

    /** Stores the seed rows of data/accounts.json ("rows": collection -> rows with their ids). */
    void seed(Map<String, List<Map<String, Object>>> seedRows) {
        for (Map.Entry<String, List<Map<String, Object>>> e : seedRows.entrySet()) {
            for (Map<String, Object> r : e.getValue()) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("id", toLong(r.get("id")));
                if (!collections.containsKey(e.getKey())) {
                    collections.put(e.getKey(), new ArrayList<Map<String, Object>>());
                }
                collections.get(e.getKey()).add(row);
            }
        }
    }

    Map<String, Object> add(String collection, Map<String, Object> fields, boolean numbered) {
        long id = nextId++;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        fields.remove("id");
        Map<String, Object> defaults = rules.defaults.get(collection);
        for (Map.Entry<String, Object> d : defaults == null ? Collections.<String, Object>emptyMap().entrySet() : defaults.entrySet()) {
            if (!text(d.getValue()).startsWith("=")) {
                row.put(d.getKey(), d.getValue());
            }
        }
        row.putAll(fields);
        lineIds(row);
        if (!row.containsKey("createTime")) {
            row.put("createTime", System.currentTimeMillis());
        }
        if (numbered && !row.containsKey("orderNo")) {
            row.put("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%05d", id));
        }
        joinNames(row);
        List<Map<String, Object>> rows = collections.get(collection);
        if (rows == null) {
            rows = new ArrayList<>();
            collections.put(collection, rows);
        }
        rows.add(row);
        return row;
    }

    Map<String, Object> update(Map<String, Object> row, Map<String, Object> fields) {
        fields.remove("id");
        row.putAll(fields);
        lineIds(row);
        row.put("updateTime", System.currentTimeMillis());
        joinNames(row);
        return row;
    }

    /** Gives each object of a posted list field that has no id, or id 0 (the app's mark of a new line), one. */
    @SuppressWarnings("unchecked")
    private void lineIds(Map<String, Object> row) {
        for (Object v : row.values()) {
            if (v instanceof List) {
                for (Object line : (List<Object>) v) {
                    if (line instanceof Map && toLong(((Map<?, ?>) line).get("id")) == 0) {
                        ((Map<String, Object>) line).put("id", (double) nextId++);
                        lineIds((Map<String, Object>) line);
                    }
                }
            }
        }
    }

    void remove(String collection, Map<String, Object> row) {
        rows(collection).remove(row);
    }

    Map<String, Object> latest(String collection) {
        List<Map<String, Object>> rows = rows(collection);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * The newest row named by the request's first id key (matched against that field where the row
     * has it, else against id) or by orderNo; null when none is named or none matches.
     */
    Map<String, Object> byId(List<Map<String, Object>> rows, List<String> idKeys, Map<String, String> params) {
        for (String key : idKeys) {
            String v = params.get(key);
            if (v != null && !v.isEmpty()) {
                Map<String, Object> found = null;
                for (Map<String, Object> row : rows) {
                    if (text(row.containsKey(key) ? row.get(key) : row.get("id")).equals(norm(v))) {
                        found = row;
                    }
                }
                return found;
            }
        }
        String no = params.get("orderNo");
        if (no != null && !no.isEmpty()) {
            return first(rows, "orderNo", no);
        }
        return null;
    }

    static boolean namesRow(List<String> idKeys, Map<String, String> params) {
        for (String key : idKeys) {
            String v = params.get(key);
            if (v != null && !v.isEmpty()) {
                return true;
            }
        }
        String no = params.get("orderNo");
        return no != null && !no.isEmpty();
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> row : rows) {
            if (text(row.get(key)).equals(norm(value))) {
                return row;
            }
        }
        return null;
    }

    /** Rows that match the request's fields, newest first. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, String> params) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, params)) {
                out.add(0, row);
            }
        }
        return out;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> params) {
        int no = toInt(params.get("pageNo"));
        int size = toInt(params.get("pageSize"));
        if (no < 1 || size < 1) {
            return rows;
        }
        int from = Math.min(rows.size(), (no - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    int untreated(String collection) {
        int n = 0;
        for (Map<String, Object> row : rows(collection)) {
            if (!row.containsKey("updateTime")) {
                n++;
            }
        }
        return n;
    }

    private static boolean matches(Map<String, Object> row, Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey();
            String v = e.getValue();
            if (COMMON.contains(key) || v == null || v.isEmpty() || v.equals("-1")) {
                continue;
            }
            if (!row.containsKey(key) && DATE_KEYS.contains(key)) {
                if (!inDates(toLong(row.get("createTime")), key, v)) {
                    return false;
                }
            } else if (key.startsWith("search") || key.equalsIgnoreCase("keyword")) {
                if (!anyContains(row, v)) {
                    return false;
                }
            } else if (row.containsKey(key)) {
                String rv = text(row.get(key));
                if (!rv.equals(norm(v)) && (isNumber(v) || !rv.contains(v)) && !anyOf(rv, v)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when the posted value is a comma-separated list of numbers and the row's value is one of them. */
    private static boolean anyOf(String rv, String v) {
        for (String part : v.contains(",") ? v.split(",") : new String[0]) {
            if (isNumber(part.trim()) && rv.equals(norm(part.trim()))) {
                return true;
            }
        }
        return false;
    }

    /** The rows that lie in the request's startDate/endDate/dateType by createTime (all when params is null). */
    static List<Map<String, Object>> dated(List<Map<String, Object>> rows, Map<String, String> params) {
        if (params == null) {
            return rows;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        outer:
        for (Map<String, Object> row : rows) {
            for (String key : DATE_KEYS) {
                String v = params.get(key);
                if (v != null && !v.isEmpty() && !v.equals("-1") && !row.containsKey(key) && !inDates(toLong(row.get("createTime")), key, v)) {
                    continue outer;
                }
            }
            out.add(row);
        }
        return out;
    }

    /** The day (yyyy-MM-dd) of a time in ms. */
    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    /**
     * True when the time (ms, or yyyyMMdd[HHmmss] digits as the app posts times) lies on or after
     * startDate, on or before endDate, or in dateType's day, month or year (1, 2, 3, or by name:
     * day, month, quarter, year; else any time).
     */
    private static boolean inDates(long time, String key, String v) {
        String digits = String.valueOf(time);
        String t = digits.length() == 8 || digits.length() == 14 ? digits.replaceFirst("(\\d{4})(\\d{2})(\\d{2}).*", "$1-$2-$3") : day(time);
        if (key.equals("dateType")) {
            String now = day(System.currentTimeMillis());
            if (v.equals("quarter")) {
                return t.substring(0, 4).equals(now.substring(0, 4)) && (toInt(t.substring(5, 7)) - 1) / 3 == (toInt(now.substring(5, 7)) - 1) / 3;
            }
            int n = v.equals("1") || v.equals("day") ? 10 : v.equals("2") || v.equals("month") ? 7 : v.equals("3") || v.equals("year") ? 4 : 0;
            return t.substring(0, n).equals(now.substring(0, n));
        }
        String d = v.length() >= 10 ? v.substring(0, 10) : v;
        return key.equals("startDate") ? t.compareTo(d) >= 0 : t.substring(0, Math.min(10, d.length())).compareTo(d) <= 0;
    }

    private static boolean anyContains(Map<String, Object> row, String v) {
        for (Object o : row.values()) {
            if (o instanceof String && ((String) o).contains(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each field xxxId that names a row of collection "xxx" (or of the view of that name), adds
     * xxxName from that row's name.
     */
    void joinNames(Map<String, Object> row) {
        for (Map.Entry<String, Object> e : new ArrayList<>(row.entrySet())) {
            String key = e.getKey();
            if (key.length() <= 2 || !key.endsWith("Id")) {
                continue;
            }
            String prefix = key.substring(0, key.length() - 2);
            String nameKey = prefix + "Name";
            if (row.containsKey(nameKey)) {
                continue;
            }
            Map<String, Object> other = text(e.getValue()).isEmpty() ? null : first(read(collection(prefix), 1, null), "id", text(e.getValue()));
            if (other != null) {
                Object name = other.get("name") != null ? other.get("name")
                        : other.get("realName") != null ? other.get("realName")
                        : other.get("memberName") != null ? other.get("memberName") : other.get(nameKey);
                if (name != null) {
                    row.put(nameKey, name);
                }
            }
        }
    }

    static String text(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o instanceof String ? norm((String) o) : String.valueOf(o);
    }

    static String norm(String s) {
        if (isNumber(s) && s.contains(".")) {
            return text(Double.valueOf(s));
        }
        return s;
    }

    static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }

    static long toLong(Object o) {
        String s = text(o);
        return isNumber(s) ? (long) Double.parseDouble(s) : 0;
    }

    /** A list field's value: the list, or the list that its JSON text holds; else empty. */
    static List<?> list(Object v) {
        if (v instanceof List) {
            return (List<?>) v;
        }
        String t = v == null ? "" : String.valueOf(v).trim();
        if (t.startsWith("[")) {
            try {
                List<?> l = Shapes.GSON.fromJson(t, List.class);
                return l == null ? Collections.emptyList() : l;
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        return Collections.emptyList();
    }

    static int toInt(String s) {
        return isNumber(s) ? (int) Double.parseDouble(s) : 0;
    }
}
