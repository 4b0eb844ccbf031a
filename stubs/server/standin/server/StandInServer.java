// Stand-in for the company's web API server, which cannot be had. A small HTTP server on
// 127.0.0.1 that answers the app's form-encoded POSTs under /web-api/ in the envelope that
// Base.ApiResponse reads: {"code":200,"message":"...","data":...}. It keeps what the app posts
// and answers from that; nothing is canned. Start it from a test with
// StandInServer.start(0) / port() / stop(), or standalone with main [port] (default 8089).
//
// Rules:
//  1. Paths: /web-api/<retrofit path>, e.g. /web-api/customer/add.do. Fields come from the form
//     body, the query string and multipart text parts. Fields of the signature and paging (token,
//     sign, timestamp, appName, appVersion, registrationId, deviceName, pageNo, pageSize) are never
//     stored or matched; userId, companyId, companyShopId and businessId only where they differ
//     from the signed-in user's own.
//  2. Collection: the action name (last path part, without .do) split into words at capitals
//     and underscores, less the action words (add save insert create update edit modify delete
//     del remove list page detail(s) info get query search count go more by id orderno do agree
//     refuse revoke submit verify confirm cancel apply approve). No words left, or the folder ends with
//     them: the folder ("customer/add.do", "customer/customer_list.do" -> "customer"); else
//     folder/words ("finance/expend_add.do" -> "finance/expend"). data/collections.json maps a
//     collection to another one (e.g. "approval/expend" -> "finance/expend").
//  3. The row a call names: the first posted of "id", "<words>Id", "<folder>Id" (e.g. customerId,
//     incomeId) names the newest row whose field of that name (or, lacking it, whose id) equals
//     it; else orderNo does.
//  4. What a call does, by its action words (delete words anywhere, else the first add, update
//     or read word) and the data type its Retrofit method declares:
//     delete/del/remove -> removes the named row;
//     add/save/insert/create -> stores a new row: the posted fields, a new id (one counter for all
//       collections), createTime (ms), initiatorName (the signed-in user's name) and, where the collection's entity has an orderNo field,
//       orderNo yyyyMMdd+id; a field xxxId naming a row of collection "xxx" also adds xxxName;
//       operator is the signed-in user's name unless posted, and a field xxxId that names no row
//       but holds the signed-in user's id adds xxxName with the user's name (so do the new rows
//       of the other calls below);
//     update/edit/modify -> changes the named row and sets updateTime (no row named: the latest row;
//       a named row that does not exist, or an empty collection: stores a new row);
//     count -> the number of matching rows;
//     a read (a declared data type, or list/page/search/query/get/detail/info/go/index... words):
//       a list type -> the collection's rows, newest first, that match every posted field that the
//         rows have (text fields also match by containment; a comma-separated list of numbers matches
//         any of them; search*/keyword match any text field;
//         "" and -1 match all), paged by pageNo/pageSize;
//       an object type with a list field on a list/page/search/query call -> that object, its list
//         field holding the page and its total/count field the number of matches;
//       another object type -> the named row, else the newest matching row, else an empty object;
//       startDate/endDate and dateType (1 today, 2 this month, 3 this year; a view's "dateTypes"
//         names the periods its screens mean by 1, 2, ...: day, month, quarter, year) keep rows by
//         createTime (ms, or yyyyMMdd[HHmmss] digits);
//       each row answers the name of each row its xxxId fields name, and its own id under the
//       entity's xxxId fields whose xxx ends the collection's name;
//     any other call (agree, refuse, revoke, submit, match, damage, ...) -> changes the named row,
//       or stores a new one.
//     Answers are fitted to the declared type: fields the type lacks are dropped, texts and numbers
//     converted, JSON text parsed for list and object fields (comma-separated text for a list of
//     texts), absent lists given as [], times in ms
//     formatted for text fields named *Time/*Date. A write answers with the row as a read answers
//     it (a list type: the collection's rows; a number: its id; a text: its orderNo or id).
//  5. Sign-in (login.do) checks loginName (or phone) and password (the upper-case MD5 the app
//     sends) against data/accounts.json and answers the account's user with a new token;
//     exUserLogin.do signs in the trial account for any 11-digit phone. Wrong -> code 500
//     "账号或密码错误". check_token.do answers 9000 for an unknown token, a signed-out token or one
//     replaced by a later sign-in of the same account. login_out.do ends the token.
//     member/update_password.do (oldPassword checked when sent) and member/reset_password.do set
//     newPassword for the token's account (reset also by loginName/phone) and pwdResetStaus 1.
//  6. version.do answers no newer version (empty url) unless setLatestVersion was called.
//  7. home/queryCurrentPageRole.do answers the children of the menu row buttonId (0: the modules);
//     home/queryMemberRolePower.do the whole tree; rows from data/menus.json.
//     data_report/index_untreated_count.do counts, per field in menus.json "pending", the rows of
//     the listed collections that no call has changed since they were stored.
//  8. file/imageUpload.do keeps the uploaded file and answers path and url to fetch it by GET.
//  9. Each request is printed to stderr as "METHOD path". The menu rows of data/menus.json are
//     also the collection "menu"; accounts.json's "rows" are seed rows of other collections.
// 10. Every other data/*.json holds a part's rules (Rules):
//     "views" answer a route's or a collection's reads from stored rows (or other views): per
//     source "collection", "where" (a value, "!x" not x, a list any of; "<n", "<=n", ">n", ">=n"
//     compare numbers, each must hold), "latest" ([fields]: of the rows holding the same values of
//     them, only the newest), "expand" (a posted list into one row per line carrying its parent's
//     fields; "a.b": list b of the object in a; plain
//     values or comma text: a row per value), "set" (fields each row of the source takes as given,
//     e.g. the order type its collection stands for), "as" (copy field a to b), "day" (as below),
//     "join" ({"by", "collection",
//     "fields"}: fields of the row that field "by", or "=name" the request's field, names; or, with "on"
//     {other field: row field} instead of "by", of the row whose fields equal the row's) and
//     "sign" -1 (counts negative); then over the union "sort" ("createTime": in that number's order, least
//     first), "where", "as", "balance" ({"by": [fields], "x": ["before", "after"]}: the sum of x over the
//     earlier rows holding the same "by" values, without and with the row's own), "age" ({"out": "createTime"}:
//     whole days since it; {"out": ["createTime", 30, 60]}: how many of those days it reaches, 0-2),
//     "day" ({"out": "createTime"}: its yyyy-MM-dd; ["createTime", 7]: its first 7 characters;
//     ["createTime", "yyyyMMddHHmmss"]: in that pattern), "multiply",
//     "subtract" ({"out": [a, b, ...]}: a less the others), "group" with "sum", "count" and
//     "list" ({"field": "sep"}: the group's distinct values joined by sep),
//     "fill" ({"field": [values]}: a row per value in that order, sums and count 0 where none),
//     "ratio" ({"out": [x, y]}: 100x/y, also over the totals), "share" ({"out": "x"}: 100x/the
//     sum of x over the rows), "spans" ({"band": [days...]}: the startDate, endDate and dateTime of
//     the dates an "age" band spans), "one" (one empty row where there is none, and the first row to any
//     request), "join", "nest" ({"field": {"collection", "on": {child: parent}, "first"}}: the
//     matching rows of another collection; "last": the newest of them, or an empty object; "not"
//     {child field: request field}: leaving out those holding the request's value). Rows
//     keep to the request's dates before grouping.
//     An answer adds "totals" ({"out": "field"} sums, {"out": ["field", "min"]} or "max" its least
//     or greatest value, "a.b" nests), wraps its row "into" a field,
//     fills an object's list field on any read ("page" true; false: never), gives a list of one
//     field's values ("text"), or, where no row matches, an error code ("codeWhenNone"). "match" {request field: row field} matches a request field against another
//     field of the rows; "any" {request field: value}: that value matches every row; "cases"
//     [{"when": request conditions, "view": name}]: the first that holds answers with that view;
//     "type" (a route's view) names the entity to answer with where several
//     Retrofit methods declare the route.
//     "actions" change the rows of a "collection" that a call names ("when", "by", "field", "set",
//     "=name" the request's field) instead of storing one; "writes" {route: collection} make a
//     route store a new row there; "answers" {route: {"view", "by": {request field: row field}}} make
//     a write or action answer with the rows of that view (a route's or a collection's) whose row
//     fields equal the request's fields (newest first); "defaults" start a collection's new rows
//     ("=field": that field of the signed-in user, e.g. the drawer's id; files add to each other's),
//     or fill a route's missing request fields ("writes" rows are numbered); "copies" {route: {"by",
//     "collection", "fields"}} fill a route's missing request fields from the row of that collection
//     whose id the request's field "by" holds; "prefixes" {route: text} start the orderNo of the rows
//     a route stores; "aliases" as collections.json; "sources" {view: [sources]} add sources to a view
//     another file defines (e.g. a part's rows that are stock). Objects in a posted list get ids.
// 11. GET /apph5/<page>?... (the H5 pages; buxiaosheng.h5.url points the app here) answers a plain
//     page naming the page and its parameters.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final String PREFIX = "/web-api/";
    private static final String H5_PREFIX = "/apph5/";
    private static final Set<String> DELETE_WORDS = new HashSet<>(Arrays.asList("delete", "del", "remove"));
    private static final Set<String> ADD_WORDS = new HashSet<>(Arrays.asList("add", "save", "insert", "create"));
    private static final Set<String> UPDATE_WORDS = new HashSet<>(Arrays.asList("update", "edit", "modify"));
    private static final Set<String> LIST_WORDS = new HashSet<>(Arrays.asList("list", "page", "search", "query"));
    private static final Set<String> READ_WORDS = new HashSet<>(Arrays.asList("list", "page", "search", "query",
            "get", "detail", "details", "info", "go", "index", "count"));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Seed seed;
    private final Store store;
    private final Shapes shapes;
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> fileTypes = new ArrayList<>();
    private Map<String, Object> latestVersion;

    private StandInServer(int port) throws IOException {
        seed = new Seed();
        store = new Store(seed.aliases, seed.rules);
        store.seed(seed.rows);
        store.seed(Collections.singletonMap("menu", seed.menus));
        shapes = new Shapes(StandInServer.class.getClassLoader());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes version.do offer this version; a null or empty url offers none again. */
    public synchronized void setLatestVersion(String appVersion, String url, String content, int forces) {
        if (url == null || url.isEmpty()) {
            latestVersion = null;
            return;
        }
        latestVersion = new LinkedHashMap<>();
        latestVersion.put("appName", "buxiaosheng_android");
        latestVersion.put("appVersion", appVersion);
        latestVersion.put("url", url);
        latestVersion.put("content", content);
        latestVersion.put("forces", forces);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.err.println("stand-in server: http://127.0.0.1:" + server.port() + PREFIX);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        System.err.println(method + " " + path);
        String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.replaceFirst("^/+", "");
        try {
            if (method.equals("GET") && route.startsWith("file/")) {
                serveFile(ex, route.substring("file/".length()));
                return;
            }
            if (path.startsWith(H5_PREFIX)) {
                String page = path.substring(H5_PREFIX.length()) + " " + (ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery());
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + page.replace("<", "&lt;")
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object[] upload = null;
            if (type != null && type.startsWith("multipart/")) {
                upload = parseMultipart(body, type, params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> reply;
            synchronized (this) {
                reply = answer(route, params, upload, ex.getRequestHeaders().getFirst("Host"));
            }
            send(ex, 200, "application/json; charset=utf-8", Shapes.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Shapes.GSON.toJson(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String route, Map<String, String> params, Object[] upload, String host) {
        switch (route) {
            case "login.do":
                return login(route, findAccount(params.get("loginName"), params.get("password")), null);
            case "exUserLogin.do":
                return login(route, trialAccount(params.get("phone")), params.get("phone"));
            case "login_out.do": {
                Map<String, Object> acc = tokens.remove(params.get("token"));
                if (acc != null && String.valueOf(params.get("token")).equals(acc.get("token"))) {
                    acc.remove("token");
                }
                return ok("退出成功", null);
            }
            case "check_token.do": {
                Map<String, Object> acc = tokens.get(params.get("token"));
                if (acc == null) {
                    return envelope(9000, "登录已失效，请重新登录", null);
                }
                if (!params.get("token").equals(acc.get("token"))) {
                    return envelope(9000, "您的账号已在其他设备登录", null);
                }
                return ok("成功", null);
            }
            case "member/update_password.do":
            case "member/reset_password.do":
                return changePassword(route, params);
            case "version.do":
                return ok("成功", shapes.shape(latestVersion != null ? latestVersion : noNewVersion(), shapes.typeOf(route)));
            case "home/queryCurrentPageRole.do":
                return ok("成功", shapes.shape(seed.children(Store.toInt(params.get("buttonId"))), shapes.typeOf(route)));
            case "home/queryMemberRolePower.do":
                return ok("成功", shapes.shape(seed.menus, shapes.typeOf(route)));
            case "data_report/index_untreated_count.do": {
                Map<String, Object> counts = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> e : seed.pending.entrySet()) {
                    int n = 0;
                    for (String c : e.getValue()) {
                        n += store.untreated(c);
                    }
                    counts.put(e.getKey(), String.valueOf(n));
                }
                return ok("成功", shapes.shape(counts, shapes.typeOf(route)));
            }
            case "file/imageUpload.do": {
                if (upload == null) {
                    return envelope(500, "没有上传文件", null);
                }
                files.add((byte[]) upload[0]);
                fileTypes.add((String) upload[1]);
                String url = "http://" + host + PREFIX + "file/" + files.size();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("path", url);
                data.put("url", url);
                return ok("上传成功", shapes.shape(data, shapes.typeOf(route)));
            }
            default:
                return generic(route, params);
        }
    }

    private Map<String, Object> generic(String route, Map<String, String> params) {
        Map<String, Object> routeView = seed.rules.views.get(route);
        Type type = shapes.typeOf(route, routeView == null ? null : (String) routeView.get("type"));
        boolean typed = type != null && type != Shapes.RAW;
        String collection = seed.rules.writes.containsKey(route) ? seed.rules.writes.get(route) : store.collection(route);
        List<String> idKeys = Store.idKeys(route);
        List<String> words = seed.rules.writes.containsKey(route) ? Collections.singletonList("add") : Store.words(Store.action(route));
        Map<String, Object> acc = tokens.get(params.get("token"));
        for (String key : Store.SESSION) {
            if (acc != null && Store.text(((Map<?, ?>) acc.get("user")).get(key)).equals(params.get(key))) {
                params.remove(key);
            }
        }
        Map<String, Object> requestDefaults = seed.rules.defaults.get(route);
        for (Map.Entry<String, Object> e : requestDefaults == null ? Collections.<String, Object>emptyMap().entrySet() : requestDefaults.entrySet()) {
            params.putIfAbsent(e.getKey(), Store.text(e.getValue()));
        }
        seed.rules.copyFields(store, route, params);
        if (seed.rules.act(store, route, params)) {
            return ok("操作成功", answered(route, params, type, null));
        }
        Map<String, Object> row = store.byId(store.rows(collection), idKeys, params);
        if (any(words, DELETE_WORDS)) {
            if (row != null) {
                store.remove(collection, row);
            }
            return ok("删除成功", null);
        }
        String verb = null;
        for (String w : words) {
            if (verb == null && (ADD_WORDS.contains(w) || UPDATE_WORDS.contains(w) || READ_WORDS.contains(w))) {
                verb = w;
            }
        }
        if (ADD_WORDS.contains(verb)) {
            Map<String, Object> added = addRow(collection, params);
            if (seed.rules.prefixes.containsKey(route) && !params.containsKey("orderNo") && added.containsKey("orderNo")) {
                added.put("orderNo", seed.rules.prefixes.get(route) + added.get("orderNo"));
            }
            return ok("保存成功", answered(route, params, type, written(type, route, collection, added)));
        }
        if (UPDATE_WORDS.contains(verb)) {
            if (row == null && !Store.namesRow(idKeys, params)) {
                row = store.latest(collection);
            }
            row = row != null ? store.update(row, fields(params)) : store.add(collection, fields(params), numbered(collection));
            return ok("修改成功", written(type, route, collection, row));
        }
        if (!typed && verb == null && !words.contains("count")) {
            row = row != null ? store.update(row, fields(params)) : addRow(collection, params);
            return ok("操作成功", written(type, route, collection, row));
        }
        Map<String, Object> view = seed.rules.view(route, collection, params);
        List<String> periods = Rules.strings(view == null ? null : view.get("dateTypes"));
        int period = Store.toInt(params.get("dateType"));
        if (period > 0 && period <= periods.size()) {
            params.put("dateType", periods.get(period - 1));
        }
        List<Map<String, Object>> source = view != null ? seed.rules.rows(store, collection, view, 0, params) : store.rows(collection);
        List<Map<String, Object>> rows = Store.filter(source, Rules.matched(view, params));
        if (words.contains("count") && (!typed || Shapes.isScalar(type))) {
            return ok("成功", shapes.shape(rows.size(), type));
        }
        if (rows.isEmpty() && view != null && view.get("codeWhenNone") != null) {
            return envelope(Store.toInt(Store.text(view.get("codeWhenNone"))), "暂无数据", null);
        }
        if (typed ? Shapes.isList(type) : any(words, LIST_WORDS)) {
            List<Map<String, Object>> page = read(Store.page(rows, params), route, collection, type);
            if (view != null && view.get("text") != null) {
                List<Object> texts = new ArrayList<>();
                for (Map<String, Object> r : page) {
                    texts.add(r.get((String) view.get("text")));
                }
                return ok("成功", shapes.shape(texts, type));
            }
            return ok("成功", shapes.shape(page, type));
        }
        Map<String, Object> totals = Rules.totals(view, rows);
        Object page = view == null ? null : view.get("page");
        if ((page == null ? any(words, LIST_WORDS) : Boolean.TRUE.equals(page)) && shapes.isPaged(type)) {
            return ok("成功", shapes.paged(read(Store.page(rows, params), route, collection, type), rows.size(), totals, type));
        }
        if (typed && Shapes.isScalar(type)) {
            return ok("成功", shapes.shape(Shapes.raw(type) == String.class ? "" : 0, type));
        }
        row = store.byId(source, idKeys, params);
        if (row == null && (!Store.namesRow(idKeys, params) || view != null && Boolean.TRUE.equals(view.get("one"))) && !rows.isEmpty()) {
            row = rows.get(0);
        }
        Map<String, Object> answer = row != null ? read(Collections.singletonList(row), route, collection, type).get(0) : new LinkedHashMap<String, Object>();
        if (view != null && view.containsKey("into")) {
            answer = new LinkedHashMap<>(Collections.singletonMap((String) view.get("into"), (Object) answer));
        }
        answer.putAll(totals);
        return ok("成功", shapes.shape(answer, type));
    }

    /**
     * Copies of the rows as a read answers them: with the names of the rows their xxxId fields
     * name, and their own id also under the xxxId fields of the answer's entity whose xxx ends the
     * route's noun or the collection's name.
     */
    private List<Map<String, Object>> read(List<Map<String, Object>> rows, String route, String collection, Type type) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> entityFields = shapes.rowFields(type);
        String noun = String.join("", Store.nounWords(route));
        String[] names = {noun.isEmpty() ? Store.folder(route).replace("_", "").replaceFirst(".*/", "").toLowerCase(Locale.ROOT) : noun,
                collection.substring(collection.lastIndexOf('/') + 1)};
        for (Map<String, Object> r : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(r);
            store.joinNames(copy);
            for (String name : entityFields) {
                if (name.length() > 2 && name.endsWith("Id") && !copy.containsKey(name)
                        && (names[0].endsWith(name.substring(0, name.length() - 2).toLowerCase(Locale.ROOT))
                        || names[1].endsWith(name.substring(0, name.length() - 2).toLowerCase(Locale.ROOT)))) {
                    copy.put(name, r.get("id"));
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** The answer to a write: the row fitted to the declared type (a list type: the collection's rows). */
    private Object written(Type type, String route, String collection, Map<String, Object> row) {
        if (type == null || type == Shapes.RAW) {
            return new LinkedHashMap<>(row);
        }
        if (Shapes.isList(type)) {
            return shapes.shape(Store.filter(store.rows(collection), new HashMap<String, String>()), type);
        }
        if (Shapes.isScalar(type)) {
            return shapes.shape(row.containsKey("orderNo") && Shapes.raw(type) == String.class ? row.get("orderNo") : row.get("id"), type);
        }
        return shapes.shape(read(Collections.singletonList(row), route, collection, type).get(0), type);
    }

    /** A write's or action's answer from the rules' "answers" (fitted to the declared type); else otherwise. */
    private Object answered(String route, Map<String, String> params, Type type, Object otherwise) {
        List<Map<String, Object>> rows = type == null || type == Shapes.RAW ? null : seed.rules.answer(store, route, params);
        if (rows == null) {
            return otherwise;
        }
        String view = (String) seed.rules.answers.get(route).get("view");
        rows = read(rows, view, store.collection(view), type);
        return shapes.shape(Shapes.isList(type) ? rows : rows.isEmpty() ? new LinkedHashMap<String, Object>() : rows.get(0), type);
    }

    /** True when a read path of the collection answers with an entity that has an orderNo field. */
    private boolean numbered(String collection) {
        for (String r : shapes.routes()) {
            if (store.collection(r).equals(collection) && shapes.rowFields(shapes.typeOf(r)).contains("orderNo")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the posted fields as a new row, with the signed-in user as operator, as initiatorName,
     * as the name of ids that hold the user's id and as each default "=field" of the collection
     * (that field of the user).
     */
    private Map<String, Object> addRow(String collection, Map<String, String> params) {
        Map<String, Object> posted = fields(params);
        Map<String, Object> acc = tokens.get(params.get("token"));
        if (acc != null) {
            Map<?, ?> user = (Map<?, ?>) acc.get("user");
            for (String key : new String[]{"operator", "initiatorName"}) {
                if (!posted.containsKey(key)) {
                    posted.put(key, user.get("userName"));
                }
            }
            Map<String, Object> defaults = seed.rules.defaults.get(collection);
            for (Map.Entry<String, Object> d : defaults == null ? Collections.<String, Object>emptyMap().entrySet() : defaults.entrySet()) {
                if (Store.text(d.getValue()).startsWith("=") && !posted.containsKey(d.getKey())) {
                    posted.put(d.getKey(), user.get(Store.text(d.getValue()).substring(1)));
                }
            }
        }
        Map<String, Object> added = store.add(collection, posted, numbered(collection) || seed.rules.writes.containsValue(collection));
        if (acc != null) {
            Map<?, ?> user = (Map<?, ?>) acc.get("user");
            for (String key : new ArrayList<>(added.keySet())) {
                String prefix = key.length() > 2 && key.endsWith("Id") ? key.substring(0, key.length() - 2) : null;
                if (prefix != null && !added.containsKey(prefix + "Name")
                        && Store.text(user.get("userId")).equals(Store.text(added.get(key)))) {
                    added.put(prefix + "Name", user.get("userName"));
                }
            }
        }
        return added;
    }

    private Map<String, Object> fields(Map<String, String> params) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (Store.COMMON.contains(e.getKey())) {
                continue;
            }
            String v = e.getValue();
            Object value = v;
            String t = v == null ? "" : v.trim();
            if (t.startsWith("[") || t.startsWith("{")) {
                try {
                    value = Shapes.GSON.fromJson(t, Object.class);
                } catch (RuntimeException ignored) {
                    // kept as text
                }
            }
            out.put(e.getKey(), value);
        }
        return out;
    }

    private static boolean any(List<String> words, Set<String> set) {
        for (String w : words) {
            if (set.contains(w)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> findAccount(String loginName, String password) {
        if (loginName == null || password == null) {
            return null;
        }
        for (Map<String, Object> acc : seed.accounts) {
            if ((loginName.equals(acc.get("loginName")) || loginName.equals(acc.get("phone")))
                    && password.equalsIgnoreCase(String.valueOf(acc.get("password")))) {
                return acc;
            }
        }
        return null;
    }

    private Map<String, Object> trialAccount(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return null;
        }
        for (Map<String, Object> acc : seed.accounts) {
            if (Boolean.TRUE.equals(acc.get("trial"))) {
                return acc;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> login(String route, Map<String, Object> acc, String phone) {
        if (acc == null) {
            return envelope(500, "账号或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        acc.put("token", token);
        tokens.put(token, acc);
        Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) acc.get("user"));
        user.put("token", token);
        if (phone != null) {
            user.put("phone", phone);
        }
        return ok("登录成功", shapes.shape(user, shapes.typeOf(route)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> changePassword(String route, Map<String, String> params) {
        Map<String, Object> acc = tokens.get(params.get("token"));
        if (acc == null && route.equals("member/reset_password.do")) {
            String name = params.get("loginName") != null ? params.get("loginName") : params.get("phone");
            for (Map<String, Object> a : seed.accounts) {
                if (name != null && (name.equals(a.get("loginName")) || name.equals(a.get("phone")))) {
                    acc = a;
                }
            }
        }
        if (acc == null) {
            return envelope(9000, "登录已失效，请重新登录", null);
        }
        String old = params.get("oldPassword");
        if (old != null && !old.equalsIgnoreCase(String.valueOf(acc.get("password")))) {
            return envelope(500, "原密码错误", null);
        }
        String pwd = params.get("newPassword") != null ? params.get("newPassword") : params.get("password");
        if (pwd == null || pwd.isEmpty()) {
            return envelope(500, "请输入新密码", null);
        }
        acc.put("password", pwd);
        ((Map<String, Object>) acc.get("user")).put("pwdResetStaus", 1);
        return ok("修改成功", null);
    }

    private static Map<String, Object> noNewVersion() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("appName", "buxiaosheng_android");
        v.put("appVersion", "");
        v.put("url", "");
        v.put("content", "");
        v.put("forces", 0);
        return v;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return envelope(200, message, data);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        int n = Store.toInt(name);
        synchronized (this) {
            if (n < 1 || n > files.size()) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            send(ex, 200, fileTypes.get(n - 1), files.get(n - 1));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Puts the text parts into params; answers {bytes, content type} of the first file part, or null. */
    private static Object[] parseMultipart(byte[] body, String contentType, Map<String, String> params) {
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Object[] file = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                if (file == null) {
                    String type = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                            ? headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim()
                            : "application/octet-stream";
                    file = new Object[]{content, type};
                }
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
