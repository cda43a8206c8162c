/* The stand-in server's routes for video collections ("failarmy", 合辑) and search: categories, collections by
 * category, a collection's videos in four orders, the user's collected collections, and the search of videos and
 * collections by the words typed (a word searched is counted towards the hot words). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class VideoCollectionRoutes {
    static final int HOT_WORDS = 9;
    static final int PREVIEW = 5;

    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Set<Integer>> collected = new HashMap<>();
        Map<String, Integer> searched = new LinkedHashMap<>();

        server.route("api/failarmy/queryFailarmyAllType", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement t : store.list("collectionTypes")) {
                JsonObject type = t.getAsJsonObject().deepCopy();
                type.addProperty("isSelected", false);
                types.add(type);
            }
            return types;
        });
        server.route("api/failarmy/queryFailarmyByType", call -> {
            int type = call.intParam("type", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : collections(store)) {
                if (type == 0 || c.getAsJsonObject().get("type").getAsInt() == type) found.add(c.getAsJsonObject());
            }
            return page(cards(found), call.intParam("page", 1), call.intParam("size", 10));
        });
        server.route("api/failarmy/queryFailarmyInfo", call -> {
            JsonObject c = collection(store, call.intParam("id", 0));
            List<JsonObject> videos = videos(store, c);
            int order = call.intParam("order", 0);
            if (order == 0) videos.sort(Comparator.comparingLong(v -> -(v.get("likeNum").getAsLong() + v.get("lookNum").getAsLong())));
            else if (order == 1) videos.sort(Comparator.comparingLong(v -> -v.get("lookNum").getAsLong()));
            else if (order == 2) videos.sort(Comparator.comparingLong(v -> -v.get("createTime").getAsLong()));
            JsonObject detail = card(c);
            detail.addProperty("failarmyTypeIcon", "");
            detail.addProperty("failarmyTypeName", typeName(store, c.get("type").getAsInt()));
            JsonObject user = call.userOrNull();
            boolean isCollected = user != null && collected.getOrDefault(uid(user), Set.of()).contains(c.get("id").getAsInt());
            detail.addProperty("isCollect", isCollected ? 1 : 0);
            JsonArray shown = new JsonArray();
            for (JsonObject v : page(videos, call.intParam("page", 1), call.intParam("size", 10))) shown.add(v);
            detail.add("videos", shown);
            return detail;
        });
        server.route("api/failarmy/collectFailarmy", call -> {
            String uid = uid(call.user());
            int id = collection(store, call.intParam("id", 0)).get("id").getAsInt();
            Set<Integer> mine = collected.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if (!mine.remove(id)) mine.add(id);
            return null;
        });
        server.route("api/failarmy/getCollectFailarmyList", call -> {
            List<JsonObject> mine = new ArrayList<>();
            for (int id : collected.getOrDefault(uid(call.user()), Set.of())) mine.add(collection(store, id));
            return page(cards(mine), call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("api/failarmy/searchEveryOne", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement w : store.list("hotWords")) counts.put(w.getAsString(), 0);
            searched.forEach((w, n) -> counts.merge(w, n, Integer::sum));
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort(Comparator.comparingInt(w -> -counts.get(w)));
            return words.subList(0, Math.min(HOT_WORDS, words.size()));
        });
        server.route("api/failarmy/searchFailarmy", call -> {
            List<JsonObject> found = cards(matching(collections(store), word(call, "failarmyName", searched)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("failarmys", page(found, call.intParam("page", 1), call.intParam("size", 10)));
            return data;
        });
        server.route("api/video/searchVideo", call -> {
            List<JsonObject> found = matching(allVideos(store), word(call, "name", searched));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("videos", page(found, call.intParam("page", 1), call.intParam("size", 10)));
            return data;
        });
        server.route("api/video/searchAll", call -> {
            String word = word(call, "name", searched);
            List<JsonObject> videos = matching(allVideos(store), word);
            List<JsonObject> collections = cards(matching(collections(store), word));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("videoTotal", videos.size());
            data.put("videos", page(videos, 1, PREVIEW));
            data.put("faliamyTotal", collections.size());
            data.put("failarmy", page(collections, 1, PREVIEW));
            return data;
        });
    }

    /** The word searched for, trimmed; a word that is not empty is counted towards the hot words. */
    private static String word(StandInServer.Call call, String name, Map<String, Integer> searched) {
        String word = call.param(name) == null ? "" : call.param(name).trim();
        if (!word.isEmpty()) searched.merge(word, 1, Integer::sum);
        return word;
    }

    /** Items whose title holds the word, ignoring case (an empty word holds in every title). */
    private static List<JsonObject> matching(Iterable<? extends JsonElement> items, String word) {
        List<JsonObject> found = new ArrayList<>();
        String w = word.toLowerCase(Locale.ROOT);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(w)) found.add(item);
        }
        return found;
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    /** The collections: the seed's "failarmys". */
    private static List<JsonObject> collections(Store store) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : store.list("failarmys")) all.add(c.getAsJsonObject());
        return all;
    }

    private static JsonObject collection(Store store, int id) {
        for (JsonElement c : collections(store)) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        throw new StandInServer.Fail(1, "合辑不存在");
    }

    private static String typeName(Store store, int type) {
        for (JsonElement t : store.list("collectionTypes")) {
            if (t.getAsJsonObject().get("id").getAsInt() == type) return t.getAsJsonObject().get("text").getAsString();
        }
        return "";
    }

    /** A collection as its cards show it, without its videos. */
    private static JsonObject card(JsonObject c) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"id", "title", "desc", "coverImg", "backImg", "evftId", "playNum", "videoNum"}) card.add(key, c.get(key));
        return card;
    }

    private static List<JsonObject> cards(List<JsonObject> collections) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : collections) cards.add(card(c));
        return cards;
    }

    /**
     * A collection's videos in its own order, each with the fields of a video that the seed leaves out. The seed
     * writes a video out in full, or by the id of one of its "videos".
     */
    private static List<JsonObject> videos(Store store, JsonObject c) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("videos")) {
            if (e.isJsonObject()) {
                videos.add(video(e.getAsJsonObject()));
                continue;
            }
            if (!store.seed.has("videos")) continue;
            for (JsonElement v : store.list("videos")) {
                if (v.getAsJsonObject().get("id").getAsInt() == e.getAsInt()) videos.add(video(v.getAsJsonObject()));
            }
        }
        return videos;
    }

    private static JsonObject video(JsonObject seed) {
        JsonObject v = seed.deepCopy();
        for (String key : new String[]{"videoUrl", "coverImageUrl", "backMusic", "levelName", "recordFiles", "dubSrtList"}) {
            if (!v.has(key)) v.addProperty(key, "");
        }
        for (String key : new String[]{"isHot", "isNew", "isLike", "isCollect", "likeNum", "lookNum", "collectNum", "pointNum", "updateTime"}) {
            if (!v.has(key)) v.addProperty(key, 0);
        }
        if (!v.has("clickSift")) v.addProperty("clickSift", "0");
        v.addProperty("isCurrentPlayingInCollection", false);
        v.add("banner", null);
        return v;
    }

    /** Every video the server holds: those of the collections and any others it was seeded with, once each. */
    private static List<JsonObject> allVideos(Store store) {
        Map<Integer, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement c : collections(store)) {
            for (JsonObject v : videos(store, c.getAsJsonObject())) all.putIfAbsent(v.get("id").getAsInt(), v);
        }
        if (store.seed.has("videos")) {
            for (JsonElement v : store.list("videos")) all.putIfAbsent(v.getAsJsonObject().get("id").getAsInt(), video(v.getAsJsonObject()));
        }
        return new ArrayList<>(all.values());
    }
}
