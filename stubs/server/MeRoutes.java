/* The stand-in server's routes for the profile tab (see StandInServer): the user's works (the home tab's "works"
   list) and their deletion by their owner, the user's counts computed from what the server holds, and the
   messages sent to each user (seed "pushMessages"), marked read when the user reads them. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers its routes on the given server; read marks are kept only in the set made in install,
 * keyed by message id, so they are shared by the message routes and getUser and a new install
 * starts with every message unread, while works, users and messages are read from the server's
 * Store on each call.
 */
class MeRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        Set<Integer> read = new HashSet<>();

        server.route("api/userWork/userListWork", call -> {
            List<JsonObject> mine = works(store, call.user().get("uid").getAsString());
            return page(mine, call.intParam("page", 1), call.intParam("size", 10));
        });
        server.route("api/userWork/deleteWork", call -> {
            JsonObject work = HomeRoutes.findWork(store, call.intParam("workId", 0));
            if (!work.get("uid").getAsString().equals(call.user().get("uid").getAsString())) {
                throw new StandInServer.Fail(1, "只能删除自己的作品");
            }
            store.list("works").remove(work);
            return null;
        });

        server.route("api/user/getPushMessage", call -> {
            int type = call.intParam("parentType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messages(store, call.user().get("uid").getAsString())) {
                if (m.get("parentType").getAsInt() != type) continue;
                JsonObject shown = m.deepCopy();
                shown.addProperty("isRead", read.contains(m.get("id").getAsInt()) ? 1 : 0);
                list.add(shown);
            }
            return page(list, call.intParam("page", 1), call.intParam("perPage", 10));
        });
        server.route("api/user/readMessage", call -> {
            Set<Integer> types = new HashSet<>();
            for (JsonElement t : call.body.getAsJsonArray()) types.add(t.getAsInt());
            for (JsonObject m : messages(store, call.user().get("uid").getAsString())) {
                if (types.contains(m.get("parentType").getAsInt())) read.add(m.get("id").getAsInt());
            }
            return null;
        });
        server.route("api/user/getPushCount", call -> {
            long allComment = 0, allLike = 0, comment = 0, like = 0;
            for (JsonObject m : messages(store, call.user().get("uid").getAsString())) {
                boolean unread = !read.contains(m.get("id").getAsInt());
                if (m.get("parentType").getAsInt() == 1) {
                    allComment++;
                    if (unread) comment++;
                } else {
                    allLike++;
                    if (unread) like++;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("all", comment + like);
            counts.addProperty("allComment", allComment);
            counts.addProperty("allLike", allLike);
            counts.addProperty("comment", comment);
            counts.addProperty("like", like);
            return counts;
        });
        // the user with the counts worked out from the works and unread messages the server holds
        server.route("api/user/getUser", call -> {
            JsonObject user = call.user().deepCopy();
            String uid = user.get("uid").getAsString();
            user.addProperty("worksCnt", works(store, uid).size());
            int unread = 0;
            for (JsonObject m : messages(store, uid)) if (!read.contains(m.get("id").getAsInt())) unread++;
            user.addProperty("pushMsgCnt", unread);
            return user;
        });
    }

    /** The works of one user, newest first. */
    static List<JsonObject> works(Store store, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement w : store.list("works")) {
            if (!w.getAsJsonObject().get("uid").getAsString().equals(uid)) continue;
            JsonObject work = w.getAsJsonObject().deepCopy();
            JsonObject author = store.users.get(uid);
            work.addProperty("userName", author.get("nickName").getAsString());
            work.addProperty("userIcon", author.get("icon").getAsString());
            mine.add(work);
        }
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return mine;
    }

    static List<JsonObject> messages(Store store, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        JsonArray all = store.list("pushMessages");
        for (JsonElement m : all) if (m.getAsJsonObject().get("uid").getAsString().equals(uid)) mine.add(m.getAsJsonObject());
        return mine;
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }
}
