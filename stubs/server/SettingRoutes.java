/* The stand-in server's routes for settings (see StandInServer): the profile edit (a multipart form: "sex", an
   optional image "file" kept under /media/, an optional "nikeName"), account deletion, the update package that the
   version record names ({server}/media/app.apk: a zip holding the newest version's name), the web pages the app
   opens, served by their paths from the seed's "webPages" (the agreements and download page of outside hosts, and the
   server's own web/ pages that banners, pop-ups and courses link to),
   and the feedback form that the feedback screen posts the user to (nickname, avatar, openid), which keeps each
   user's feedback and lists it under the form. */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class SettingRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        File media = new File(System.getProperty("server.media", "target/media"));
        List<JsonObject> feedback = new ArrayList<>();

        server.contexts.put("/api/user/updateImageAndNikeName", exchange -> {
            Map<String, byte[]> fields = DubRoutes.multipart(exchange);
            JsonObject reply = new JsonObject();
            synchronized (store) {
                String uid = store.sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                JsonObject user = uid == null ? null : store.users.get(uid);
                String name = fields.containsKey("nikeName") ? new String(fields.get("nikeName"), StandardCharsets.UTF_8).trim() : null;
                if (user == null || (name != null && name.isEmpty())) {
                    reply.addProperty("code", user == null ? 401 : 1);
                    reply.addProperty("msg", user == null ? "请先登录" : "昵称不能为空");
                    reply.add("data", null);
                } else {
                    if (fields.containsKey("file")) {
                        String key = "avatar_" + uid + "_" + System.currentTimeMillis() + ".jpg";
                        media.mkdirs();
                        Files.write(new File(media, key).toPath(), fields.get("file"));
                        user.addProperty("icon", server.url() + "media/" + key);
                    }
                    if (name != null) user.addProperty("nickName", name);
                    // the client always sends a sex, 0 when it means none: only 1 and 2 change it
                    String sex = fields.containsKey("sex") ? new String(fields.get("sex"), StandardCharsets.UTF_8).trim() : "";
                    if (sex.equals("1") || sex.equals("2")) user.addProperty("sex", Integer.parseInt(sex));
                    JsonObject data = new JsonObject();
                    data.add("icon", user.get("icon"));
                    data.add("nikeName", user.get("nickName"));
                    data.add("sex", user.get("sex"));
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "success");
                    reply.add("data", data);
                }
            }
            send(exchange, "application/json", reply.toString());
        });

        // account deletion: the user and their sessions are gone; the client acts on data:null
        server.route("api/user/logoutUser", call -> {
            String uid = call.user().get("uid").getAsString();
            store.users.remove(uid);
            store.sessions.values().removeIf(uid::equals);
            return null;
        });

        server.raw("media/app.apk", rest -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(store.object("appVersion").get("appVersion").getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteArray();
        });

        for (String dir : new String[]{"static/", "web/"}) {
            server.raw(dir, rest -> {
                JsonObject page = store.object("webPages").getAsJsonObject(dir + rest);
                if (page == null) throw new StandInServer.Fail(404, "没有这个页面");
                String link = page.has("link") ? "<p><a href=\"" + page.get("link").getAsString().replace("{server}/", server.url())
                        + "\">" + page.get("linkText").getAsString() + "</a></p>" : "";
                return html(page.get("title").getAsString(), "<p>" + page.get("text").getAsString() + "</p>" + link);
            });
        }

        // the feedback form: opened with the user (nickname, avatar, openid); a post with "content" is kept
        server.contexts.put("/product/", exchange -> {
            Map<String, String> form = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            for (String text : new String[]{query == null ? "" : query, body}) {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            String openid = form.getOrDefault("openid", "");
            StringBuilder page = new StringBuilder();
            synchronized (store) {
                String content = form.getOrDefault("content", "").trim();
                if (!openid.isEmpty() && !content.isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("openid", openid);
                    item.addProperty("nickname", form.getOrDefault("nickname", ""));
                    item.addProperty("content", content);
                    item.addProperty("time", System.currentTimeMillis());
                    feedback.add(item);
                }
                page.append("<form method=\"post\" action=\"").append(exchange.getRequestURI().getPath()).append("\">")
                        .append("<input type=\"hidden\" name=\"openid\" value=\"").append(escape(openid)).append("\">")
                        .append("<input type=\"hidden\" name=\"nickname\" value=\"").append(escape(form.getOrDefault("nickname", ""))).append("\">")
                        .append("<p>").append(escape(form.getOrDefault("nickname", "游客"))).append("，请写下您的意见：</p>")
                        .append("<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form><h2>我的反馈</h2><ul>");
                for (JsonObject item : feedback) {
                    if (!openid.isEmpty() && item.get("openid").getAsString().equals(openid)) {
                        page.append("<li>").append(escape(item.get("content").getAsString())).append("</li>");
                    }
                }
            }
            send(exchange, "text/html", new String(html("意见反馈", page + "</ul>"), StandardCharsets.UTF_8));
        });
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String decode(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
