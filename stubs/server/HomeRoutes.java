/* The stand-in server's routes for the home tab (see StandInServer): banners, the prize float, hot videos, video
   collections, and the hot dubbing works with each work's detail, likes and quick comments (the course menu,
   recommended courses and last course come from SpecialCourseRoutes, daily listening from ListenRoutes). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeRoutes {
    /** How far each first-page request moves the hot videos and collections on: the home tab shows three of each. */
    static final int BATCH_STEP = 3;

    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Integer> batches = new HashMap<>();
        Map<Integer, Set<String>> likes = new HashMap<>();
        Map<String, Integer> commentCounts = new HashMap<>();
        Set<String> commentClicks = new HashSet<>();

        server.route("api/getHomeBanner/getHomeBanner", call -> store.list("banners"));
        server.route("api/prize/prizeCfg", call -> store.object("prizeCfg"));

        server.route("api/video/getHomeHotVideo", call -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement v : store.list("videos")) if (v.getAsJsonObject().get("isHot").getAsInt() == 1) hot.add(v.getAsJsonObject());
            return page(hot, call.intParam("videoId", 0), call.intParam("size", 20), batches, "videos");
        });
        server.route("api/failarmy/getHotFailarmy", call -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement c : store.list("failarmys")) all.add(c.getAsJsonObject());
            all.sort(Comparator.comparingLong((JsonObject c) -> c.get("playNum").getAsLong()).reversed());
            return page(all, call.intParam("id", 0), all.size(), batches, "collections");
        });

        // hot works: most liked first, paged by the id of the last work the client holds (0 for the first page)
        server.route("api/userWork/getHotWork", call -> {
            List<JsonObject> works = new ArrayList<>();
            for (JsonElement w : store.list("works")) works.add(work(store, w.getAsJsonObject(), likes));
            works.sort(Comparator.comparingLong((JsonObject w) -> w.get("likeNum").getAsLong()).reversed());
            int after = call.intParam("workId", 0);
            // the home tab asks for 20 at a time and shows three: its first page moves on as the hot videos' does
            if (after == 0 && call.intParam("size", 10) == 20) return page(works, 0, 20, batches, "works");
            int from = 0;
            for (int i = 0; i < works.size() && after != 0; i++) if (works.get(i).get("id").getAsInt() == after) from = i + 1;
            int size = Math.max(1, call.intParam("size", 10));
            return works.subList(Math.min(from, works.size()), Math.min(from + size, works.size()));
        });
        server.route("api/userWork/getWorkInfo", call -> workInfo(store, call, likes, commentCounts, commentClicks));
        server.route("api/userWork/likeWork", call -> {
            String uid = call.user().get("uid").getAsString();
            int id = findWork(store, call.intParam("workId", 0)).get("id").getAsInt();
            Set<String> liked = likes.computeIfAbsent(id, k -> new HashSet<>());
            if (!liked.remove(uid)) liked.add(uid);
            return liked.contains(uid) ? 1 : 0;
        });
        server.route("api/userWork/commentWork", call -> {
            String uid = call.user().get("uid").getAsString();
            int workId = findWork(store, call.intParam("workId", 0)).get("id").getAsInt();
            int commentId = call.intParam("id", 0);
            boolean known = false;
            for (JsonElement group : store.list("workComments")) {
                for (JsonElement c : group.getAsJsonObject().getAsJsonArray("workComments")) known |= c.getAsJsonObject().get("id").getAsInt() == commentId;
            }
            if (!known) throw new StandInServer.Fail(1, "点评不存在");
            String key = workId + "/" + commentId;
            if (commentClicks.add(key + "/" + uid)) commentCounts.merge(key, 1, Integer::sum);
            return workInfo(store, call, likes, commentCounts, commentClicks);
        });
    }

    /** A page of the list: after the item with this id; from the start, each first-page call one batch further on. */
    static List<JsonObject> page(List<JsonObject> all, int afterId, int size, Map<String, Integer> batches, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (all.isEmpty()) return out;
        int from = 0;
        if (afterId == 0) {
            int batch = batches.merge(name, 1, Integer::sum) - 1;
            from = batch * BATCH_STEP % all.size();
        } else {
            for (int i = 0; i < all.size(); i++) if (all.get(i).get("id").getAsInt() == afterId) from = i + 1;
        }
        for (int i = 0; i < Math.min(size, all.size()) && (afterId == 0 || from + i < all.size()); i++) out.add(all.get((from + i) % all.size()));
        return out;
    }

    static JsonObject findWork(Store store, int id) {
        for (JsonElement w : store.list("works")) if (w.getAsJsonObject().get("id").getAsInt() == id) return w.getAsJsonObject();
        throw new StandInServer.Fail(1, "作品不存在");
    }

    /** A work as the lists show it: its author, and the likes counted from what the users did. */
    static JsonObject work(Store store, JsonObject seed, Map<Integer, Set<String>> likes) {
        JsonObject work = seed.deepCopy();
        JsonObject author = store.users.get(work.get("uid").getAsString());
        JsonObject user = new JsonObject();
        user.add("uid", work.get("uid"));
        user.addProperty("icon", author == null ? "" : author.get("icon").getAsString());
        user.addProperty("nickName", author == null ? "" : author.get("nickName").getAsString());
        work.add("user", user);
        work.addProperty("likeNum", work.get("likeNum").getAsLong() + likes.getOrDefault(work.get("id").getAsInt(), Set.of()).size());
        return work;
    }

    static Map<String, Object> workInfo(Store store, StandInServer.Call call, Map<Integer, Set<String>> likes,
                                        Map<String, Integer> commentCounts, Set<String> commentClicks) {
        JsonObject work = work(store, findWork(store, call.intParam("workId", 0)), likes);
        JsonObject me = call.userOrNull();
        String uid = me == null ? "" : me.get("uid").getAsString();
        int id = work.get("id").getAsInt();
        JsonObject userWork = new JsonObject();
        for (String key : new String[]{"id", "videoId", "uid", "title", "score", "userVideoUrl", "createTime", "likeNum",
                "playNum", "autoLikeNum", "isSuperior"}) {
            userWork.add(key, work.get(key));
        }
        userWork.add("nickName", work.getAsJsonObject("user").get("nickName"));
        userWork.add("icon", work.getAsJsonObject("user").get("icon"));
        userWork.addProperty("isLike", likes.getOrDefault(id, Set.of()).contains(uid) ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonElement g : store.list("workComments")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            for (JsonElement c : group.getAsJsonArray("workComments")) {
                JsonObject comment = c.getAsJsonObject();
                String key = id + "/" + comment.get("id").getAsInt();
                comment.addProperty("num", commentCounts.getOrDefault(key, 0));
                comment.addProperty("click", commentClicks.contains(key + "/" + uid) ? 1 : 0);
            }
            comments.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userWork", userWork);
        data.put("comment", comments);
        return data;
    }
}
