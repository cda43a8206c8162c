/* The stand-in server's special courses (see StandInServer): projects of lessons of courses from seed.json's
 * "specialCourses", and each user's wool, unlocked courses, studied courses, stars and practice answers. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SpecialCourseRoutes {
    /** Codes the client turns into dialogs when wool is short: share to earn, ask a teacher, ask a teacher (with msg). */
    static final int WOOL_SHORT_SHARE = 10084, WOOL_SHORT_TEACHER = 10088, WOOL_SHORT_MORE = 10089;

    /** One user's progress. */
    static class Progress {
        final Set<String> unlocked = new HashSet<>();
        final Set<String> studied = new HashSet<>();
        final Map<String, Integer> stars = new HashMap<>();
        final Map<String, int[]> answers = new HashMap<>();
        String lastStudied;
        LocalDate sharedOn;
    }

    static void install(StandInServer server) {
        Store store = server.store;
        JsonObject data = store.object("specialCourses");
        int shareWool = data.get("shareWool").getAsInt();
        Map<String, JsonObject> projects = new LinkedHashMap<>(), lessons = new LinkedHashMap<>(), courses = new LinkedHashMap<>();
        Map<String, String> projectOfLesson = new HashMap<>();
        for (JsonElement p : data.getAsJsonArray("projects")) {
            projects.put(id(p), p.getAsJsonObject());
            for (JsonElement l : p.getAsJsonObject().getAsJsonArray("lessons")) {
                lessons.put(id(l), l.getAsJsonObject());
                projectOfLesson.put(id(l), id(p));
                for (JsonElement c : l.getAsJsonObject().getAsJsonArray("courses")) courses.put(id(c), c.getAsJsonObject());
            }
        }
        Map<String, Progress> progress = new HashMap<>();

        class Of {
            Progress user(StandInServer.Call call) {
                return progress.computeIfAbsent(call.user().get("uid").getAsString(), k -> new Progress());
            }

            JsonObject course(String id) {
                JsonObject c = id == null ? null : courses.get(id);
                if (c == null) throw new StandInServer.Fail(1, "课程不存在");
                return c;
            }

            /** "0" open, "1" locked (wool unlocks it), "2" locked (only a teacher opens it). */
            String lock(Progress p, JsonObject c) {
                if (c.get("wool").getAsInt() == 0 && !c.has("counselor") || p.unlocked.contains(id(c))) return "0";
                return c.has("counselor") ? "2" : "1";
            }

            JsonObject brief(JsonObject c) {
                JsonObject b = new JsonObject();
                for (String k : new String[]{"id", "name", "number", "level", "longTime", "videoImg", "videoUrl"}) b.add(k, c.get(k));
                return b;
            }

            /** The wool, last studied course and its name that both trees show. */
            Map<String, Object> head(StandInServer.Call call, Progress p) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("userWoolNum", wool(call.user()));
                h.put("lastStudyLessonId", p.lastStudied);
                h.put("lastStudyLessonName", p.lastStudied == null ? null : courses.get(p.lastStudied).get("name").getAsString());
                return h;
            }
        }
        Of of = new Of();

        // the home tab's course menu, recommended courses (each lesson's first) and "go on where I left off"
        server.route("api/course/getHomeProjects", call -> {
            JsonArray menu = new JsonArray();
            for (JsonObject p : projects.values()) {
                JsonObject item = new JsonObject();
                item.add("id", p.get("id"));
                item.add("name", p.get("name"));
                item.addProperty("icon", "");
                menu.add(item);
            }
            return menu;
        });
        server.route("api/course/getHomeCourses", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject l : lessons.values()) rows.add(of.brief(l.getAsJsonArray("courses").get(0).getAsJsonObject()));
            return rows;
        });
        server.route("api/course/getUserKnowledgeTree", call -> {
            Progress p = of.user(call);
            JsonObject lesson = p.lastStudied == null ? lessons.values().iterator().next()
                    : lessons.get(courses.get(p.lastStudied).get("lessonId").getAsString());
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("spId", projectOfLesson.get(id(lesson)));
            reply.put("lessonId", id(lesson));
            reply.put("lessonName", lesson.get("name").getAsString());
            reply.put("lastStudyCourseId", p.lastStudied);
            reply.put("lastStudyCourseName", p.lastStudied == null ? null : courses.get(p.lastStudied).get("name").getAsString());
            return reply;
        });
        server.route("api/course/getLessonsBySpId", call -> {
            Progress p = of.user(call);
            JsonObject project = projects.get(call.param("id"));
            if (project == null) throw new StandInServer.Fail(1, "专课不存在");
            JsonArray tabs = new JsonArray(), sections = new JsonArray();
            for (JsonElement e : project.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject(), tab = new JsonObject(), section = new JsonObject();
                for (String k : new String[]{"id", "name", "number", "tag"}) tab.add(k, l.get(k));
                tabs.add(tab);
                section.add("lessonId", l.get("id"));
                section.add("lessonName", l.get("name"));
                section.add("lessonTag", l.get("tag"));
                JsonArray rows = new JsonArray();
                for (JsonElement c : l.getAsJsonArray("courses")) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "number", "name", "videoUrl"}) row.add(k, c.getAsJsonObject().get(k));
                    row.addProperty("lock", of.lock(p, c.getAsJsonObject()));
                    rows.add(row);
                }
                section.add("courses", rows);
                sections.add(section);
            }
            JsonObject reply = new JsonObject();
            reply.add("lessons", tabs);
            reply.add("sections", sections);
            return reply;
        });
        server.route("api/course/getCoursesInfo", call -> {
            Progress p = of.user(call);
            JsonObject c = of.course(call.param("id"));
            JsonObject lesson = lessons.get(c.get("lessonId").getAsString());
            JsonObject reply = of.brief(c);
            for (String k : new String[]{"lessonId", "desc", "text", "adImg"}) reply.add(k, c.get(k));
            reply.addProperty("spId", projectOfLesson.get(id(lesson)));
            reply.add("lessonName", lesson.get("name"));
            reply.add("lessonTag", lesson.get("tag"));
            reply.addProperty("isLock", of.lock(p, c));
            reply.addProperty("complete", p.studied.contains(id(c)) ? "1" : "0");
            reply.addProperty("questionNum", String.valueOf(c.getAsJsonArray("questions").size()));
            JsonArray others = new JsonArray();
            for (JsonElement o : lesson.getAsJsonArray("courses")) if (!id(o).equals(id(c))) others.add(of.brief(o.getAsJsonObject()));
            reply.add("courses", others);
            return reply;
        });
        server.route("api/course/getCourseTree", call -> {
            Progress p = of.user(call);
            JsonObject lesson = lessons.get(call.param("id"));
            if (lesson == null) throw new StandInServer.Fail(1, "课程不存在");
            Map<String, Object> reply = of.head(call, p);
            JsonArray rows = new JsonArray();
            for (JsonElement e : lesson.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject(), row = of.brief(c);
                row.addProperty("lock", of.lock(p, c));
                row.addProperty("star", String.valueOf(p.stars.getOrDefault(id(c), 0)));
                rows.add(row);
            }
            reply.put("courses", rows);
            return reply;
        });
        server.route("api/course/getLessonsTree", call -> {
            Progress p = of.user(call);
            JsonObject project = projects.get(call.param("id"));
            if (project == null) throw new StandInServer.Fail(1, "专课不存在");
            Map<String, Object> reply = of.head(call, p);
            List<Map<String, Object>> rows = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : project.getAsJsonArray("lessons")) {
                JsonArray cs = e.getAsJsonObject().getAsJsonArray("courses");
                int done = 0;
                boolean current = false;
                for (JsonElement c : cs) {
                    if (p.studied.contains(id(c))) done++;
                    if (id(c).equals(p.lastStudied)) current = true;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id(e));
                row.put("name", e.getAsJsonObject().get("name").getAsString());
                row.put("sort", String.valueOf(++sort));
                row.put("complete", done == cs.size() ? "1" : "0");
                row.put("completeNum", String.valueOf(done));
                row.put("courseNum", String.valueOf(cs.size()));
                row.put("studyIng", current ? "1" : "0");
                rows.add(row);
            }
            reply.put("lessons", rows);
            return reply;
        });
        server.route("api/course/getCourseSumUp", call -> {
            of.user(call);
            JsonArray rows = new JsonArray();
            JsonObject c = of.course(call.param("courseId"));
            int n = 0;
            for (JsonElement s : c.getAsJsonArray("summaries")) {
                JsonObject row = s.getAsJsonObject().deepCopy();
                row.addProperty("id", id(c) + "-" + ++n);
                rows.add(row);
            }
            return rows;
        });
        server.route("api/course/getQuestionsByCourseId", call -> {
            Progress p = of.user(call);
            JsonObject c = of.course(call.param("courseId"));
            if (!"0".equals(of.lock(p, c))) throw new StandInServer.Fail(1, "请先解锁本课");
            JsonArray rows = new JsonArray();
            int n = 0;
            for (JsonElement q : c.getAsJsonArray("questions")) {
                JsonObject row = q.getAsJsonObject().deepCopy();
                String qid = id(c) + "-" + ++n;
                row.addProperty("id", qid);
                int m = 0;
                for (JsonElement o : row.getAsJsonArray("options")) {
                    o.getAsJsonObject().addProperty("id", qid + "-" + ++m);
                    o.getAsJsonObject().addProperty("questionId", qid);
                }
                rows.add(row);
            }
            return rows;
        });
        server.route("api/course/saveUserStudyCourse", call -> {
            Progress p = of.user(call);
            JsonObject c = of.course(call.param("courseId"));
            if (!"0".equals(of.lock(p, c))) throw new StandInServer.Fail(1, "请先解锁本课");
            p.studied.add(id(c));
            p.lastStudied = id(c);
            return null;
        });
        server.route("api/course/unlockCourse", call -> {
            Progress p = of.user(call);
            JsonObject user = call.user(), c = of.course(call.param("courseId"));
            if (c.has("counselor")) throw new StandInServer.Fail(WOOL_SHORT_TEACHER, "本课请添加老师开通");
            int cost = c.get("wool").getAsInt(), wool = Integer.parseInt(wool(user));
            if (!p.unlocked.contains(id(c)) && cost > 0) {
                if (wool < cost) {
                    boolean canShare = !LocalDate.now().equals(p.sharedOn);
                    if (!canShare) throw new StandInServer.Fail(WOOL_SHORT_TEACHER, "毛线不足，今天的分享奖励已领取");
                    if (wool + shareWool < cost) {
                        throw new StandInServer.Fail(WOOL_SHORT_MORE, "毛线不足，还差" + (cost - wool) + "个毛线，添加老师领取");
                    }
                    throw new StandInServer.Fail(WOOL_SHORT_SHARE, "毛线不足，分享可得毛线");
                }
                wool -= cost;
                user.addProperty("woolNum", String.valueOf(wool));
                p.unlocked.add(id(c));
            }
            return woolReply(-cost, wool);
        });
        server.route("api/course/addWoolNumByShare", call -> {
            Progress p = of.user(call);
            JsonObject user = call.user();
            if (LocalDate.now().equals(p.sharedOn)) throw new StandInServer.Fail(1, "今天已领取过分享奖励");
            p.sharedOn = LocalDate.now();
            int wool = Integer.parseInt(wool(user)) + shareWool;
            user.addProperty("woolNum", String.valueOf(wool));
            return woolReply(shareWool, wool);
        });
        server.route("api/course/saveUserQuestionResult", call -> {
            Progress p = of.user(call);
            JsonObject user = call.user(), c = of.course(call.param("courseId"));
            int right = call.intParam("rightNum", -1), total = call.intParam("total", -1);
            if (total != c.getAsJsonArray("questions").size() || right < 0 || right > total) {
                throw new StandInServer.Fail(1, "练习结果不正确");
            }
            p.answers.put(id(c), new int[]{right, total});
            int star = right == total ? 3 : right * 10 >= total * 6 ? 2 : right > 0 ? 1 : 0;
            int best = p.stars.getOrDefault(id(c), 0), earned = Math.max(0, star - best);
            p.stars.put(id(c), Math.max(star, best));
            int wool = Integer.parseInt(wool(user)) + earned;
            user.addProperty("woolNum", String.valueOf(wool));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("star", String.valueOf(star));
            reply.put("woolNum", String.valueOf(earned));
            reply.put("userWoolNum", String.valueOf(wool));
            return reply;
        });
    }

    static String id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsString();
    }

    static String wool(JsonObject user) {
        return user.has("woolNum") ? user.get("woolNum").getAsString() : "0";
    }

    static Map<String, Object> woolReply(int added, int wool) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("addWoolNum", String.valueOf(added));
        reply.put("userWoolNum", String.valueOf(wool));
        return reply;
    }
}
