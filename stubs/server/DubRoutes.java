/* The stand-in server's routes for dubbing (see StandInServer): the lines of a video to dub (each line's evaluation
   is kept by ListenRoutes' addXunfei), the upload of a composed dub (the cloud storage's form upload: fields "token",
   "key", "file") and the media files it then serves under /media/ (a seed video's clip and background music, which
   can't be had, and every other clip and sound the seed names, made there once by ffmpeg from its own test sources;
   a picture the seed names, a plain placeholder),
   publishing a work into the works list, a video's works, and the day's check-in after a dub (the user's days in a row, a saying of the day). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DubRoutes {
    static void install(StandInServer server) {
        Store store = server.store;
        File media = new File(System.getProperty("server.media", "target/media"));
        Map<String, java.util.TreeSet<Long>> checkIns = new HashMap<>(); // each user's check-in days (epoch days)

        server.raw("media/", name -> {
            try {
                File file = new File(media, name);
                if (!file.isFile()) generate(store, file, name);
                if (!file.isFile() || !file.getCanonicalPath().startsWith(media.getCanonicalPath())) {
                    throw new StandInServer.Fail(404, "没有这个文件");
                }
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        server.contexts.put("/upload", exchange -> {
            Map<String, byte[]> fields = multipart(exchange);
            String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : "";
            String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : "";
            if (!store.sessions.containsKey(token)) {
                send(exchange, 401, "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            } else if (key.isEmpty() || key.contains("/") || key.contains("..") || !fields.containsKey("file")) {
                send(exchange, 400, "{\"error\":\"bad key or file\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                media.mkdirs();
                Files.write(new File(media, key).toPath(), fields.get("file"));
                JsonObject reply = new JsonObject();
                reply.addProperty("key", key);
                reply.addProperty("hash", md5(fields.get("file")));
                send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        });

        server.route("api/userWork/getDubbingWork", call -> {
            int videoId = call.intParam("id", 0);
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement s : store.list("dubSrts")) if (s.getAsJsonObject().get("videoId").getAsInt() == videoId) lines.add(s.getAsJsonObject());
            return lines;
        });
        // a published work joins the works list; a file uploaded here is served from this server's media
        server.route("api/userWork/pushWork", call -> {
            JsonObject user = call.user();
            String url = call.param("userVideoUrl");
            if (url == null || url.isEmpty()) throw new StandInServer.Fail(1, "作品视频不能为空");
            String key = url.substring(url.lastIndexOf('/') + 1);
            if (new File(media, key).isFile()) url = "{server}/media/" + key;
            JsonArray works = store.list("works");
            int id = 0;
            for (JsonElement w : works) id = Math.max(id, w.getAsJsonObject().get("id").getAsInt());
            int videoId = call.intParam("videoId", 0);
            String cover = "";
            for (JsonElement v : store.list("videos")) if (v.getAsJsonObject().get("id").getAsInt() == videoId) cover = v.getAsJsonObject().get("coverImageUrl").getAsString();
            JsonObject work = new JsonObject();
            work.addProperty("id", id + 1);
            work.addProperty("videoId", videoId);
            work.add("uid", user.get("uid"));
            work.addProperty("title", call.param("title"));
            work.addProperty("coverImg", cover);
            work.addProperty("userVideoUrl", url);
            work.addProperty("score", call.intParam("score", 0));
            work.addProperty("likeNum", 0);
            work.addProperty("playNum", 0);
            work.addProperty("autoLikeNum", 0);
            work.addProperty("autoPlayNum", 0);
            work.addProperty("isSuperior", 0);
            work.addProperty("orderCode", "");
            work.addProperty("status", "1");
            work.addProperty("createTime", System.currentTimeMillis());
            works.add(work);
            int mine = 0;
            for (JsonElement w : works) if (w.getAsJsonObject().get("uid").equals(user.get("uid"))) mine++;
            JsonObject data = work.deepCopy();
            data.addProperty("userWorkNum", mine);
            return data;
        });
        server.route("api/knowledge/clock/addClock", call -> {
            JsonObject user = call.user();
            long now = System.currentTimeMillis();
            long today = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toEpochDay();
            java.util.TreeSet<Long> days = checkIns.computeIfAbsent(user.get("uid").getAsString(), k -> new java.util.TreeSet<>());
            days.add(today);
            int running = 0;
            while (days.contains(today - running)) running++;
            JsonArray sayings = store.list("clockSayings");
            JsonObject saying = sayings.get((int) (today % sayings.size())).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("id", days.size());
            data.add("userId", user.get("uid"));
            data.addProperty("createTime", now);
            data.addProperty("runningDays", running);
            data.addProperty("todayScore", call.intParam("todayScore", 0));
            data.addProperty("status", 1);
            data.addProperty("clockImage", "{server}/media/clock.png");
            data.add("sayingEnglish", saying.get("en"));
            data.add("sayingChinese", saying.get("cn"));
            return data;
        });
        // the works of one video, most liked first
        server.route("api/userWork/getUserWorks", call -> {
            int videoId = call.intParam("id", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement w : store.list("works")) if (w.getAsJsonObject().get("videoId").getAsInt() == videoId) found.add(w.getAsJsonObject());
            found.sort(Comparator.comparingLong((JsonObject w) -> w.get("likeNum").getAsLong()).reversed());
            int size = Math.max(1, call.intParam("size", 10));
            int from = Math.max(0, call.intParam("page", 1) - 1) * size;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                JsonObject author = store.users.get(w.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.add("id", w.get("id"));
                row.add("coverImg", w.get("coverImg"));
                row.add("likeNum", w.get("likeNum"));
                row.addProperty("userIcon", author == null ? "" : author.get("icon").getAsString());
                row.addProperty("userName", author == null ? "" : author.get("nickName").getAsString());
                rows.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("userWorks", rows);
            return data;
        });
    }

    /** A clip or sound the seed names, which can't be had here, made once by ffmpeg from its own sources at its
     *  item's length (videoTime, or a special course's longTime, in seconds), else of a few seconds: a test pattern
     *  with a tone for a video, a lower tone alone for a sound; a picture the seed names, a placeholder. Other names
     *  are left alone. */
    private static void generate(Store store, File file, String name) throws IOException {
        JsonObject item = owner(store.seed, name);
        if (item == null || !name.matches("[\\w/-]+\\.(png|jpg|mp4|mp3)")) return;
        File part = new File(file.getParentFile(), "part-" + file.getName());
        file.getParentFile().mkdirs();
        // a picture, which can't be had either: a plain placeholder, one square of one colour
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = picture.createGraphics();
            g.setColor(new java.awt.Color(0x9DB4D8));
            g.fillRect(0, 0, 160, 160);
            javax.imageio.ImageIO.write(picture, name.substring(name.length() - 3), part);
            part.renameTo(file);
            return;
        }
        boolean video = name.endsWith(".mp4");
        String length = item.has("videoTime") ? item.get("videoTime").getAsString()
                : item.has("longTime") ? item.get("longTime").getAsString() : video ? "10" : "2";
        List<String> args = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-v", "error"));
        if (video) {
            args.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + length, "-f", "lavfi",
                    "-i", "sine=frequency=440:duration=" + length, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac"));
        } else {
            args.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=220:duration=" + length, "-c:a", "mp3"));
        }
        args.addAll(List.of("-y", part.getPath()));
        try {
            if (new ProcessBuilder(args).inheritIO().start().waitFor() == 0) part.renameTo(file);
        } catch (IOException | InterruptedException failed) {
            throw new IllegalStateException("ffmpeg: " + failed, failed);
        }
    }

    /** The seed's item that names media/{name} (with or without the server's address), or null. */
    private static JsonObject owner(JsonElement element, String name) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                JsonObject found = owner(e, name);
                if (found != null) return found;
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && value.getAsString().matches("(\\{server}/)?media/" + java.util.regex.Pattern.quote(name))) {
                    return element.getAsJsonObject();
                }
                JsonObject found = owner(value, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getRequestBody().close();
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The parts of a multipart/form-data body, by field name. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> fields = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        if (b < 0) return fields;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                int end = next - 2; // the CRLF before the boundary
                byte[] value = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                fields.put(name, value);
            }
            at = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
