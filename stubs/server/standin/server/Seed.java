// Stand-in for the company's web API server: the seed data files (accounts, menu and permission
// rows, collection aliases) and every other *.json there, each a part's rules (see Rules), from
// stubs/server/data, or the directory named by -Dstandin.data.
package standin.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Seed {
    final List<Map<String, Object>> accounts;
    /** Top-level menu rows; each row's childList holds its buttons, and theirs their permissions. */
    final List<Map<String, Object>> menus;
    /** Field of the home's pending counts → collections whose untreated rows it counts. */
    final Map<String, List<String>> pending;
    final Map<String, String> aliases;
    final Rules rules = new Rules();
    /** Seed rows of data/accounts.json: collection -> rows (the company, its shops). */
    final Map<String, List<Map<String, Object>>> rows = new LinkedHashMap<>();
    private long nextMenuId = 1000;

    @SuppressWarnings("unchecked")
    Seed() throws IOException {
        Map<String, Object> a = read("accounts.json");
        accounts = (List<Map<String, Object>>) a.get("accounts");
        if (a.get("rows") != null) {
            rows.putAll((Map<String, List<Map<String, Object>>>) a.get("rows"));
        }
        Map<String, Object> m = read("menus.json");
        menus = rows((List<Object>) m.get("menus"), 0);
        pending = (Map<String, List<String>>) m.get("pending");
        Map<String, Object> c = read("collections.json");
        aliases = new LinkedHashMap<>();
        List<Map<String, Object>> files = new ArrayList<>();
        files.add(c);
        String[] names = dir().list();
        Arrays.sort(names == null ? new String[0] : names);
        for (String name : names == null ? new String[0] : names) {
            if (name.endsWith(".json") && !Arrays.asList("accounts.json", "menus.json", "collections.json").contains(name)) {
                files.add(read(name));
            }
        }
        for (Map<String, Object> file : files) {
            Map<String, Object> more = (Map<String, Object>) file.get("aliases");
            for (Map.Entry<String, Object> e : more == null ? new LinkedHashMap<String, Object>().entrySet() : more.entrySet()) {
                aliases.put(e.getKey(), (String) e.getValue());
            }
            rules.add(file);
        }
    }

    private static File dir() {
        return new File(System.getProperty("standin.data", "stubs/server/data"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(String name) throws IOException {
        File f = new File(dir(), name);
        InputStream in = f.isFile() ? new FileInputStream(f) : Seed.class.getClassLoader().getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IOException("stand-in data file not found: " + f.getAbsolutePath());
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Map.class);
        }
    }

    /** Menu rows as RoleEntity maps: a plain string is a permission whose name and code are that string. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rows(List<Object> items, long parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (Object item : items) {
            Map<String, Object> row = new LinkedHashMap<>();
            if (item instanceof String) {
                row.put("name", item);
                row.put("roleCode", item);
            } else {
                row.putAll((Map<String, Object>) item);
            }
            if (!row.containsKey("id")) {
                row.put("id", nextMenuId++);
            }
            row.put("parentId", parentId);
            row.put("sorts", out.size() + 1);
            if (!row.containsKey("logo")) {
                row.put("logo", "");
            }
            long id = ((Number) row.get("id")).longValue();
            row.put("childList", rows((List<Object>) row.get("childList"), id));
            row.put("children", row.get("childList"));
            out.add(row);
        }
        return out;
    }

    /** The children of the menu row with this id; the top-level rows for id 0. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> children(long id) {
        if (id == 0) {
            return menus;
        }
        Map<String, Object> row = find(menus, id);
        return row == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) row.get("childList");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Map<String, Object>> rows, long id) {
        for (Map<String, Object> row : rows) {
            if (((Number) row.get("id")).longValue() == id) {
                return row;
            }
            Map<String, Object> found = find((List<Map<String, Object>>) row.get("childList"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
