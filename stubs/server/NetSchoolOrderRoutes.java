/* The stand-in server's routes for the net school's 1v1 booking, orders and contracts (see StandInServer).
   Booking: the teaching projects and their subjects (seed "nsProjects"), the teachers of each (seed "nsTeachers",
   each with daily working hours on China's clock), cut into half-hour slots day by day; a slot is free, past or
   taken, and a booking of a taken or past slot is refused. A booking spends the teacher's price in course points a
   slot, and is refused to a user with too few. Each user's bookings are their 1v1 lessons: upcoming ones until they
   end, then history; a lesson not yet begun can be cancelled, which frees its slot and gives back its points as the
   app's cancel tips say: all of them 24 hours or more before it, half under 24 hours, a fifth under 12, none under 6.
   Orders: the goods (seed "nsCommodities"), an order per user and good, open for payment for a day, in instalments
   where the good has them; whether an order is paid is the billing service's answer (Billing), and an unpaid order
   can be cancelled with a reason. Contracts (seed "nsContracts", by project): the real-name check decrypts the ID
   number the app encrypts (AES, the key of the app's AESUtil) and checks its form and check digit; a signed
   contract's picture is kept and served under /media/, and the user's contracts list it. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Booking, order and contract state (slots, lessons, orders, checked identities, signed contracts
 * and the counters in next) lives only in maps made in install and captured by its route lambdas,
 * so a new install starts with just the seeded past lessons; projects, teachers, goods and
 * contract texts are read from the Store on each call, whether an order is paid is asked of the
 * server's billing each time, and signed pictures are written to the media folder on disk.
 */
class NetSchoolOrderRoutes {
    static final long HALF_HOUR = 30 * 60 * 1000L;
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** The app's users and its server are in China: working hours are on its clock. */
    static final java.util.TimeZone CHINA = java.util.TimeZone.getTimeZone("Asia/Shanghai");
    /** The key the app's AESUtil encrypts personal data with. */
    static final String AES_KEY = "AltetorRealName1";

    static void install(StandInServer server) {
        Store store = server.store;
        Map<Integer, JsonObject> slots = new HashMap<>();      // slot id -> {id, tid, startTime, endTime}
        Map<String, Integer> slotIds = new HashMap<>();        // "tid:start" -> slot id
        Map<Integer, JsonObject> lessons = new LinkedHashMap<>(); // lesson id -> booking
        Map<String, JsonObject> orders = new LinkedHashMap<>();  // order number -> order
        Map<String, JsonObject> identities = new HashMap<>();    // uid -> checked real name
        List<JsonObject> contracts = new ArrayList<>();
        int[] next = {1, 5001, 70001, 1};                        // slot, lesson, order, contract numbers
        // lessons the seeded users have had, some with the teacher's comment
        for (JsonElement e : store.list("nsPastLessons")) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            Calendar start = Calendar.getInstance(CHINA);
            start.add(Calendar.DAY_OF_MONTH, -lesson.remove("daysAgo").getAsInt());
            start.set(Calendar.HOUR_OF_DAY, lesson.remove("hour").getAsInt());
            start.set(Calendar.MINUTE, 0);
            lesson.addProperty("lessonId", next[1]++);
            lesson.addProperty("slotId", 0);
            lesson.addProperty("startTime", start.getTimeInMillis());
            lesson.addProperty("endTime", start.getTimeInMillis() + HALF_HOUR);
            lessons.put(lesson.get("lessonId").getAsInt(), lesson);
        }

        server.route("api/teacher/queryProject", call -> store.list("nsProjects"));

        server.route("api/teacher/queryTeacherBySg", call -> {
            int sg = call.intParam("sg", 0), subId = call.intParam("subId", 0);
            long now = System.currentTimeMillis();
            long start = Math.max(now, param(call, "startTime")), end = param(call, "endTime");
            if (end <= 0) end = now + 7 * DAY;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("nsTeachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("sg").getAsInt() != sg || (subId != 0 && !t.getAsJsonArray("subjectIds").contains(new com.google.gson.JsonPrimitive(subId)))) continue;
                boolean free = false;
                for (JsonObject slot : daySlots(t, start, end, slots, slotIds, next)) free |= status(slot, lessons, now) == 1;
                JsonObject shown = new JsonObject();
                shown.addProperty("userId", t.get("userId").getAsInt());
                shown.addProperty("username", t.get("username").getAsString());
                shown.addProperty("makeStatus", free ? 0 : 1); // 1: no free slot in the range
                JsonArray subjects = new JsonArray();
                for (JsonElement id : t.getAsJsonArray("subjectIds")) {
                    JsonObject s = new JsonObject();
                    s.addProperty("name", subjectName(store, id.getAsInt()));
                    subjects.add(s);
                }
                shown.add("subjects", subjects);
                shown.add("teacherExt", t.get("teacherExt"));
                found.add(shown);
            }
            return found;
        });

        // the teacher's half-hour slots that start in the range: 1 free, 2 past, 3 booked
        server.route("api/teacherTime/queryTeacherTableData", call -> {
            JsonObject teacher = teacher(store, call.intParam("tid", 0));
            long now = System.currentTimeMillis();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject slot : daySlots(teacher, param(call, "startTime"), param(call, "endTime"), slots, slotIds, next)) {
                JsonObject s = slot.deepCopy();
                s.remove("tid");
                s.addProperty("status", status(slot, lessons, now));
                shown.add(s);
            }
            return shown;
        });

        server.route("api/teacherTime/submitSelete", call -> {
            String uid = call.user().get("uid").getAsString();
            JsonObject teacher = teacher(store, call.intParam("tid", 0));
            JsonArray ids = call.body == null ? null : call.body.getAsJsonObject().getAsJsonArray("itemIds");
            if (ids == null || ids.size() == 0) throw new StandInServer.Fail(1, "请选择上课时间");
            long now = System.currentTimeMillis();
            for (JsonElement id : ids) {
                JsonObject slot = slots.get(id.getAsInt());
                if (slot == null || slot.get("tid").getAsInt() != teacher.get("userId").getAsInt()) throw new StandInServer.Fail(1, "没有这个上课时间");
                if (status(slot, lessons, now) == 3) throw new StandInServer.Fail(1, "该时间已被预约，请另选时间");
                if (status(slot, lessons, now) != 1) throw new StandInServer.Fail(1, "该时间已过，请另选时间");
            }
            long price = teacher.getAsJsonObject("teacherExt").get("price").getAsLong();
            if (NetSchoolRoutes.balance(store, uid) < price * ids.size()) throw new StandInServer.Fail(1, "课时点不足，无法预约");
            NetSchoolRoutes.points(store, uid, "2", "预约1对1课程", price * ids.size());
            for (JsonElement id : ids) {
                JsonObject slot = slots.get(id.getAsInt());
                JsonObject lesson = new JsonObject();
                lesson.addProperty("lessonId", next[1]++);
                lesson.addProperty("uid", uid);
                lesson.addProperty("slotId", slot.get("id").getAsInt());
                lesson.addProperty("tid", teacher.get("userId").getAsInt());
                lesson.addProperty("courseType", call.param("courseType"));
                lesson.addProperty("startTime", slot.get("startTime").getAsLong());
                lesson.addProperty("endTime", slot.get("endTime").getAsLong());
                lesson.addProperty("points", price);
                lessons.put(lesson.get("lessonId").getAsInt(), lesson);
            }
            return null;
        });

        server.route("api/lesson/get1v1ScheduleByApp", call -> myLessons(store, call, lessons, false));
        server.route("api/lesson/getOneToOneHistory", call -> myLessons(store, call, lessons, true));
        server.route("api/user/cancelClass/", call -> {
            JsonObject lesson = myLesson(call, lessons, Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1)));
            long left = lesson.get("startTime").getAsLong() - System.currentTimeMillis();
            if (left <= 0) throw new StandInServer.Fail(1, "课程已开始，无法取消");
            lessons.remove(lesson.get("lessonId").getAsInt());
            long back = lesson.get("points").getAsLong() * (left >= DAY ? 100 : left >= DAY / 2 ? 50 : left >= DAY / 4 ? 20 : 0) / 100;
            if (back > 0) NetSchoolRoutes.points(store, lesson.get("uid").getAsString(), "1", "取消1对1课程退回", back);
            return null;
        });
        server.route("api/userCourse/getLessonComment", call -> {
            JsonObject lesson = myLesson(call, lessons, call.intParam("lessonId", 0));
            if (!lesson.has("teacherComment")) throw new StandInServer.Fail(1, "老师还没有点评这节课");
            JsonObject teacher = teacher(store, lesson.get("tid").getAsInt()), comment = new JsonObject(), who = new JsonObject();
            comment.addProperty("lessonId", lesson.get("lessonId").getAsString());
            comment.addProperty("teacherComment", lesson.get("teacherComment").getAsString());
            who.addProperty("tid", teacher.get("userId").getAsString());
            who.addProperty("username", teacher.get("username").getAsString());
            who.add("icon", teacher.getAsJsonObject("teacherExt").get("icon"));
            comment.add("teacher", who);
            return comment;
        });

        // orders
        server.route("api/projectCourse/getCommotidyInfo", call -> commodity(store, call.intParam("commotidyId", 0)));
        server.route("api/course/getSAssistantInfo", call -> {
            JsonObject c = commodity(store, call.intParam("commodityId", 0)), info = new JsonObject();
            info.add("qrCode", c.get("qrCode"));
            info.add("miniprogramPath", c.get("miniprogramPath"));
            return info;
        });
        // an order of the good for the user: the one still open for payment, or a new one
        server.route("api/projectCourse/sign", call -> {
            String uid = call.user().get("uid").getAsString();
            JsonObject good = commodity(store, call.intParam("commodityId", 0));
            JsonObject order = null;
            for (JsonObject o : orders.values()) {
                if (o.get("uid").getAsString().equals(uid) && o.get("commodityId").getAsInt() == good.get("commodityId").getAsInt()
                        && status(server, o) == 0) order = o;
            }
            if (order == null) {
                long now = System.currentTimeMillis();
                order = new JsonObject();
                order.addProperty("orderNo", String.valueOf(now / 1000 * 100000 + next[2]++));
                order.addProperty("uid", uid);
                order.addProperty("commodityId", good.get("commodityId").getAsInt());
                order.addProperty("sg", call.intParam("sg", 0));
                order.add("money", good.get("price"));
                order.add("price", good.get("price"));
                order.addProperty("createTime", now);
                order.addProperty("endTime", now + DAY);
                JsonArray instalments = new JsonArray();
                if (good.has("installments")) {
                    int i = 0;
                    for (JsonElement price : good.getAsJsonArray("installments")) {
                        JsonObject part = new JsonObject();
                        part.addProperty("id", next[2] * 10 + i);
                        part.addProperty("orderNo", order.get("orderNo").getAsString());
                        part.add("price", price);
                        Calendar due = Calendar.getInstance();
                        due.add(Calendar.MONTH, i++);
                        part.addProperty("dueDate", String.format("%tF", due));
                        instalments.add(part);
                    }
                }
                order.add("payInstallments", instalments);
                orders.put(order.get("orderNo").getAsString(), order);
            }
            return signed(server, good, order);
        });
        server.route("api/projectCourse/signInstallment", call -> {
            JsonObject order = myOrder(server, call, orders, call.param("orderNo"));
            if (status(server, order) != 0) throw new StandInServer.Fail(1, "订单不能支付");
            JsonArray ids = call.body.getAsJsonObject().getAsJsonArray("ids");
            if (ids == null || ids.size() == 0) throw new StandInServer.Fail(1, "请选择要支付的阶段");
            for (JsonElement id : ids) {
                boolean found = false;
                for (JsonElement part : order.getAsJsonArray("payInstallments")) found |= part.getAsJsonObject().get("id").equals(id);
                if (!found) throw new StandInServer.Fail(1, "没有这个付款阶段");
            }
            JsonObject reply = signed(server, commodity(store, order.get("commodityId").getAsInt()), order);
            reply.addProperty("payUrl", reply.get("payUrl").getAsString() + "?ids=" + ids.toString().replaceAll("[\\[\\]]", ""));
            return reply;
        });
        server.route("api/projectCourse/getOrder", call -> {
            JsonObject order = shown(server, myOrder(server, call, orders, call.param("billNo")));
            order.addProperty("payUrl", payUrl(order));
            return order;
        });
        server.route("api/projectCourse/cancelOrder", call -> {
            JsonObject order = myOrder(server, call, orders, call.param("billNo"));
            if (status(server, order) != 0) throw new StandInServer.Fail(1, "订单已支付或已关闭，不能取消");
            for (JsonElement part : shown(server, order).getAsJsonArray("payInstallments")) {
                if (part.getAsJsonObject().get("status").getAsInt() == 1) throw new StandInServer.Fail(1, "已付款的分期订单不能取消");
            }
            order.addProperty("cancelled", true);
            order.addProperty("reason", call.param("reason"));
            order.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        server.route("api/projectCourse/getUnpaidOrderNum", call -> {
            String uid = call.user().get("uid").getAsString();
            int count = 0;
            for (JsonObject o : orders.values()) if (o.get("uid").getAsString().equals(uid) && status(server, o) == 0) count++;
            return count;
        });
        // the user's orders, newest first: status -1 all, 0 unpaid, 1 paid, 3 closed (cancelled or expired)
        server.route("api/projectCourse/getUserOrderByType", call -> {
            String uid = call.user().get("uid").getAsString();
            int wanted = call.intParam("status", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                int status = status(server, o);
                if (!o.get("uid").getAsString().equals(uid) || (wanted != -1 && wanted != status && !(wanted == 3 && status == 2))) continue;
                JsonObject good = commodity(store, o.get("commodityId").getAsInt()), row = new JsonObject();
                for (String key : new String[]{"commodityId", "commodityName", "commodityDesc", "proName", "img"}) row.add(key, good.get(key));
                row.addProperty("payUrl", payUrl(o));
                row.add("order", shown(server, o));
                list.add(0, row);
            }
            return MeRoutes.page(list, call.intParam("page", 1), call.intParam("size", 10));
        });
        // the billing service's pay page: it takes no payment here
        server.raw("pay/", orderNo -> ("<html><body><p>支付服务在此不可用：订单 " + orderNo.replaceAll("[^0-9]", "")
                + " 未支付。</p></body></html>").getBytes(StandardCharsets.UTF_8));

        // contracts
        server.route("api/contract/getFullContractBySg", call -> contract(store, call.intParam("sg", 0)));
        // a contract's page: a white sheet ruled with the lines of its text
        server.raw("nscontract/", name -> {
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = page.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 600, 800);
            g.setColor(java.awt.Color.GRAY);
            for (int y = 80; y < 760; y += 30) g.fillRect(40, y, y % 150 == 20 ? 300 : 520, 8);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(page, "png", png);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return png.toByteArray();
        });
        server.route("api/contract/validationRealName", call -> {
            String uid = call.user().get("uid").getAsString();
            String name = call.param("name");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(1, "请输入姓名");
            String idNumber = idNumber(call.param("encryptedData"));
            JsonObject identity = new JsonObject();
            identity.addProperty("name", name);
            identity.addProperty("idNumber", idNumber);
            if (call.param("patriarchData") != null && !call.param("patriarchData").isEmpty()) {
                identity.addProperty("patriarchName", call.param("patriarchName"));
                identity.addProperty("patriarchIdNumber", idNumber(call.param("patriarchData")));
            }
            identities.put(uid, identity);
            return null;
        });
        File media = new File(System.getProperty("server.media", "target/media"));
        server.contexts.put("/api/contract/insertUserContractBySg", exchange -> {
            JsonObject reply = new JsonObject();
            try {
                String token = exchange.getRequestHeaders().getFirst("token");
                synchronized (store) {
                    String uid = token == null ? null : store.sessions.get(token);
                    if (uid == null) throw new StandInServer.Fail(401, "请先登录");
                    Map<String, byte[]> fields = DubRoutes.multipart(exchange);
                    int sg = Integer.parseInt(new String(fields.getOrDefault("sg", "0".getBytes()), StandardCharsets.UTF_8).trim());
                    contract(store, sg);
                    if (!identities.containsKey(uid)) throw new StandInServer.Fail(1, "请先完成实名认证");
                    byte[] file = fields.get("file");
                    if (file == null || file.length < 8 || file[1] != 'P' || file[2] != 'N' || file[3] != 'G') throw new StandInServer.Fail(1, "请上传签好的合同图片");
                    String name = "contract_" + uid + "_" + sg + ".png";
                    media.mkdirs();
                    Files.write(new File(media, name).toPath(), file);
                    contracts.removeIf(c -> c.get("uid").getAsString().equals(uid) && c.get("domain").getAsString().equals(String.valueOf(sg)));
                    JsonObject signed = new JsonObject();
                    signed.addProperty("id", String.valueOf(next[3]++));
                    signed.addProperty("uid", uid);
                    signed.addProperty("domain", String.valueOf(sg));
                    signed.addProperty("signingTime", String.valueOf(System.currentTimeMillis()));
                    signed.addProperty("fileAdress", name);
                    signed.addProperty("photoAdress", server.url() + "media/" + name);
                    signed.add("signer", identities.get(uid));
                    contracts.add(signed);
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
            } catch (StandInServer.Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                reply.addProperty("code", 500);
                reply.addProperty("msg", "服务器错误: " + e);
            }
            reply.add("data", null);
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // the user's contracts: those signed, and one to sign for each project of a paid order
        server.route("api/contract/judgeUserContract", call -> {
            String uid = call.user().get("uid").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : contracts) if (c.get("uid").getAsString().equals(uid)) mine.add(shownContract(c));
            for (JsonObject o : orders.values()) {
                String sg = String.valueOf(commodity(store, o.get("commodityId").getAsInt()).get("sg").getAsInt());
                boolean listed = false;
                for (JsonObject c : mine) listed |= c.get("domain").getAsString().equals(sg);
                if (o.get("uid").getAsString().equals(uid) && status(server, o) == 1 && !listed) {
                    JsonObject toSign = new JsonObject();
                    toSign.addProperty("uid", uid);
                    toSign.addProperty("domain", sg);
                    toSign.addProperty("photoAdress", "");
                    mine.add(toSign);
                }
            }
            return mine;
        });
    }

    private static long param(StandInServer.Call call, String name) {
        String v = call.param(name);
        try {
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(400, "参数错误: " + name);
        }
    }

    static JsonObject teacher(Store store, int id) {
        for (JsonElement t : store.list("nsTeachers")) if (t.getAsJsonObject().get("userId").getAsInt() == id) return t.getAsJsonObject();
        throw new StandInServer.Fail(1, "没有这位老师");
    }

    private static String subjectName(Store store, int id) {
        for (JsonElement p : store.list("nsProjects")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("subjects")) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) return s.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The teacher's half-hour slots starting in [from, to], within the working hours of each day; each slot keeps one id. */
    private static List<JsonObject> daySlots(JsonObject teacher, long from, long to, Map<Integer, JsonObject> slots,
                                             Map<String, Integer> slotIds, int[] next) {
        List<JsonObject> found = new ArrayList<>();
        int tid = teacher.get("userId").getAsInt();
        JsonArray hours = teacher.getAsJsonArray("hours");
        Calendar day = Calendar.getInstance(CHINA);
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = 0; d < 62 && day.getTimeInMillis() <= to; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            long open = day.getTimeInMillis() + hours.get(0).getAsInt() * 2 * HALF_HOUR;
            long close = day.getTimeInMillis() + hours.get(1).getAsInt() * 2 * HALF_HOUR;
            for (long start = open; start < close; start += HALF_HOUR) {
                if (start < from || start > to) continue;
                Integer id = slotIds.get(tid + ":" + start);
                if (id == null) {
                    id = next[0]++;
                    slotIds.put(tid + ":" + start, id);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", id);
                    slot.addProperty("tid", tid);
                    slot.addProperty("startTime", start);
                    slot.addProperty("endTime", start + HALF_HOUR);
                    slots.put(id, slot);
                }
                found.add(slots.get(id));
            }
        }
        return found;
    }

    private static int status(JsonObject slot, Map<Integer, JsonObject> lessons, long now) {
        for (JsonObject l : lessons.values()) if (l.get("slotId").getAsInt() == slot.get("id").getAsInt()) return 3;
        return slot.get("startTime").getAsLong() <= now ? 2 : 1;
    }

    /** The user's 1v1 lessons, soonest first: those not yet ended, or (history) those ended, latest first. */
    private static List<JsonObject> myLessons(Store store, StandInServer.Call call, Map<Integer, JsonObject> lessons, boolean history) {
        String uid = call.user().get("uid").getAsString();
        long now = System.currentTimeMillis();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : lessons.values()) {
            if (!l.get("uid").getAsString().equals(uid) || (l.get("endTime").getAsLong() <= now) != history) continue;
            JsonObject teacher = teacher(store, l.get("tid").getAsInt()), row = new JsonObject();
            row.addProperty("lessonId", l.get("lessonId").getAsString());
            row.addProperty("username", teacher.get("username").getAsString());
            row.add("icon", teacher.getAsJsonObject("teacherExt").get("icon"));
            row.addProperty("startTime", l.get("startTime").getAsString());
            row.addProperty("endTime", l.get("endTime").getAsString());
            row.addProperty("courseUrl", "{server}/web/1v1-" + l.get("lessonId").getAsString() + ".html");
            row.addProperty("cancelStatus", "0");
            row.addProperty("teacherComment", l.has("teacherComment") ? "1" : "0"); // whether the teacher has commented
            row.addProperty("ongoing", l.get("startTime").getAsLong() <= now && now < l.get("endTime").getAsLong());
            mine.add(row);
        }
        mine.sort((a, b) -> (history ? -1 : 1) * Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()));
        return mine;
    }

    private static JsonObject myLesson(StandInServer.Call call, Map<Integer, JsonObject> lessons, int id) {
        JsonObject lesson = lessons.get(id);
        if (lesson == null || !lesson.get("uid").getAsString().equals(call.user().get("uid").getAsString())) {
            throw new StandInServer.Fail(1, "没有这节课");
        }
        return lesson;
    }

    static JsonObject commodity(Store store, int id) {
        for (JsonElement c : store.list("nsCommodities")) if (c.getAsJsonObject().get("commodityId").getAsInt() == id) return c.getAsJsonObject();
        throw new StandInServer.Fail(1, "没有这个课程商品");
    }

    private static JsonObject myOrder(StandInServer server, StandInServer.Call call, Map<String, JsonObject> orders, String orderNo) {
        JsonObject order = orderNo == null ? null : orders.get(orderNo);
        if (order == null || !order.get("uid").getAsString().equals(call.user().get("uid").getAsString())) {
            throw new StandInServer.Fail(1, "没有这个订单");
        }
        return order;
    }

    /** 0 unpaid, 1 paid (the billing service says so), 2 closed unpaid when its day to pay ran out, 3 cancelled. */
    static int status(StandInServer server, JsonObject order) {
        if (order.has("cancelled")) return 3;
        if (server.billing.paid(order.get("orderNo").getAsString(), null)) return 1;
        return System.currentTimeMillis() < order.get("endTime").getAsLong() ? 0 : 2;
    }

    /** The order as the app reads it, with its status and each instalment's, from the billing service. */
    private static JsonObject shown(StandInServer server, JsonObject order) {
        JsonObject o = order.deepCopy();
        int status = status(server, order);
        o.remove("uid");
        o.addProperty("status", status);
        o.addProperty("type", "");
        o.addProperty("payOrderNo", status == 1 ? "P" + order.get("orderNo").getAsString() : "");
        if (!o.has("updateTime")) o.addProperty("updateTime", 0);
        for (JsonElement part : o.getAsJsonArray("payInstallments")) {
            int id = part.getAsJsonObject().get("id").getAsInt();
            part.getAsJsonObject().addProperty("status", server.billing.paid(order.get("orderNo").getAsString(), id) ? 1 : 0);
        }
        return o;
    }

    private static String payUrl(JsonObject order) {
        return "{server}/pay/" + order.get("orderNo").getAsString();
    }

    private static JsonObject signed(StandInServer server, JsonObject good, JsonObject order) {
        JsonObject reply = new JsonObject(), o = shown(server, order);
        for (String key : new String[]{"commodityId", "commodityName", "commodityDesc", "proName"}) reply.add(key, good.get(key));
        reply.addProperty("payUrl", payUrl(order));
        reply.add("payInstallments", o.remove("payInstallments"));
        o.addProperty("status", o.get("status").getAsString());
        reply.add("order", o);
        return reply;
    }

    static JsonObject contract(Store store, int sg) {
        for (JsonElement c : store.list("nsContracts")) if (c.getAsJsonObject().get("sg").getAsInt() == sg) return c.getAsJsonObject();
        throw new StandInServer.Fail(1, "没有这个项目的合同");
    }

    private static JsonObject shownContract(JsonObject c) {
        JsonObject shown = c.deepCopy();
        shown.remove("signer");
        return shown;
    }

    /** The ID number the app encrypted: 17 digits and a check digit (or X) that fits them. */
    static String idNumber(String encrypted) {
        String id;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            id = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8).toUpperCase();
        } catch (Exception e) {
            throw new StandInServer.Fail(1, "身份证号码无法识别");
        }
        if (!id.matches("\\d{17}[0-9X]")) throw new StandInServer.Fail(1, "身份证号码格式不正确");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) throw new StandInServer.Fail(1, "身份证号码有误");
        return id;
    }
}
