/* The stand-in server's routes (see StandInServer): login, the user's own record, and the app's start-up data. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Routes {
    /** A session lasts 30 days; the client drops its token after 5 days away. */
    static final long SESSION_SECONDS = 30L * 24 * 3600;

    static void install(StandInServer server) {
        Store store = server.store;

        // login by phone code
        server.route("api/message/sendSms", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("\\d{5,15}")) throw new StandInServer.Fail(1, "手机号格式不正确");
            store.newCode(phone);
            return null;
        });
        server.route("api/auth/loginPhone", call -> {
            String phone = call.param("phone");
            String code = call.param("code");
            if (phone == null || code == null || !code.equals(store.smsCodes.get(phone))) {
                throw new StandInServer.Fail(1, "验证码错误");
            }
            store.smsCodes.remove(phone);
            JsonObject user = store.userForPhone(phone, call.intParam("area", 86));
            return session(store, user);
        });
        server.route("api/auth/getZoomToken", call -> {
            String uid = call.user().get("uid").getAsString();
            String token = store.schoolTokens.computeIfAbsent(uid, k -> store.newSession(k));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return data;
        });
        server.route("api/user/updateLearningLvel", call -> {
            int level = call.intParam("learningLevel", 0);
            if (level < 1 || level > 7) throw new StandInServer.Fail(1, "等级不存在");
            call.user().addProperty("learningLevel", level);
            return null;
        });

        // start-up data
        server.route("api/appIndex/appCfg", call -> store.object("appCfg"));
        server.route("api/appIndex/app_wx_config", call -> store.object("wxConfig"));
        server.route("api/message/countryList", call -> store.list("countries"));
        server.route("api/appPush/getWindow", call -> {
            JsonArray shown = new JsonArray();
            for (JsonElement w : store.list("windows")) if (w.getAsJsonObject().get("status").getAsInt() == 1) shown.add(w);
            return shown;
        });
        server.route("api/appVersion/check", call -> {
            JsonObject newest = store.object("appVersion");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appVersion", newest);
            data.put("needUpate", compareVersions(newest.get("appVersion").getAsString(), call.header("appVersion")) > 0 ? 1 : 0);
            return data;
        });
        server.route("api/user/saveUserOperation", call -> {
            JsonObject event = new JsonObject();
            event.addProperty("operation", call.param("operation"));
            event.addProperty("extendString", call.param("extendString"));
            JsonObject user = call.userOrNull();
            if (user != null) event.add("uid", user.get("uid"));
            store.events.add(event);
            return null;
        });
    }

    static Map<String, Object> session(Store store, JsonObject user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.newSession(user.get("uid").getAsString()));
        data.put("expireIn", SESSION_SECONDS);
        return data;
    }

    /** Compares dotted versions number by number; a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) return 1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
