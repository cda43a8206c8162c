/* The stand-in server's listening routes (see StandInServer): categories, collections ("albums") of listening items with
 * their timed lines, the user's collected albums, and the stored read-aloud evaluations. Seed keys listenCategories,
 * listenAlbums and listenItems; an item's audio is served as a WAV of quiet tones, one per line, so a player can play it. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ListenRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Set<Integer>> collected = new LinkedHashMap<>();   // uid -> album ids, in collecting order
        List<JsonObject> evaluations = new ArrayList<>();

        server.route("api/listencontroller/classify", call -> store.list("listenCategories"));
        server.route("api/listencontroller/listenCover", call -> {
            int category = call.intParam("id", 0);
            List<Object> albums = new ArrayList<>();
            for (JsonElement a : store.list("listenAlbums")) {
                JsonObject album = a.getAsJsonObject();
                if (category == 0 || album.get("typeId").getAsInt() == category) albums.add(album(store, album, collectedBy(collected, call)));
            }
            return page(albums, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.route("api/listencontroller/getList", call -> {
            JsonObject album = albumBy(store, "genre", call.param("genre"));
            Set<Integer> mine = collectedBy(collected, call);
            List<Object> themes = new ArrayList<>();
            for (JsonObject item : items(store, album.get("id").getAsInt())) {
                JsonObject theme = new JsonObject();
                for (String key : new String[]{"id", "title", "exerciseCount", "createTime"}) theme.add(key, item.get(key));
                theme.addProperty("fid", album.get("id").getAsInt());
                theme.addProperty("lid", item.get("id").getAsInt());
                theme.addProperty("video", item.has("video") ? item.get("video").getAsString() : "");
                theme.addProperty("yesVideo", item.has("video") ? 1 : 0);
                theme.addProperty("listenUrl", "media/listen/" + item.get("id").getAsInt() + ".wav");
                theme.addProperty("isCollect", mine.contains(album.get("id").getAsInt()) ? 1 : 0);
                theme.addProperty("userExerciseCount", 0);
                theme.add("genre", album.get("genre"));
                theme.add("typeId", album.get("typeId"));
                theme.add("createTime", null);
                themes.add(theme);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", album.get("id"));
            data.put("typeId", album.get("typeId"));
            data.put("genre", album.get("genre"));
            data.put("exerciseCount", album.get("exerciseCount"));
            data.put("themeList", page(themes, call.intParam("page", 1), call.intParam("pageSize", 10)));
            return data;
        });
        server.route("api/listencontroller/getListenList", call -> {
            JsonObject item = itemById(store, call.intParam("id", 0));
            String host = call.header("Host");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", item.get("id"));
            data.put("listenTitle", item.get("title"));
            data.put("genre", albumBy(store, "id", item.get("albumId").getAsString()).get("genre"));
            data.put("listenAudio", item.has("video") ? null : "http://" + host + "/media/listen/" + item.get("id").getAsInt() + ".wav");
            data.put("listenVideo", item.has("video") ? item.get("video") : null);
            data.put("listenThemeCollect", collectedBy(collected, call).contains(item.get("albumId").getAsInt()) ? 1 : 0);
            List<Object> lines = new ArrayList<>();
            for (JsonElement l : item.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                line.addProperty("reCodePath", "");
                line.add("result", null);
                lines.add(line);
            }
            data.put("originalList", lines);
            return data;
        });
        server.route("api/listencontroller/getHomeListen", call -> {
            List<JsonObject> newest = new ArrayList<>();
            for (JsonElement i : store.list("listenItems")) newest.add(i.getAsJsonObject());
            newest.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            List<Object> themes = new ArrayList<>();
            for (JsonObject item : newest.subList(0, Math.min(3, newest.size()))) {
                Map<String, Object> theme = new LinkedHashMap<>();
                theme.put("id", item.get("id").getAsString());
                theme.put("title", item.get("title").getAsString());
                theme.put("coverImg", albumBy(store, "id", item.get("albumId").getAsString()).get("coverPicture").getAsString());
                theme.put("genre", albumBy(store, "id", item.get("albumId").getAsString()).get("genre").getAsString());
                theme.put("exerciseCount", item.get("exerciseCount").getAsString());
                theme.put("createTime", item.get("createTime").getAsString());
                themes.add(theme);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("updateTime", newest.isEmpty() ? "" : newest.get(0).get("createTime").getAsString());
            data.put("listenThemes", themes);
            return data;
        });

        // the user's collected albums
        server.route("api/listencontroller/collection", call -> {
            Set<Integer> mine = collected.computeIfAbsent(call.user().get("uid").getAsString(), k -> new LinkedHashSet<>());
            int id = albumBy(store, "id", String.valueOf(call.intParam("id", 0))).get("id").getAsInt();
            if (!mine.remove(id)) mine.add(id);
            return mine.contains(id) ? 1 : 0;
        });
        server.route("api/listencontroller/delCollection", call -> {
            Set<Integer> mine = collected.computeIfAbsent(call.user().get("uid").getAsString(), k -> new LinkedHashSet<>());
            int removed = 0;
            String ids = call.param("ids");
            if (ids != null) for (String id : ids.split(",")) if (!id.trim().isEmpty() && mine.remove(Integer.parseInt(id.trim()))) removed++;
            return removed;
        });
        server.route("api/listencontroller/getCollectionList", call -> {
            List<Integer> mine = new ArrayList<>(collected.getOrDefault(call.user().get("uid").getAsString(), new LinkedHashSet<>()));
            java.util.Collections.reverse(mine);   // newest first
            List<Object> albums = new ArrayList<>();
            for (int id : mine) {
                JsonObject album = album(store, albumBy(store, "id", String.valueOf(id)), null);
                album.remove("isCollect");
                albums.add(album);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("collectionTotal", albums.size());
            data.put("collections", page(albums, call.intParam("page", 1), call.intParam("pageSize", 10)));
            return data;
        });

        // a read-aloud evaluation of one line, kept for the user and echoed
        server.route("api/voice/addXunfei", call -> {
            JsonObject evaluation = new JsonObject();
            evaluation.add("uid", call.user().get("uid"));
            evaluation.addProperty("id", call.intParam("id", 0));
            evaluation.addProperty("result", call.param("result"));
            evaluations.add(evaluation);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", evaluation.get("id").getAsInt());
            data.put("result", call.param("result"));
            return data;
        });

        server.raw("media/listen/", path -> wav(itemById(store, Integer.parseInt(path.replaceAll("\\D", "")))));
    }

    private static Set<Integer> collectedBy(Map<String, Set<Integer>> collected, StandInServer.Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? new LinkedHashSet<>() : collected.getOrDefault(user.get("uid").getAsString(), new LinkedHashSet<>());
    }

    /** An album as the lists show it: its items counted, the user's collect flag set (when mine is given). */
    private static JsonObject album(Store store, JsonObject seed, Set<Integer> mine) {
        JsonObject album = seed.deepCopy();
        album.addProperty("contentNum", items(store, seed.get("id").getAsInt()).size());
        if (mine != null) album.addProperty("isCollect", mine.contains(seed.get("id").getAsInt()) ? 1 : 0);
        return album;
    }

    private static JsonObject albumBy(Store store, String key, String value) {
        for (JsonElement a : store.list("listenAlbums")) {
            if (a.getAsJsonObject().get(key).getAsString().equals(value)) return a.getAsJsonObject();
        }
        throw new StandInServer.Fail(1, "合集不存在");
    }

    private static List<JsonObject> items(Store store, int albumId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement i : store.list("listenItems")) if (i.getAsJsonObject().get("albumId").getAsInt() == albumId) items.add(i.getAsJsonObject());
        return items;
    }

    private static JsonObject itemById(Store store, int id) {
        for (JsonElement i : store.list("listenItems")) if (i.getAsJsonObject().get("id").getAsInt() == id) return i.getAsJsonObject();
        throw new StandInServer.Fail(1, "内容不存在");
    }

    static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The item's audio: 8 kHz mono 16-bit PCM as long as its last line, a soft tone under each line. */
    static byte[] wav(JsonObject item) {
        JsonArray lines = item.getAsJsonArray("lines");
        int rate = 8000;
        long endMs = millis(lines.get(lines.size() - 1).getAsJsonObject().get("timeEnd").getAsString()) + 500;
        int samples = (int) (endMs * rate / 1000);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < samples; i++) {
            long ms = i * 1000L / rate;
            boolean spoken = false;
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject();
                if (ms >= millis(line.get("timeBeg").getAsString()) && ms < millis(line.get("timeEnd").getAsString())) spoken = true;
            }
            int v = spoken ? (int) (1500 * Math.sin(2 * Math.PI * 220 * i / rate)) : 0;
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + data.length, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, data.length, 4);
        out.writeBytes(data);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((value >> (8 * i)) & 0xff);
    }

    /** "HH:mm:ss.SSS" to milliseconds. */
    static long millis(String time) {
        String[] hms = time.split(":");
        return Math.round((Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Double.parseDouble(hms[2])) * 1000);
    }
}
