/* The stand-in server's knowledge routes (see StandInServer): knowledge categories and items, the words dictionary, the
 * knowledge circle, and each user's collected items and words. Seed media paths are given as URLs of this server. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class KnowledgeRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Set<Integer>> knowledgeCollects = new HashMap<>();
        Map<String, Set<String>> wordCollects = new HashMap<>();

        server.route("api/knowledge/getKnowledgeTypes", call -> store.list("knowledgeTypes"));
        server.route("api/knowledge/getKnowledges", call -> {
            List<JsonObject> all = knowledges(server, call, knowledgeCollects, null);
            return all.subList(0, Math.min(all.size(), call.intParam("size", 10)));
        });
        server.route("api/knowledge/getHomeKnowledges", call -> {
            int page = Math.max(1, call.intParam("page", 1)), size = call.intParam("size", 10);
            List<JsonObject> found = page(knowledges(server, call, knowledgeCollects, call.intParam("type", 0)), page, size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nextPage", found.size() < size ? 0 : page + 1);
            data.put("knowledges", found);
            return data;
        });
        server.route("api/knowledge/knCollectList", call -> {
            Set<Integer> mine = knowledgeCollects.getOrDefault(call.user().get("uid").getAsString(), new LinkedHashSet<>());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject k : knowledges(server, call, knowledgeCollects, null)) if (mine.contains(k.get("id").getAsInt())) found.add(k);
            return page(found, Math.max(1, call.intParam("page", 1)), call.intParam("size", 10));
        });
        server.route("api/knowledge/addCollect", call -> {
            String uid = call.user().get("uid").getAsString();
            int id = call.intParam("knId", 0);
            if (find(store.list("knowledges"), "id", String.valueOf(id)) == null) throw new StandInServer.Fail(1, "知识点不存在");
            Set<Integer> mine = knowledgeCollects.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if (!mine.remove(id)) mine.add(id);
            return null;
        });

        // a video's knowledge, in the parts the seed's "videoKnowledges" gives it (a part names its knowledge by id)
        server.route("api/knowledge/getVideoKnowledges", call -> {
            JsonArray parts = store.object("videoKnowledges").getAsJsonArray(String.valueOf(call.intParam("vId", 0)));
            List<Map<String, Object>> found = new ArrayList<>();
            if (parts == null) return found;
            List<JsonObject> all = knowledges(server, call, knowledgeCollects, null);
            for (JsonElement e : parts) {
                JsonObject part = e.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement id : part.getAsJsonArray("knowledges")) {
                    for (JsonObject k : all) if (k.get("id").getAsInt() == id.getAsInt()) items.add(k);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("partType", part.get("partType").getAsInt());
                row.put("partTitle", part.get("partTitle").getAsString());
                row.put("knowledges", items);
                found.add(row);
            }
            return found;
        });

        server.route("api/word/getByWord", call -> {
            String text = call.param("word");
            JsonObject word = text == null ? null : find(store.list("words"), "word", text.trim());
            if (word == null) throw new StandInServer.Fail(1, "没有找到这个单词");
            return word(server, word, call, wordCollects);
        });
        server.route("api/word/collectWord", call -> {
            String uid = call.user().get("uid").getAsString();
            String text = call.param("word");
            JsonObject word = text == null ? null : find(store.list("words"), "word", text.trim());
            if (word == null) throw new StandInServer.Fail(1, "没有找到这个单词");
            Set<String> mine = wordCollects.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            String key = word.get("word").getAsString();
            if (!mine.remove(key)) mine.add(key);
            return null;
        });
        server.route("api/word/getCollectWordList", call -> {
            List<String> mine = new ArrayList<>(wordCollects.getOrDefault(call.user().get("uid").getAsString(), new LinkedHashSet<>()));
            List<JsonObject> words = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) words.add(word(server, find(store.list("words"), "word", mine.get(i)), call, wordCollects));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", words.size());
            data.put("stardicts", page(words, Math.max(1, call.intParam("page", 1)), call.intParam("size", 10)));
            return data;
        });

        server.route("api/dataGroup/dataGroups", call -> media(server, store.object("dataGroups").deepCopy()));
    }

    /** The seeded items (of one category, when given), with the caller's collect flag and media under this server. */
    private static List<JsonObject> knowledges(StandInServer server, StandInServer.Call call, Map<String, Set<Integer>> collects, Integer type) {
        JsonObject user = call.userOrNull();
        Set<Integer> mine = user == null ? Set.of() : collects.getOrDefault(user.get("uid").getAsString(), Set.of());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store.list("knowledges")) {
            JsonObject k = e.getAsJsonObject();
            if (type != null && k.get("type").getAsInt() != type) continue;
            k = media(server, k.deepCopy()).getAsJsonObject();
            k.addProperty("isCollect", mine.contains(k.get("id").getAsInt()) ? 1 : 0);
            found.add(k);
        }
        return found;
    }

    private static JsonObject word(StandInServer server, JsonObject word, StandInServer.Call call, Map<String, Set<String>> collects) {
        JsonObject user = call.userOrNull();
        Set<String> mine = user == null ? Set.of() : collects.getOrDefault(user.get("uid").getAsString(), Set.of());
        JsonObject copy = media(server, word.deepCopy()).getAsJsonObject();
        copy.addProperty("collect", mine.contains(word.get("word").getAsString()) ? 1 : 0);
        return copy;
    }

    /** One page (from 1) of the list. */
    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    /** Seed media paths ("media/…") become URLs of this server. */
    private static JsonElement media(StandInServer server, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(media(server, f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, media(server, a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new com.google.gson.JsonPrimitive(server.url() + e.getAsString());
        }
        return e;
    }
}
