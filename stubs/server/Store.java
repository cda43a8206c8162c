/* The stand-in server's data (see StandInServer): users, sessions, SMS codes and the seeded content, in memory. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, String> schoolTokens = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) addUser(u.getAsJsonObject().deepCopy());
    }

    private JsonObject addUser(JsonObject user) {
        if (!user.has("uid")) user.addProperty("uid", String.valueOf(nextUid++));
        else nextUid = Math.max(nextUid, user.get("uid").getAsInt() + 1); // new ids start above the seed's
        users.put(user.get("uid").getAsString(), user);
        return user;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(u.has("phone") ? u.get("phone").getAsString() : null)) return u;
        return null;
    }

    /** The user with this phone, made with the defaults of a new account when there is none. */
    JsonObject userForPhone(String phone, int area) {
        JsonObject user = userByPhone(phone);
        if (user != null) return user;
        user = seed.getAsJsonObject("newUser").deepCopy();
        user.addProperty("phone", phone);
        user.addProperty("area", area);
        user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("createTime", System.currentTimeMillis());
        return addUser(user);
    }

    String newCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        return code;
    }

    String newSession(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }
}
