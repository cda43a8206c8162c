/* The stand-in server's routes for WeChat login with phone binding, and the new user's welfare questionnaire and gift. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class WelfareRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        JsonObject welfare = store.object("welfare");
        JsonArray questions = welfare.getAsJsonArray("questions");

        // WeChat login: WeChat itself can't be asked here, so a login code stands for the account "wx_" + code.
        // An account not yet bound to a phone answers 10008 with its WeChat id as msg, which binding sends back.
        server.route("api/auth/loginWxClient", call -> {
            String code = call.param("code");
            if (code == null || code.isEmpty()) throw new StandInServer.Fail(1, "授权失败");
            String weixin = "wx_" + code;
            for (JsonObject u : store.users.values()) {
                if (u.has("weixin") && weixin.equals(u.get("weixin").getAsString())) return Routes.session(store, u);
            }
            throw new StandInServer.Fail(10008, weixin);
        });
        server.route("api/auth/validationUserPhone", call -> {
            String phone = call.param("phone");
            String weixin = call.param("userCode");
            if (phone == null || weixin == null || !weixin.startsWith("wx_")) throw new StandInServer.Fail(1, "绑定信息不完整");
            if (!String.valueOf(call.param("code")).equals(store.smsCodes.get(phone))) throw new StandInServer.Fail(1, "验证码错误");
            store.smsCodes.remove(phone);
            JsonObject user = store.userForPhone(phone, call.intParam("area", 86));
            user.addProperty("weixin", weixin);
            return Routes.session(store, user);
        });

        // the questionnaire: no id asks for the first question; an answer is kept and the next question returned;
        // after the last one the reply is not a success, which ends the questionnaire on the client
        server.route("api/auth/getQuestion", call -> {
            JsonObject user = call.user();
            int id = call.intParam("id", 0);
            int next = 0;
            if (id != 0) {
                String answer = call.param("answer");
                if (answer == null || answer.isEmpty()) throw new StandInServer.Fail(1, "请选择答案");
                if (!user.has("welfareAnswers")) user.add("welfareAnswers", new JsonObject());
                user.getAsJsonObject("welfareAnswers").addProperty(String.valueOf(id), answer);
                while (next < questions.size() && questions.get(next).getAsJsonObject().get("id").getAsInt() != id) next++;
                next++;
            }
            if (next >= questions.size()) {
                offerDeadline(user, welfare);
                throw new StandInServer.Fail(2, "问卷已完成");
            }
            return questions.get(next);
        });
        // the claim screen: the level the user gave, the classes, and the end of the gift's offer
        server.route("api/auth/userData", call -> {
            JsonObject user = call.user();
            JsonObject answers = user.has("welfareAnswers") ? user.getAsJsonObject("welfareAnswers") : new JsonObject();
            String levelQuestion = welfare.get("levelQuestion").getAsString();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("level", answers.has(levelQuestion) ? answers.get(levelQuestion).getAsString() : "");
            data.put("userNum", String.valueOf(welfare.get("userNum").getAsInt() + claims(store)));
            data.put("countDown", offerDeadline(user, welfare));
            data.put("icons", welfare.get("icons"));
            data.put("datas", welfare.get("classes"));
            return data;
        });
        server.route("api/auth/userClick", call -> {
            JsonObject user = call.user();
            if (!user.has("welfareClaimTime")) user.addProperty("welfareClaimTime", System.currentTimeMillis());
            return null;
        });
    }

    /** When the user's gift offer ends: fixed the first time it is asked for, offerHours later. */
    static long offerDeadline(JsonObject user, JsonObject welfare) {
        if (!user.has("welfareDeadline")) {
            user.addProperty("welfareDeadline", System.currentTimeMillis() + welfare.get("offerHours").getAsLong() * 3600_000L);
        }
        return user.get("welfareDeadline").getAsLong();
    }

    static int claims(Store store) {
        int n = 0;
        for (JsonElement u : store.users.values()) if (u.getAsJsonObject().has("welfareClaimTime")) n++;
        return n;
    }
}
