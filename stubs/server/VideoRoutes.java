/* The stand-in server's video routes (see StandInServer): the dubbing zone's categories and feeds, the player's
 * video detail, and each user's likes and collected videos. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class VideoRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Set<Integer>> likes = new HashMap<>();
        Map<String, Set<Integer>> collects = new HashMap<>();

        server.route("api/video/queryVideoType", call -> store.list("videoTypes"));
        server.route("api/video/getHomeVideoList", call -> {
            int type = call.intParam("type", 0), typeTwo = call.intParam("typeTwo", 0);
            JsonArray found = new JsonArray();
            for (JsonElement v : store.list("videos")) {
                JsonObject video = v.getAsJsonObject();
                if (intOf(video, "type") == type && (typeTwo == 0 || intOf(video, "typeTwo") == typeTwo)) found.add(video);
            }
            return page(call, view(call, likes, collects, found));
        });
        server.route("api/video/getCollectVideoList", call -> {
            Set<Integer> mine = of(collects, call.user());
            JsonArray found = new JsonArray();
            for (JsonElement v : store.list("videos")) if (mine.contains(v.getAsJsonObject().get("id").getAsInt())) found.add(v);
            return page(call, view(call, likes, collects, found));
        });
        server.route("api/video/getVideoInfo", call -> {
            JsonObject video = view(call, likes, collects, video(store, call.intParam("id", 0)));
            JsonArray album = new JsonArray();
            for (JsonElement v : store.list("videos")) {
                if (intOf(v.getAsJsonObject(), "failarmyId") == intOf(video, "failarmyId")) album.add(v);
            }
            for (JsonElement a : store.list("videoFailarmies")) {
                JsonObject failarmy = a.getAsJsonObject();
                if (failarmy.get("failarmyId").equals(video.get("failarmyId"))) {
                    failarmy = failarmy.deepCopy();
                    failarmy.add("enVideos", view(call, likes, collects, album));
                    video.add("videoFailarmy", failarmy);
                }
            }
            video.add("userWork", new JsonArray());
            video.addProperty("isClickCollectionItemVideo", false);
            return video;
        });
        server.route("api/video/likeVideo", call -> toggle(likes, call, store));
        server.route("api/video/collectVideo", call -> toggle(collects, call, store));
    }

    static JsonObject video(Store store, int id) {
        for (JsonElement v : store.list("videos")) if (v.getAsJsonObject().get("id").getAsInt() == id) return v.getAsJsonObject();
        throw new StandInServer.Fail(1, "视频不存在");
    }

    /** A number of the video's seed, 0 where the seed has none (videos outside the zone's categories and albums). */
    static int intOf(JsonObject video, String name) {
        return video.has(name) ? video.get(name).getAsInt() : 0;
    }

    static Set<Integer> of(Map<String, Set<Integer>> marks, JsonObject user) {
        return marks.computeIfAbsent(user.get("uid").getAsString(), k -> new LinkedHashSet<>());
    }

    /** Adds the video to the user's marks, or takes it out when it is there. */
    static Object toggle(Map<String, Set<Integer>> marks, StandInServer.Call call, Store store) {
        int id = video(store, call.intParam("id", 0)).get("id").getAsInt();
        Set<Integer> mine = of(marks, call.user());
        if (!mine.remove(id)) mine.add(id);
        return null;
    }

    static int count(Map<String, Set<Integer>> marks, int id) {
        int n = 0;
        for (Set<Integer> s : marks.values()) if (s.contains(id)) n++;
        return n;
    }

    /** A copy of the video (or of each video of an array) as the caller sees it: the caller's like and collect
     *  flags, and the counts with every user's marks added. */
    @SuppressWarnings("unchecked")
    static <T extends JsonElement> T view(StandInServer.Call call, Map<String, Set<Integer>> likes,
                                          Map<String, Set<Integer>> collects, T videos) {
        if (videos.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement v : videos.getAsJsonArray()) out.add(view(call, likes, collects, v));
            return (T) out;
        }
        JsonObject video = videos.getAsJsonObject().deepCopy();
        int id = video.get("id").getAsInt();
        JsonObject user = call.userOrNull();
        video.addProperty("isLike", user != null && of(likes, user).contains(id) ? 1 : 0);
        video.addProperty("isCollect", user != null && of(collects, user).contains(id) ? 1 : 0);
        video.addProperty("likeNum", video.get("likeNum").getAsLong() + count(likes, id));
        video.addProperty("collectNum", video.get("collectNum").getAsLong() + count(collects, id));
        return (T) video;
    }

    /** Page "page" (from 1) of "size" items. */
    static JsonArray page(StandInServer.Call call, JsonArray all) {
        int page = call.intParam("page", 1), size = call.intParam("size", 10);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }
}
