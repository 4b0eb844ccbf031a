// Stand-in for the company's web API server: the part rules of stubs/server/data/*.json (views
// that work out a read from stored rows, actions that change the rows a call names, the fields a
// new row begins with). The format is described in StandInServer's header.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Rules {
    final Map<String, Map<String, Object>> views = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> actions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> defaults = new LinkedHashMap<>();
    /** Routes whose calls store a new row in the collection named, whatever their words say. */
    final Map<String, String> writes = new LinkedHashMap<>();
    /** Routes whose write or action answers with rows of a view: {"view", "by": {request field: row field}}. */
    final Map<String, Map<String, Object>> answers = new LinkedHashMap<>();
    /** Routes whose missing request fields come from the row another request field names: {"by", "collection", "fields"}. */
    final Map<String, Map<String, Object>> copies = new LinkedHashMap<>();
    /** Routes whose new rows' orderNo starts with the text given. */
    final Map<String, String> prefixes = new LinkedHashMap<>();
    /** More sources of a view that another file defines: {view: [sources]}. */
    final Map<String, List<Object>> sources = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    void add(Map<String, Object> file) {
        for (String part : new String[]{"views", "defaults"}) {
            Map<String, Object> m = (Map<String, Object>) file.get(part);
            if (m != null) {
                for (Map.Entry<String, Object> e : m.entrySet()) {
                    if (part.equals("views")) {
                        views.put(e.getKey(), (Map<String, Object>) e.getValue());
                    } else {
                        defaults.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).putAll((Map<String, Object>) e.getValue());
                    }
                }
            }
        }
        if (file.get("writes") != null) {
            writes.putAll((Map<String, String>) file.get("writes"));
        }
        if (file.get("prefixes") != null) {
            prefixes.putAll((Map<String, String>) file.get("prefixes"));
        }
        if (file.get("answers") != null) {
            answers.putAll((Map<String, Map<String, Object>>) file.get("answers"));
        }
        if (file.get("copies") != null) {
            copies.putAll((Map<String, Map<String, Object>>) file.get("copies"));
        }
        Map<String, Object> more = file.get("sources") == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) file.get("sources");
        for (Map.Entry<String, Object> e : more.entrySet()) {
            sources.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll((List<Object>) e.getValue());
        }
        Map<String, Object> a = (Map<String, Object>) file.get("actions");
        if (a != null) {
            for (Map.Entry<String, Object> e : a.entrySet()) {
                actions.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
            }
        }
    }

    /**
     * The view of a route, else of its collection; null when the stored rows answer. Where one of
     * its "cases" ({"when": request conditions, "view": name}) holds on the request, the view it names.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> view(String route, String collection, Map<String, String> params) {
        Map<String, Object> v = views.get(route);
        v = v != null ? v : views.get(collection);
        for (Object o : v == null || v.get("cases") == null ? Collections.emptyList() : (List<Object>) v.get("cases")) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (matches(null, (Map<String, Object>) c.get("when"), params)) {
                return views.get((String) c.get("view"));
            }
        }
        return v;
    }

    /**
     * The rows of a view, oldest first, worked out from the stored rows (or other views) that lie
     * in the request's dates (params may be null).
     */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> rows(Store store, String key, Map<String, Object> view, int depth, Map<String, String> params) {
        List<String> sums = strings(view.get("sum"));
        List<Map<String, Object>> out = new ArrayList<>();
        Object from = view.get("from");
        List<Object> all = new ArrayList<>(from instanceof List ? (List<Object>) from : from == null ? Collections.emptyList() : Collections.singletonList(from));
        all.addAll(sources.getOrDefault(key, Collections.emptyList()));
        for (Object o : all) {
            Map<String, Object> source = (Map<String, Object>) o;
            String c = (String) source.get("collection");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : c.equals(key) ? store.rows(c) : store.read(c, depth + 1, params)) {
                rows.add(new LinkedHashMap<>(r));
            }
            rows = where(rows, source.get("where"));
            rows = latest(rows, strings(source.get("latest")));
            for (String field : strings(source.get("expand"))) {
                rows = expand(rows, field);
            }
            rows = Store.dated(rows, params);
            set(rows, source.get("set"));
            copy(rows, source.get("as"));
            day(rows, source.get("day"));
            join(store, rows, source.get("join"), depth, params);
            if (Store.toInt(Store.text(source.get("sign"))) < 0) {
                for (Map<String, Object> r : rows) {
                    for (String s : sums) {
                        r.put(s, -number(r.get(s)));
                    }
                }
            }
            out.addAll(rows);
        }
        out = sort(out, view.get("sort"));
        out = where(out, view.get("where"));
        copy(out, view.get("as"));
        balance(out, view.get("balance"));
        age(out, view.get("age"));
        day(out, view.get("day"));
        Map<String, Object> multiply = (Map<String, Object>) view.get("multiply");
        if (multiply != null) {
            for (Map<String, Object> r : out) {
                for (Map.Entry<String, Object> e : multiply.entrySet()) {
                    double p = 1;
                    for (String f : strings(e.getValue())) {
                        p *= number(r.get(f));
                    }
                    r.put(e.getKey(), p);
                }
            }
        }
        Map<String, Object> subtract = (Map<String, Object>) view.get("subtract");
        for (Map<String, Object> r : subtract == null ? Collections.<Map<String, Object>>emptyList() : out) {
            for (Map.Entry<String, Object> e : subtract.entrySet()) {
                List<String> terms = strings(e.getValue());
                double d = number(r.get(terms.get(0)));
                for (String t : terms.subList(1, terms.size())) {
                    d -= number(r.get(t));
                }
                r.put(e.getKey(), d);
            }
        }
        out = view.containsKey("group") ? group(out, strings(view.get("group")), sums, (String) view.get("count"), (Map<String, Object>) view.get("list")) : out;
        out = fill(out, view.get("fill"), sums, (String) view.get("count"));
        for (Map<String, Object> r : out) {
            ratio(r, view.get("ratio"));
        }
        share(out, view.get("share"));
        spans(out, view.get("spans"));
        if (out.isEmpty() && Boolean.TRUE.equals(view.get("one"))) {
            out.add(new LinkedHashMap<String, Object>());
        }
        join(store, out, view.get("join"), depth, params);
        Map<String, Object> nest = (Map<String, Object>) view.get("nest");
        for (Map.Entry<String, Object> e : nest == null ? Collections.<String, Object>emptyMap().entrySet() : nest.entrySet()) {
            Map<String, Object> n = (Map<String, Object>) e.getValue();
            List<Map<String, Object>> children = store.read((String) n.get("collection"), depth + 1, params);
            Map<String, Object> on = n.containsKey("on") ? (Map<String, Object>) n.get("on") : Collections.<String, Object>emptyMap();
            Map<String, Object> not = n.containsKey("not") ? (Map<String, Object>) n.get("not") : Collections.<String, Object>emptyMap();
            for (Map<String, Object> r : out) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> child : children) {
                    boolean same = true;
                    for (Map.Entry<String, Object> o : on.entrySet()) {
                        same &= Store.text(child.get(o.getKey())).equals(Store.text(r.get(String.valueOf(o.getValue()))));
                    }
                    for (Map.Entry<String, Object> o : not.entrySet()) {
                        String v = params == null ? null : params.get(String.valueOf(o.getValue()));
                        same &= v == null || !Store.text(child.get(o.getKey())).equals(Store.norm(v));
                    }
                    if (same) {
                        mine.add(child);
                    }
                }
                r.put(e.getKey(), Boolean.TRUE.equals(n.get("first")) ? (mine.isEmpty() ? null : mine.get(0))
                        : Boolean.TRUE.equals(n.get("last")) ? (mine.isEmpty() ? new LinkedHashMap<String, Object>() : mine.get(mine.size() - 1)) : mine);
            }
        }
        return out;
    }

    /**
     * "day": {"out": "createTime"}: out = that time (ms) as yyyy-MM-dd; {"out": ["createTime", 7]}: its
     * first 7 characters; {"out": ["createTime", "yyyyMMddHHmmss"]}: in that pattern.
     */
    @SuppressWarnings("unchecked")
    private static void day(List<Map<String, Object>> rows, Object days) {
        for (Map.Entry<String, Object> e : days == null ? Collections.<String, Object>emptyMap().entrySet() : ((Map<String, Object>) days).entrySet()) {
            List<String> spec = strings(e.getValue());
            for (Map<String, Object> r : rows) {
                long time = Store.toLong(r.get(spec.get(0)));
                r.put(e.getKey(), spec.size() < 2 ? Store.day(time) : Store.isNumber(spec.get(1)) ? Store.day(time).substring(0, Store.toInt(spec.get(1)))
                        : new SimpleDateFormat(spec.get(1), Locale.ROOT).format(new Date(time)));
            }
        }
    }

    /** "sort": "field": the rows in the order of that number (a time), least first; rows of one value keep their order. */
    private static List<Map<String, Object>> sort(List<Map<String, Object>> rows, Object field) {
        if (field == null) {
            return rows;
        }
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble(r -> number(r.get(String.valueOf(field)))));
        return out;
    }

    /**
     * "balance": {"by": [fields], "x": ["before", "after"]}: in the rows' order, before = the sum of x
     * over the earlier rows that hold the same values of the "by" fields, after = before + x.
     */
    @SuppressWarnings("unchecked")
    private static void balance(List<Map<String, Object>> rows, Object balance) {
        Map<String, Object> spec = balance == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) balance;
        List<String> by = strings(spec.get("by"));
        Map<String, Double> sums = new HashMap<>();
        for (Map<String, Object> r : rows) {
            for (Map.Entry<String, Object> e : spec.entrySet()) {
                if (!e.getKey().equals("by")) {
                    String k = e.getKey() + '\u0002' + key(r, by);
                    double before = sums.containsKey(k) ? sums.get(k) : 0;
                    sums.put(k, before + number(r.get(e.getKey())));
                    r.put(strings(e.getValue()).get(0), before);
                    r.put(strings(e.getValue()).get(1), sums.get(k));
                }
            }
        }
    }

    /** "latest": [fields]: of the rows that hold the same values of those fields, only the newest. */
    private static List<Map<String, Object>> latest(List<Map<String, Object>> rows, List<String> fields) {
        if (fields.isEmpty()) {
            return rows;
        }
        Map<String, Map<String, Object>> newest = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            newest.put(key(r, fields), r);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (newest.get(key(r, fields)) == r) {
                out.add(r);
            }
        }
        return out;
    }

    /** The values of those fields of the row, as one key. */
    private static String key(Map<String, Object> row, List<String> fields) {
        StringBuilder key = new StringBuilder();
        for (String f : fields) {
            key.append(Store.text(row.get(f))).append('\u0001');
        }
        return key.toString();
    }

    /**
     * "age": {"out": "createTime"}: out = the whole days from that time (ms) to now; {"out":
     * ["createTime", 30, 60, ...]}: out = how many of those day counts the age reaches (its band).
     */
    @SuppressWarnings("unchecked")
    private static void age(List<Map<String, Object>> rows, Object age) {
        for (Map.Entry<String, Object> e : age == null ? Collections.<String, Object>emptyMap().entrySet() : ((Map<String, Object>) age).entrySet()) {
            List<String> spec = strings(e.getValue());
            for (Map<String, Object> r : rows) {
                long days = (System.currentTimeMillis() - Store.toLong(r.get(spec.get(0)))) / 86400000L;
                int band = 0;
                for (String edge : spec.subList(1, spec.size())) {
                    band += days >= number(edge) ? 1 : 0;
                }
                r.put(e.getKey(), spec.size() > 1 ? band : days);
            }
        }
    }

    /**
     * "fill": {"field": [values]}: a row for each value, in that order (the grouped row holding it,
     * else a new row with the sums and count at 0), then the rows of other values.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> fill(List<Map<String, Object>> rows, Object fill, List<String> sums, String count) {
        if (fill == null) {
            return rows;
        }
        List<Map<String, Object>> rest = new ArrayList<>(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) fill).entrySet()) {
            for (String value : strings(e.getValue())) {
                Map<String, Object> found = null;
                for (Map<String, Object> r : rest) {
                    found = found == null && Store.text(r.get(e.getKey())).equals(Store.norm(value)) ? r : found;
                }
                if (found == null) {
                    found = new LinkedHashMap<>();
                    found.put(e.getKey(), value);
                    for (String s : sums) {
                        found.put(s, 0.0);
                    }
                    if (count != null) {
                        found.put(count, 0.0);
                    }
                }
                rest.remove(found);
                out.add(found);
            }
        }
        out.addAll(rest);
        return out;
    }

    /**
     * "spans": {"band": [days, ...]}: a row of age band b (as "age" numbers them) gets the dates it
     * spans, startDate and endDate (yyyy-MM-dd; the oldest band has no start), and dateTime "start~end".
     */
    @SuppressWarnings("unchecked")
    private static void spans(List<Map<String, Object>> rows, Object spans) {
        for (Map.Entry<String, Object> e : spans == null ? Collections.<String, Object>emptyMap().entrySet() : ((Map<String, Object>) spans).entrySet()) {
            List<String> edges = new ArrayList<>(Collections.singletonList("0"));
            edges.addAll(strings(e.getValue()));
            for (Map<String, Object> r : rows) {
                int band = (int) number(r.get(e.getKey()));
                String end = Store.day(System.currentTimeMillis() - (long) number(edges.get(band)) * 86400000L);
                String start = band + 1 < edges.size()
                        ? Store.day(System.currentTimeMillis() - ((long) number(edges.get(band + 1)) - 1) * 86400000L) : "";
                r.put("startDate", start);
                r.put("endDate", end);
                r.put("dateTime", start + "~" + end);
            }
        }
    }

    /** "share": {"out": "field"}: out = 100 field / the field's sum over the rows, to two places (0 where that is 0). */
    @SuppressWarnings("unchecked")
    private static void share(List<Map<String, Object>> rows, Object share) {
        for (Map.Entry<String, Object> e : share == null ? Collections.<String, Object>emptyMap().entrySet() : ((Map<String, Object>) share).entrySet()) {
            String field = String.valueOf(e.getValue());
            double sum = 0;
            for (Map<String, Object> r : rows) {
                sum += number(r.get(field));
            }
            for (Map<String, Object> r : rows) {
                r.put(e.getKey(), sum == 0 ? 0 : Math.round(10000 * number(r.get(field)) / sum) / 100.0);
            }
        }
    }

    /** "ratio": {"out": [x, y]}: out = 100 x / y, to two places (0 where y is 0), where the row has x and y. */
    @SuppressWarnings("unchecked")
    private static void ratio(Map<String, Object> row, Object ratio) {
        for (Map.Entry<String, Object> e : ratio == null ? Collections.<String, Object>emptyMap().entrySet() : ((Map<String, Object>) ratio).entrySet()) {
            List<String> xy = strings(e.getValue());
            if (row.containsKey(xy.get(0)) && row.containsKey(xy.get(1))) {
                double y = number(row.get(xy.get(1)));
                row.put(e.getKey(), y == 0 ? 0 : Math.round(10000 * number(row.get(xy.get(0))) / y) / 100.0);
            }
        }
    }

    /**
     * The view's "totals": each field the sum of its source field over the rows (["field", "min"]
     * or "max": its least or greatest value; "a.b": field b of the object in field a), then the
     * view's "ratio" over the totals.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> totals(Map<String, Object> view, List<Map<String, Object>> rows) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> flat = new LinkedHashMap<>();
        Map<String, Object> totals = view == null ? null : (Map<String, Object>) view.get("totals");
        if (totals != null) {
            for (Map.Entry<String, Object> e : totals.entrySet()) {
                List<String> spec = strings(e.getValue());
                Double total = spec.size() > 1 ? null : 0.0;
                for (Map<String, Object> r : rows) {
                    double n = number(r.get(spec.get(0)));
                    total = total == null ? n : spec.size() == 1 ? total + n : spec.get(1).equals("min") ? Math.min(total, n) : Math.max(total, n);
                }
                flat.put(e.getKey(), total == null ? 0.0 : total);
            }
            ratio(flat, view.get("ratio"));
            for (Map.Entry<String, Object> e : flat.entrySet()) {
                String[] path = e.getKey().split("\\.");
                Map<String, Object> at = out;
                for (int i = 0; i < path.length - 1; i++) {
                    if (!(at.get(path[i]) instanceof Map)) {
                        at.put(path[i], new LinkedHashMap<String, Object>());
                    }
                    at = (Map<String, Object>) at.get(path[i]);
                }
                at.put(path[path.length - 1], e.getValue());
            }
        }
        return out;
    }

    /** Rows whose fields equal the values ("!x": not x; a list: any of them; "<n", ">=n"...: each must hold). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Object where) {
        if (where == null) {
            return rows;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (matches(r, (Map<String, Object>) where, null)) {
                out.add(r);
            }
        }
        return out;
    }

    /** True when each condition holds on the row (or, with params, on the request's fields). */
    static boolean matches(Map<String, Object> row, Map<String, Object> conditions, Map<String, String> params) {
        for (Map.Entry<String, Object> e : conditions.entrySet()) {
            String actual = params != null ? Store.text(params.get(e.getKey())) : Store.text(row.get(e.getKey()));
            boolean any = false;
            boolean negated = false;
            List<String> wants = strings(e.getValue());
            boolean plain = wants.isEmpty();
            for (String want : wants) {
                if (want.matches("[<>]=?-?\\d+(\\.\\d+)?")) {
                    if (!compares(number(actual), want)) {
                        return false;
                    }
                    continue;
                }
                plain = true;
                negated = want.startsWith("!");
                if (actual.equals(Store.norm(negated ? want.substring(1) : want))) {
                    any = true;
                }
            }
            if (plain && any == negated) {
                return false;
            }
        }
        return true;
    }

    /** True when the number stands as the comparison ("<n", "<=n", ">n" or ">=n") says. */
    private static boolean compares(double actual, String comparison) {
        boolean equal = comparison.charAt(1) == '=';
        double n = Double.parseDouble(comparison.substring(equal ? 2 : 1));
        return comparison.charAt(0) == '<' ? actual < n || equal && actual == n : actual > n || equal && actual == n;
    }

    /**
     * One row per line of the list field ("a.b": the list b of the object in field a), carrying its
     * parent's fields; a list of plain values (or comma-separated text) gives one row per value,
     * holding it in that field.
     */
    private static List<Map<String, Object>> expand(List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> parent : rows) {
            Object value = parent;
            for (String step : field.split("\\.")) {
                Object at = value instanceof Map ? value : Store.text(value).trim().startsWith("{") ? Shapes.GSON.fromJson(Store.text(value), Map.class) : null;
                value = at == null ? null : ((Map<?, ?>) at).get(step);
            }
            for (Object line : value instanceof List || Store.text(value).trim().startsWith("[") ? Store.list(value) : strings(value)) {
                Map<String, Object> r = new LinkedHashMap<>(parent);
                if (!(line instanceof Map)) {
                    r.put(field, line);
                    out.add(r);
                    continue;
                }
                r.remove(field);
                if (((Map<?, ?>) line).containsKey("id")) {
                    r.put("parentId", parent.get("id"));
                }
                for (Map.Entry<?, ?> e : ((Map<?, ?>) line).entrySet()) {
                    r.put(String.valueOf(e.getKey()), e.getValue());
                }
                out.add(r);
            }
        }
        return out;
    }

    /** A source's "set": fields that each of its rows takes as given (what its rows are, e.g. an order type). */
    @SuppressWarnings("unchecked")
    private static void set(List<Map<String, Object>> rows, Object set) {
        for (Map<String, Object> r : set == null ? Collections.<Map<String, Object>>emptyList() : rows) {
            r.putAll((Map<String, Object>) set);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(List<Map<String, Object>> rows, Object as) {
        if (as == null) {
            return;
        }
        for (Map<String, Object> r : rows) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) as).entrySet()) {
                if (r.containsKey(e.getKey())) {
                    r.put(String.valueOf(e.getValue()), r.get(e.getKey()));
                }
            }
        }
    }

    /**
     * Copies "fields" onto each row from the row of "collection" whose id its field "by" holds
     * ("=name": whose id the request's field name holds), or, given "on" {other field: row field}
     * instead, from the row whose fields equal the row's.
     */
    @SuppressWarnings("unchecked")
    private static void join(Store store, List<Map<String, Object>> rows, Object joins, int depth, Map<String, String> params) {
        for (Object o : joins instanceof List ? (List<Object>) joins : joins == null ? Collections.emptyList() : Collections.singletonList(joins)) {
            Map<String, Object> join = (Map<String, Object>) o;
            List<Map<String, Object>> others = store.read((String) join.get("collection"), depth + 1, null);
            String by = (String) join.get("by");
            Map<String, Object> on = (Map<String, Object>) join.get("on");
            for (Map<String, Object> r : rows) {
                Object id = on != null ? null : by.startsWith("=") ? (params == null ? null : params.get(by.substring(1))) : r.get(by);
                for (Map<String, Object> other : others) {
                    if (on != null ? same(other, on, r) : id != null && Store.text(other.get("id")).equals(Store.text(id))) {
                        for (String f : strings(join.get("fields"))) {
                            r.put(f, other.get(f));
                        }
                    }
                }
            }
        }
    }

    /** True when each field of the other row equals the row's field that "on" pairs it with (none missing). */
    private static boolean same(Map<String, Object> other, Map<String, Object> on, Map<String, Object> row) {
        for (Map.Entry<String, Object> e : on.entrySet()) {
            Object mine = row.get(String.valueOf(e.getValue()));
            if (mine == null || !Store.text(other.get(e.getKey())).equals(Store.text(mine))) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> group(List<Map<String, Object>> rows, List<String> by, List<String> sums, String count,
                                                   Map<String, Object> lists) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            String key = key(r, by);
            Map<String, Object> g = groups.get(key);
            for (Map.Entry<String, Object> l : g == null || lists == null ? Collections.<String, Object>emptyMap().entrySet() : lists.entrySet()) {
                String have = Store.text(g.get(l.getKey()));
                String value = Store.text(r.get(l.getKey()));
                if (!Arrays.asList(have.split(java.util.regex.Pattern.quote(String.valueOf(l.getValue())))).contains(value)) {
                    g.put(l.getKey(), have + l.getValue() + value);
                }
            }
            if (g == null) {
                g = new LinkedHashMap<>(r);
                for (String s : sums) {
                    g.put(s, 0.0);
                }
                if (count != null) {
                    g.put(count, 0.0);
                }
                groups.put(key, g);
            }
            for (String s : sums) {
                g.put(s, number(g.get(s)) + number(r.get(s)));
            }
            if (count != null) {
                g.put(count, number(g.get(count)) + 1);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * "answers": the rows of the view (a route's or a collection's) whose "by" fields equal the
     * request's, newest first; null where the route has no such answer.
     */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> answer(Store store, String route, Map<String, String> params) {
        Map<String, Object> answer = answers.get(route);
        if (answer == null) {
            return null;
        }
        Map<String, String> by = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) answer.get("by")).entrySet()) {
            by.put(String.valueOf(e.getValue()), Store.text(params.get(e.getKey())));
        }
        return Store.filter(store.read((String) answer.get("view"), 0, null), by);
    }

    /**
     * The request's fields as a read of the view matches them: "match" {request field: row field};
     * "any" {request field: value}: that value matches every row.
     */
    @SuppressWarnings("unchecked")
    static Map<String, String> matched(Map<String, Object> view, Map<String, String> params) {
        Map<String, Object> match = view == null ? null : (Map<String, Object>) view.get("match");
        Map<String, Object> any = view == null ? null : (Map<String, Object>) view.get("any");
        Map<String, String> out = new LinkedHashMap<>(params);
        for (Map.Entry<String, Object> e : any == null ? Collections.<String, Object>emptyMap().entrySet() : any.entrySet()) {
            if (Store.text(out.get(e.getKey())).equals(Store.text(e.getValue()))) {
                out.remove(e.getKey());
            }
        }
        for (Map.Entry<String, Object> e : match == null ? Collections.<String, Object>emptyMap().entrySet() : match.entrySet()) {
            out.put(String.valueOf(e.getValue()), out.remove(e.getKey()));
        }
        return out;
    }

    /**
     * "copies": fills the route's missing request fields "fields" from the row of "collection"
     * whose id the request's field "by" holds (e.g. a copy of a role takes its original's buttonIds).
     */
    void copyFields(Store store, String route, Map<String, String> params) {
        Map<String, Object> copy = copies.get(route);
        String id = copy == null ? null : params.get((String) copy.get("by"));
        for (Map<String, Object> r : id == null ? Collections.<Map<String, Object>>emptyList() : store.read((String) copy.get("collection"), 1, null)) {
            if (!Store.text(r.get("id")).equals(Store.norm(id))) {
                continue;
            }
            for (String f : strings(copy.get("fields"))) {
                Object v = r.get(f);
                if (v != null) {
                    params.putIfAbsent(f, v instanceof Map || v instanceof List ? Shapes.GSON.toJson(v) : Store.text(v));
                }
            }
        }
    }

    /** Sets the fields on the rows that an action's request names; false when no action applies. */
    @SuppressWarnings("unchecked")
    boolean act(Store store, String route, Map<String, String> params) {
        List<Map<String, Object>> entries = actions.get(route);
        boolean acted = false;
        for (Map<String, Object> entry : entries == null ? Collections.<Map<String, Object>>emptyList() : entries) {
            Map<String, Object> when = (Map<String, Object>) entry.get("when");
            if (when != null && !matches(null, when, params)) {
                continue;
            }
            acted = true;
            String field = entry.containsKey("field") ? (String) entry.get("field") : "id";
            Map<String, Object> set = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) entry.get("set")).entrySet()) {
                String v = String.valueOf(e.getValue());
                set.put(e.getKey(), v.startsWith("=") ? params.get(v.substring(1)) : e.getValue());
            }
            String by = params.get((String) entry.get("by"));
            for (String named : strings(Store.list(by).isEmpty() ? by : Store.list(by))) {
                for (Map<String, Object> r : store.rows((String) entry.get("collection"))) {
                    if (Store.text(r.get(field)).equals(Store.norm(named))) {
                        store.update(r, new LinkedHashMap<>(set));
                    }
                }
            }
        }
        return acted;
    }

    /** A text, comma-separated text or list as a list of texts. */
    static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<?>) o) {
                out.add(x instanceof Map ? Store.text(((Map<?, ?>) x).get("id")) : Store.text(x));
            }
        } else if (o != null) {
            for (String s : Store.text(o).split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    static double number(Object o) {
        String s = o instanceof String ? ((String) o).trim() : Store.text(o);
        return Store.isNumber(s) ? Double.parseDouble(s) : 0;
    }
}
