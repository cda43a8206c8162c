/* The stand-in server's routes for the net school's courses (see StandInServer): the projects' courses (seed
   "nsCourses": main and interest courses, each with sections of lessons whose times are hours from the server's
   start) and open classes ("nsOpenCourses"); the users' enrolments ("nsEnrollments"), from which come their
   classes, course figures and which lessons they may play; each lesson's playback progress, bookmarks and the
   users' ratings, which join the course's reviews (seed "nsCourseEvaluations"); and the net-school account: the
   profile, its name and sex, the phone changed by SMS code (the countries' calling codes), and the course points
   (seed "nsPoints": records of points got, or spent where the way is 2). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NetSchoolRoutes {
    private static final long HOUR = 3600_000L;

    static void install(StandInServer server) {
        Store store = server.store;
        long start = System.currentTimeMillis();
        Map<String, JsonObject> plays = new HashMap<>();      // uid:lessonId -> progress
        Set<String> collected = new LinkedHashSet<>();         // uid:lessonId
        Map<String, Long> collectTimes = new HashMap<>();
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement e : store.list("nsCourseEvaluations")) reviews.add(e.getAsJsonObject().deepCopy());
        Map<String, String> phoneCodes = new HashMap<>();

        server.route("api/student/getStuInfo", call -> {
            JsonObject user = call.user();
            String uid = uid(call);
            Set<Long> days = new LinkedHashSet<>();
            long millis = 0;
            for (Map.Entry<String, JsonObject> p : plays.entrySet()) {
                if (!p.getKey().startsWith(uid + ":")) continue;
                millis += p.getValue().get("playTime").getAsLong();
                days.add(p.getValue().get("day").getAsLong());
            }
            JsonObject info = new JsonObject();
            info.add("nickName", user.get("nickName"));
            info.add("icon", user.get("icon"));
            info.addProperty("day", String.valueOf(days.size()));
            info.addProperty("minutes", String.valueOf(millis / 60_000));
            info.addProperty("balance", String.valueOf(balance(store, uid)));
            info.addProperty("payment", 0);
            JsonArray list = new JsonArray();
            list.add(info);
            return list;
        });
        // my running courses, each with its next lesson (or its last one once all are over)
        server.route("api/lesson/queryAwitClassByApp", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject course : enrolled(store, uid(call))) {
                List<JsonObject> lessons = lessons(course, start);
                JsonObject next = lessons.get(lessons.size() - 1);
                for (JsonObject l : lessons) {
                    if (l.get("endTime").getAsLong() > System.currentTimeMillis()) {
                        next = l;
                        break;
                    }
                }
                if (next.get("endTime").getAsLong() <= System.currentTimeMillis() && lessons.size() > 1) continue;
                JsonObject item = new JsonObject();
                item.add("courseName", course.get("name"));
                item.add("lessons", next);
                list.add(item);
            }
            return list;
        });
        // my courses whose lessons are all over: each one's last lesson
        server.route("api/lesson/historyCurriculum", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject course : enrolled(store, uid(call))) {
                List<JsonObject> lessons = lessons(course, start);
                JsonObject last = lessons.get(lessons.size() - 1);
                if (last.get("endTime").getAsLong() <= System.currentTimeMillis()) list.add(last);
            }
            return list;
        });
        // the home page's recommendations: each project's courses, main and interest
        server.route("api/course/getHoemCourse", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : store.list("nsProjects")) {
                JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
                int domain = project.get("id").getAsInt();
                JsonArray infos = new JsonArray();
                int count = 0;
                for (String kind : new String[]{"main", "interest"}) {
                    JsonArray courses = new JsonArray();
                    for (JsonObject c : courses(store, domain, kind)) {
                        JsonObject v = new JsonObject();
                        v.add("id", c.get("id"));
                        v.add("sectionId", c.getAsJsonArray("sections").get(0).getAsJsonObject().get("sectionId"));
                        v.add("name", c.get("name"));
                        v.add("desc", c.get("desc"));
                        v.add("imgUrl", c.get("coverImg"));
                        courses.add(v);
                    }
                    count += courses.size();
                    JsonObject info = new JsonObject();
                    info.addProperty("id", domain);
                    info.addProperty("name", kind.equals("main") ? "主修课" : "兴趣课");
                    info.add("courseList", courses);
                    infos.add(info);
                }
                JsonObject item = new JsonObject();
                item.addProperty("type", domain);
                item.addProperty("title", project.get("name").getAsString() + "课程");
                item.addProperty("desc", "名师直播，随时回放");
                item.addProperty("selectNum", String.valueOf(count));
                item.add("infos", infos);
                list.add(item);
            }
            return list;
        });
        server.route("api/course/getUserInfo", call -> {
            JsonObject user = call.user();
            int started = 0;
            List<JsonObject> mine = enrolled(store, uid(call));
            for (JsonObject c : mine) {
                if (lessons(c, start).get(0).get("startTime").getAsLong() <= System.currentTimeMillis()) started++;
            }
            JsonObject info = new JsonObject();
            info.add("userIcon", user.get("icon"));
            info.add("userNickName", user.get("nickName"));
            info.addProperty("courseNum", String.valueOf(mine.size()));
            info.addProperty("startCourseNum", String.valueOf(started));
            info.addProperty("oneToOneNum", "0");
            return info;
        });
        // a project's course page
        server.route("api/projectCourse/projectCourses", call -> {
            int domain = call.intParam("domain", 0);
            JsonObject data = new JsonObject();
            JsonArray main = new JsonArray();
            for (JsonObject c : courses(store, domain, "main")) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "commodityId", "name", "desc", "coverImg", "price", "classType"}) item.add(k, c.get(k));
                item.addProperty("projectName", projectName(store, domain));
                main.add(item);
            }
            if (main.size() > 0) {
                JsonObject commodity = new JsonObject();
                commodity.addProperty("title", projectName(store, domain) + "主修课");
                commodity.addProperty("subTitle", "系统学习，直播加录播");
                commodity.add("commodityCourses", main);
                data.add("commodityCourse", commodity);
            }
            JsonArray interest = new JsonArray();
            for (JsonObject c : courses(store, domain, "interest")) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "name", "desc", "coverImg"}) item.add(k, c.get(k));
                interest.add(item);
            }
            if (interest.size() > 0) data.add("interestCourses", interest);
            data.add("courseOpens", openCourses(store, domain));
            return data;
        });
        server.route("api/course/getProjects", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : store.list("nsProjects")) list.add(p.getAsJsonObject().get("eduProject"));
            return list;
        });
        server.route("api/commodity/learnCourse", call -> allCourses(store, call.intParam("sg", 0), "main", start, "name"));
        server.route("api/commodity/interestCourse", call -> allCourses(store, call.intParam("sg", 0), "interest", start, "leessonName"));
        server.route("api/commodity/openCourse", call -> openCourses(store, call.intParam("sg", 0)));

        // a course's syllabus, with the user's progress, bookmarks and ratings
        java.util.function.BiFunction<StandInServer.Call, JsonObject, JsonObject> syllabus = (call, course) -> {
            String uid = uid(call);
            boolean mine = enrolled(store, uid).contains(course);
            JsonObject data = new JsonObject();
            data.add("courseName", course.get("name"));
            data.add("courseIntroduce", course.get("introduce"));
            data.add("courseIntroUrl", course.get("introUrl"));
            data.addProperty("status", mine ? "1" : "0");
            data.addProperty("contractStatus", "1");
            data.addProperty("coerceSign", "0");
            int students = 0;
            for (JsonElement e : store.list("nsEnrollments")) if (e.getAsJsonObject().get("courseId").equals(course.get("id"))) students++;
            data.addProperty("applyNum", String.valueOf(students));
            data.addProperty("studyingNum", String.valueOf(students));
            data.addProperty("commotidyId", course.get("commodityId").getAsInt());
            JsonArray sections = new JsonArray();
            int total = 0, collects = 0;
            JsonObject last = null;
            for (JsonElement s : course.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                JsonArray shown = new JsonArray();
                for (JsonObject lesson : lessons(course, start)) {
                    if (!lesson.get("sectionId").equals(section.get("sectionId"))) continue;
                    String key = uid + ":" + lesson.get("id").getAsString();
                    boolean collect = collected.contains(key);
                    if (collect) collects++;
                    lesson.addProperty("isConllect", collect ? "1" : "0");
                    lesson.addProperty("isAuthorization", mine ? "1" : "0");
                    lesson.addProperty("evaluate", rated(reviews, uid, lesson) ? "1" : "0");
                    JsonObject play = plays.get(key);
                    lesson.addProperty("progress", play == null ? "0" : play.get("progress").getAsString());
                    if (play != null && (last == null || play.get("at").getAsLong() > last.get("at").getAsLong())) {
                        last = play;
                    }
                    shown.add(lesson);
                }
                total += shown.size();
                JsonObject item = new JsonObject();
                item.add("sectionId", section.get("sectionId"));
                item.add("sectionName", section.get("sectionName"));
                item.addProperty("sectionNum", sections.size() + 1);
                item.addProperty("lessonNum", String.valueOf(shown.size()));
                item.add("lessons", shown);
                sections.add(item);
            }
            data.addProperty("collectNum", String.valueOf(collects));
            data.addProperty("lessonTotalNum", String.valueOf(total));
            if (last != null) {
                data.addProperty("lastLessonId", last.get("lessonId").getAsString());
                data.addProperty("lastLessonNumber", last.get("number").getAsString());
                data.addProperty("lastLessonTime", last.get("position").getAsString());
            }
            data.add("sections", sections);
            return data;
        };
        server.route("api/lesson/queryLessonByCourseId/", call ->
                syllabus.apply(call, course(store, Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1)))));
        // the syllabus of the course a good sells
        server.route("api/lesson/queryLessonByCommodity/", call -> {
            long commodity = Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1));
            for (JsonElement e : store.list("nsCourses")) {
                if (commodity != 0 && e.getAsJsonObject().get("commodityId").getAsLong() == commodity) return syllabus.apply(call, e.getAsJsonObject());
            }
            throw new StandInServer.Fail(1, "没有这门课程");
        });
        // a lesson may be played once it has begun
        server.route("api/lesson/queryLessonIsPlay", call ->
                lesson(store, call.intParam("lessonId", 0), start).get("startTime").getAsLong() <= System.currentTimeMillis());
        // the player's report: duration, time played and position; answers the lesson's progress in per cent
        server.route("api/lesson/saveLessonPlay", call -> {
            JsonObject lesson = lesson(store, call.intParam("lessonId", 0), start);
            long duration = Long.parseLong(call.param("longTime")), position = Long.parseLong(call.param("endTime"));
            if (duration <= 0) throw new StandInServer.Fail(1, "时长不对");
            JsonObject play = new JsonObject();
            play.add("lessonId", lesson.get("id"));
            play.add("number", lesson.get("number"));
            play.addProperty("position", position);
            play.addProperty("playTime", Long.parseLong(call.param("playTime")));
            play.addProperty("progress", String.valueOf(Math.min(100, position * 100 / duration)));
            play.addProperty("at", System.currentTimeMillis());
            play.addProperty("day", System.currentTimeMillis() / (24 * HOUR));
            plays.put(uid(call) + ":" + lesson.get("id").getAsString(), play);
            JsonObject data = new JsonObject();
            data.add("data", play.get("progress"));
            return data;
        });
        server.route("api/lesson/collectLesson", call -> {
            JsonObject lesson = lesson(store, call.intParam("lessonId", 0), start);
            String key = uid(call) + ":" + lesson.get("id").getAsString();
            if (!collected.remove(key)) {
                collected.add(key);
                collectTimes.put(key, System.currentTimeMillis());
            }
            return null;
        });
        server.route("api/lesson/getCollectLessons", call -> {
            String uid = uid(call);
            JsonArray list = new JsonArray();
            for (JsonObject lesson : lessons(course(store, call.intParam("courseId", 0)), start)) {
                String key = uid + ":" + lesson.get("id").getAsString();
                if (!collected.contains(key)) continue;
                lesson.addProperty("collectTime", String.valueOf(collectTimes.get(key)));
                lesson.addProperty("evaluate", rated(reviews, uid, lesson) ? "1" : "0");
                lesson.addProperty("isAuthorization", "1");
                list.add(lesson);
            }
            return list;
        });
        // a rating of a lesson, once per user, joins its course's reviews
        server.route("api/user/lessonEvaluate", call -> {
            JsonObject user = call.user();
            JsonObject lesson = lesson(store, call.intParam("lessonId", 0), start);
            int star = call.intParam("star", 0);
            if (star < 1 || star > 5) throw new StandInServer.Fail(1, "请选择星级");
            if (rated(reviews, uid(call), lesson)) throw new StandInServer.Fail(1, "这节课已经评价过了");
            JsonObject review = new JsonObject();
            review.add("courseId", lesson.get("courseId"));
            review.add("lessonId", lesson.get("id"));
            review.add("uid", user.get("uid"));
            review.add("userNickName", user.get("nickName"));
            review.add("userIcon", user.get("icon"));
            review.addProperty("star", String.valueOf(star));
            review.addProperty("content", String.valueOf(call.param("evaluateContent")));
            review.addProperty("courseNum", lesson.get("number").getAsString());
            review.add("courseTime", lesson.get("startTime"));
            review.addProperty("createTime", System.currentTimeMillis());
            reviews.add(0, review);
            return null;
        });
        server.route("api/course/getCourseEvaluate", call -> {
            long courseId = call.intParam("courseId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : reviews) if (r.get("courseId").getAsLong() == courseId) found.add(r);
            int page = Math.max(1, call.intParam("page", 1)), size = Math.max(1, call.intParam("size", 10));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) shown.add(found.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(found.size()));
            data.add("eduCourseEvaluatas", shown);
            return data;
        });
        server.route("api/course/getCourseDatas", call -> {
            JsonObject course = course(store, call.intParam("courseId", 0));
            int students = 0, good = 0, best = 0, all = 0;
            for (JsonElement e : store.list("nsEnrollments")) if (e.getAsJsonObject().get("courseId").equals(course.get("id"))) students++;
            for (JsonObject r : reviews) {
                if (!r.get("courseId").equals(course.get("id"))) continue;
                all++;
                if (r.get("star").getAsInt() >= 4) good++;
                if (r.get("star").getAsInt() == 5) best++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("projectName", projectName(store, course.get("domain").getAsInt()));
            data.add("icon", course.get("coverImg"));
            data.addProperty("studyNum", students);
            // the share (per cent) of ratings of four stars or more, and of five stars
            data.addProperty("goodReputatio", String.valueOf(all == 0 ? 100 : good * 100 / all));
            data.addProperty("hotSale", String.valueOf(all == 0 ? 100 : best * 100 / all));
            return data;
        });
        StandInServer.Route assistant = call -> {
            JsonObject course = course(store, call.intParam("courseId", 0));
            JsonObject data = new JsonObject();
            data.add("qrCode", course.get("assistantQr"));
            data.addProperty("miniprogramPath", "pages/assistant/index");
            return data;
        };
        server.route("api/course/getBackFlowInfo", assistant);
        server.route("api/course/getBackFlowInfoByBuy", assistant);

        // the net-school account
        server.route("api/auth/getUser", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            for (String k : new String[]{"uid", "nickName", "icon", "phone", "createTime"}) info.add(k, user.get(k));
            info.addProperty("sex", String.valueOf(user.get("sex").getAsInt()));
            info.addProperty("payment", 0);
            return info;
        });
        server.route("api/user/updateUserNickName", call -> {
            String name = call.param("nickName");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(1, "昵称不能为空");
            call.user().addProperty("nickName", name.trim());
            return null;
        });
        server.route("api/user/updateUserSex", call -> {
            int sex = call.intParam("sex", -1);
            if (sex < 0 || sex > 2) throw new StandInServer.Fail(1, "性别不对");
            call.user().addProperty("sex", sex);
            return null;
        });
        server.route("api/user/modifierPhone", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("\\d{6,15}")) throw new StandInServer.Fail(1, "手机号不对");
            call.user();
            phoneCodes.put(phone, store.newCode(phone));
            return null;
        });
        server.route("api/smsCountry/list", call -> store.list("countries"));
        server.route("api/user/alertPhone/", call -> {
            String[] parts = call.path.split("/");
            String code = parts[parts.length - 2], phone = parts[parts.length - 1];
            if (!code.equals(phoneCodes.get(phone))) throw new StandInServer.Fail(1, "验证码不对");
            if (store.userByPhone(phone) != null) throw new StandInServer.Fail(1, "这个手机号已经绑定了别的账号");
            phoneCodes.remove(phone);
            call.user().addProperty("phone", phone);
            return null;
        });
        server.route("api/user/queryRecharge/", call -> {
            String[] parts = call.path.split("/");
            int page = Math.max(1, Integer.parseInt(parts[parts.length - 2])), size = Math.max(1, Integer.parseInt(parts[parts.length - 1]));
            String uid = uid(call);
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : store.list("nsPoints")) if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) records.add(e.getAsJsonObject());
            JsonObject ext = new JsonObject();
            ext.addProperty("uid", uid);
            ext.addProperty("balance", String.valueOf(balance(store, uid)));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) shown.add(records.get(i));
            JsonObject data = new JsonObject();
            data.add("eduUserExt", ext);
            data.add("jilu", shown);
            return data;
        });
        server.route("api/auth/loginOut", call -> {
            store.schoolTokens.remove(uid(call));
            return null;
        });
    }

    private static String uid(StandInServer.Call call) {
        return call.user().get("uid").getAsString();
    }

    static long balance(Store store, String uid) {
        long sum = 0;
        for (JsonElement e : store.list("nsPoints")) {
            JsonObject r = e.getAsJsonObject();
            long count = r.get("consumptionCount").getAsLong();
            if (r.get("uid").getAsString().equals(uid)) sum += "2".equals(r.get("consumptionWay").getAsString()) ? -count : count;
        }
        return sum;
    }

    /** A record of course points got (way 1) or spent (way 2) now. */
    static void points(Store store, String uid, String way, String desc, long count) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("consumptionWay", way);
        r.addProperty("consumptionDesc", desc);
        r.addProperty("consumptionCount", String.valueOf(count));
        r.addProperty("userIcon", "");
        r.addProperty("consumptionTime", System.currentTimeMillis());
        store.list("nsPoints").add(r);
    }

    private static String projectName(Store store, int domain) {
        for (JsonElement p : store.list("nsProjects")) {
            JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
            if (project.get("id").getAsInt() == domain) return project.get("name").getAsString();
        }
        throw new StandInServer.Fail(1, "没有这个项目");
    }

    private static List<JsonObject> courses(Store store, int domain, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("nsCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("domain").getAsInt() == domain && c.get("kind").getAsString().equals(kind)) found.add(c);
        }
        return found;
    }

    private static JsonObject course(Store store, long id) {
        for (JsonElement e : store.list("nsCourses")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new StandInServer.Fail(1, "没有这门课程");
    }

    private static List<JsonObject> enrolled(Store store, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("nsEnrollments")) {
            JsonObject en = e.getAsJsonObject();
            if (en.get("uid").getAsString().equals(uid)) found.add(course(store, en.get("courseId").getAsLong()));
        }
        return found;
    }

    /** A course's lessons in order, numbered from 1, with their times and state as of now. */
    private static List<JsonObject> lessons(JsonObject course, long start) {
        List<JsonObject> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement s : course.getAsJsonArray("sections")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject lesson = new JsonObject();
                long begin = start + seed.get("hours").getAsLong() * HOUR, end = begin + seed.get("minutes").getAsLong() * 60_000;
                lesson.add("id", seed.get("id"));
                lesson.add("courseId", course.get("id"));
                lesson.add("sectionId", s.getAsJsonObject().get("sectionId"));
                lesson.addProperty("number", found.size() + 1);
                lesson.add("name", seed.get("name"));
                lesson.add("courseName", course.get("name"));
                lesson.add("domain", course.get("domain"));
                lesson.addProperty("startTime", String.valueOf(begin));
                lesson.addProperty("endTime", String.valueOf(end));
                lesson.addProperty("status", end <= now ? "3" : begin <= now ? "2" : "1");
                lesson.add("lessonType", seed.get("lessonType"));
                lesson.add("recordUrl", seed.get("recordUrl"));
                lesson.addProperty("courseUrl", "");
                lesson.addProperty("showPlayback", "1");
                found.add(lesson);
            }
        }
        return found;
    }

    private static JsonObject lesson(Store store, long id, long start) {
        for (JsonElement e : store.list("nsCourses")) {
            for (JsonObject l : lessons(e.getAsJsonObject(), start)) if (l.get("id").getAsLong() == id) return l;
        }
        throw new StandInServer.Fail(1, "没有这节课");
    }

    private static boolean rated(List<JsonObject> reviews, String uid, JsonObject lesson) {
        for (JsonObject r : reviews) {
            if (r.has("lessonId") && r.get("uid").getAsString().equals(uid) && r.get("lessonId").equals(lesson.get("id"))) return true;
        }
        return false;
    }

    private static JsonArray openCourses(Store store, int domain) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("nsOpenCourses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("domain").getAsInt() == domain) list.add(c);
        }
        return list;
    }

    /** The all-courses page's list of one kind: each course with its first lesson. */
    private static JsonArray allCourses(Store store, int domain, String kind, long start, String nameKey) {
        JsonArray list = new JsonArray();
        for (JsonObject c : courses(store, domain, kind)) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("leessonId", lessons(c, start).get(0).get("id"));
            item.add(nameKey, c.get("name"));
            item.add("desc", c.get("desc"));
            item.add("coverImg", c.get("coverImg"));
            list.add(item);
        }
        return list;
    }
}
