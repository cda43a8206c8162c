/* The stand-in server's routes for the short-video tab (categories, paged videos, likes kept per user, play and
   share counts) and the study tab (banners, 1v1 teachers with their evaluations and course, training camp, live
   class). See StandInServer. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ShotVideoStudyRoutes {
    /** Short videos a page: the client sends no size. */
    static final int PAGE_SIZE = 10;

    static void install(StandInServer server) {
        Store store = server.store;
        Map<String, Set<String>> likes = new HashMap<>();
        Map<String, Integer> plays = new HashMap<>();
        Map<String, Integer> shares = new HashMap<>();

        server.route("api/shortVideo/queryAllTypes", call -> store.list("shortVideoTypes"));
        // type "0" (the detail player's fallback) or none is every category
        server.route("api/shortVideo/queryShortVideo", call -> {
            String type = call.param("type");
            JsonObject user = call.userOrNull();
            String uid = user == null ? null : user.get("uid").getAsString();
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : store.list("shortVideos")) {
                JsonObject v = e.getAsJsonObject();
                if (type == null || type.isEmpty() || type.equals("0") || type.equals(v.get("type").getAsString())) videos.add(v);
            }
            int page = Math.max(1, call.intParam("page", 1));
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, videos.size()); i++) {
                JsonObject v = videos.get(i).deepCopy();
                String id = v.get("id").getAsString();
                Set<String> liked = likes.getOrDefault(id, new HashSet<>());
                v.addProperty("isLike", liked.contains(uid) ? "1" : "0");
                v.addProperty("likeNum", String.valueOf(v.get("likeNum").getAsLong() + liked.size()));
                v.addProperty("lookNum", String.valueOf(v.get("lookNum").getAsLong() + plays.getOrDefault(id, 0)));
                out.add(v);
            }
            return out;
        });
        server.route("api/shortVideo/likeSortVideo", call -> {
            String uid = call.user().get("uid").getAsString();
            Set<String> liked = likes.computeIfAbsent(shortVideo(store, call), k -> new HashSet<>());
            if (!liked.remove(uid)) liked.add(uid);
            return null;
        });
        server.route("api/shortVideo/addPlayNum", call -> {
            plays.merge(shortVideo(store, call), 1, Integer::sum);
            return null;
        });
        server.route("api/shortVideo/addShareNum", call -> {
            shares.merge(shortVideo(store, call), 1, Integer::sum);
            return null;
        });

        server.route("api/knowledge/getStudyBanner", call -> store.list("studyBanners"));
        server.route("api/teacher/teacherList", call -> store.list("teachers"));
        server.route("api/teacher/getTeacherInfo", call -> {
            for (JsonElement t : store.list("teachers")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(call.param("tid"))) return t;
            }
            throw new StandInServer.Fail(404, "没有这位老师");
        });
        server.route("api/teacher/getLearnExt", call -> store.object("learnExt"));
        server.route("api/teacher/getLive", call -> store.object("live"));
        server.route("api/teacher/getLiveUrl", call -> store.object("live"));
    }

    /** The id of the short video the request names; an unknown one fails. */
    private static String shortVideo(Store store, StandInServer.Call call) {
        String id = call.param("videoId");
        for (JsonElement v : store.list("shortVideos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return id;
        }
        throw new StandInServer.Fail(404, "没有这个视频");
    }
}
