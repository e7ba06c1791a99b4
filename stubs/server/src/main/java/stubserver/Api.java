// Stand-in for the app's backend: one handler per path that RequestRepository and NetConstants build.
package stubserver;

import static stubserver.Json.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.Json.Fail;
import stubserver.Json.Req;
import stubserver.Store.*;

final class Api {
    /** Server configuration: the gifts (diamond price = diamonds received), coin packages, VIP products. */
    static final Object[][] GIFTS = {{1, "小心心", 1}, {2, "玫瑰", 10}, {3, "棒棒糖", 50}, {4, "皇冠", 200}, {5, "跑车", 1000}};
    static final Object[][] PACKAGES = {{1, "60舞钻", 6.0, 60, 0}, {2, "300舞钻", 30.0, 300, 30}, {3, "980舞钻", 98.0, 980, 120}};
    static final Object[][] VIP = {{"vip_month", "月度会员", 30}, {"vip_year", "年度会员", 298}};
    /** Daily tasks: id, name, description, targetType, targetCount, reward. */
    static final Object[][] TASKS = {{1, "观看视频", "首页观看3个视频", 1, 3, 10}, {2, "点赞视频", "点赞1个视频", 2, 1, 5},
            {3, "分享视频", "分享1个视频", 3, 1, 5}, {4, "发布视频", "发布1个视频", 4, 1, 20},
            {5, "AI跟练", "完成1次AI跟练", 5, 1, 20}, {6, "连续登录", "连续签到3天", 6, 3, 30}, {7, "观看广告", "观看1个广告视频", 7, 1, 10}};
    /** Sign-in reward for day 1..7 of a streak. */
    static final int[] SIGN_REWARDS = {5, 5, 10, 10, 15, 15, 30};
    static final int LATEST_VERSION = 1, TEAM_MAX = 200, MAX_ADMINS = 3;

    private final StubServer server;
    private final Store st;

    Api(StubServer server) {
        this.server = server;
        this.st = server.store;
    }

    private void on(Function<Req, Object> h, String... paths) {
        for (String p : paths) server.routes.put(p, h);
    }

    void register() {
        account();
        videos();
        comments();
        social();
        coins();
        teams();
        moments();
        groups();
    }

    // ---------------- account ----------------

    private void account() {
        on(r -> sendCode(r.s("mobile"), "SMS"), "life/note/send");
        on(r -> sendCode(r.s("email"), "Email"), "life/email/send");
        on(r -> {
            checkCode(r.s("mobile"), r.s("vcode"));
            User u = st.users.values().stream().filter(x -> x.mobile.equals(r.s("mobile"))).findFirst().orElse(null);
            boolean fresh = u == null;
            if (fresh) (u = newUser()).mobile = r.s("mobile");
            return login(u, fresh);
        }, "life/note/verify/login");
        on(r -> {
            checkCode(r.s("email"), r.s("code"));
            User u = st.users.values().stream().filter(x -> x.email.equals(r.s("email"))).findFirst().orElse(null);
            boolean fresh = u == null;
            if (fresh) (u = newUser()).email = r.s("email");
            return login(u, fresh);
        }, "life/email/verify/login");
        on(r -> {
            String id = r.i("thirdPartType") + ":" + r.s("thirdPartId");
            User u = st.users.values().stream().filter(x -> x.thirdPartId.equals(id)).findFirst().orElse(null);
            boolean fresh = u == null;
            if (fresh) {
                u = newUser();
                u.thirdPartId = id;
                u.nickname = r.s("name");
                u.imageurl = r.s("headImage");
                u.email = r.s("email");
            }
            return login(u, fresh);
        }, "life/third/part/login");
        on(r -> {
            User me = r.need();
            checkCode(r.s("mobile"), r.s("vcode"));
            if (st.users.values().stream().anyMatch(x -> x != me && x.mobile.equals(r.s("mobile"))))
                throw new Fail(1002, "该手机号已绑定其他账号");
            me.mobile = r.s("mobile");
            return st.userJson(me, me.uid);
        }, "life/bind/mobile");
        on(r -> {
            User me = r.need();
            checkCode(r.s("email"), r.s("code"));
            me.email = r.s("email");
            return st.userJson(me, me.uid);
        }, "life/bind/email");
        on(r -> {
            User me = r.need();
            if (r.has("nickName")) me.nickname = r.s("nickName");
            if (r.has("gender")) me.gender = r.i("gender");
            if (r.has("imageUrl")) me.imageurl = r.s("imageUrl");
            if (r.p.has("province")) me.province = r.s("province");
            if (r.p.has("city")) me.city = r.s("city");
            if (r.has("region")) me.region = r.s("region");
            if (r.has("signature")) me.signature = r.s("signature");
            if (r.has("email")) me.email = r.s("email");
            return st.userJson(me, me.uid);
        }, "life/update/detail");
        on(r -> {
            User me = r.need();
            st.users.remove(me.uid);
            Member m = st.memberOf(me.uid);
            if (m != null && m.role != 3) st.members.remove(m.id);
            if (st.lastLogin == me) st.lastLogin = null;
            return null;
        }, "life/user/cancel");
        on(r -> st.userJson(st.user(r.i("targetUid")), r.uid()), "life/user/info");
        on(r -> r.i("type") == 2 ? st.groupJson(st.group(r.l("mid", 0))) : st.userJson(st.user((int) r.l("mid", 0)), r.uid()),
                "life/v2.5.0_user_dia");
        on(r -> {
            User u = r.need();
            u.isKol = true;
            return st.userJson(u, u.uid);
        }, "life/kol/apply");
        on(r -> {
            if (r.s("content").isBlank()) throw new Fail(400, "请输入反馈内容");
            JsonObject f = o("id", st.id(), "uid", r.need().uid, "content", r.s("content"), "createdTime", Store.now());
            st.feedback.add(f);
            return f;
        }, "life/dance/feedback/submit");
        on(r -> {
            int vs = r.i("vsCode");
            return o("os", r.s("os"), "versionCode", LATEST_VERSION, "needUpdate", vs < LATEST_VERSION, "url", "", "content", "");
        }, "life/app/update");
    }

    /**
     * Unlike a real SMS or mail sender, this only keeps the six-digit code in the store and prints
     * it to standard output; nothing reaches the number or address.
     */
    private Object sendCode(String to, String kind) {
        if (to.isBlank()) throw new Fail(400, kind.equals("SMS") ? "请输入手机号" : "请输入邮箱");
        String code = String.format("%06d", st.random.nextInt(1_000_000));
        st.codes.put(to, code);
        System.out.println(kind + " code for " + to + ": " + code);
        return null;
    }

    private void checkCode(String to, String code) {
        if (to.isBlank() || code.isBlank() || !code.equals(st.codes.get(to))) throw new Fail(1001, "验证码错误");
    }

    private User newUser() {
        User u = new User();
        u.uid = 10000 + st.id();
        st.users.put(u.uid, u);
        return u;
    }

    private JsonObject login(User u, boolean fresh) {
        byte[] b = new byte[16];
        st.random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        u.token = t.toString();
        st.lastLogin = u;
        JsonObject j = st.userJson(u, u.uid);
        j.addProperty("firstRegister", fresh);
        return j;
    }

    // ---------------- videos ----------------

    private static boolean typeMatch(Video v, int type) {
        return type == 2 ? v.videoType == 2 : type == 1 || type == 0 ? v.videoType != 2 : true;
    }

    private boolean visible(Video v, int viewer) {
        return v.visibility == 0 || v.uploadUserId == viewer;
    }

    private List<JsonObject> views(List<Video> vs, int viewer) {
        return vs.stream().map(v -> st.videoJson(v, viewer)).collect(Collectors.toList());
    }

    private static boolean keyword(String kw, String... fields) {
        if (kw == null || kw.isBlank()) return true;
        for (String f : fields) if (f != null && f.toLowerCase().contains(kw.trim().toLowerCase())) return true;
        return false;
    }

    private boolean videoKeyword(Video v, String kw) {
        User up = st.users.get(v.uploadUserId);
        return keyword(kw, v.title, v.description, up == null ? "" : up.nickname);
    }

    /** Search filters: publishTime 2 day / 3 week / 4 year; durationType 2 <1 min, 3 1-5 min, 4 >5 min. */
    private List<Video> filtered(Req r, Predicate<Video> base) {
        long now = System.currentTimeMillis(), day = 86_400_000L;
        long since = switch (r.i("publishTime", 1)) {
            case 2 -> now - day;
            case 3 -> now - 7 * day;
            case 4 -> now - 365 * day;
            default -> 0;
        };
        int dt = r.i("durationType", 1);
        String kw = r.s("searchKeyword");
        List<Video> out = st.videos.values().stream().filter(v -> visible(v, r.uid()) && base.test(v)
                && v.created >= since && videoKeyword(v, kw) && durationOk(v.durationMs + v.previewDurationMs, dt))
                .collect(Collectors.toList());
        Comparator<Video> latest = Comparator.comparingLong((Video v) -> v.created).reversed();
        out.sort(switch (r.i("sortType", 0)) {
            case 1 -> latest;
            case 2 -> Comparator.comparingInt((Video v) -> v.likes.size()).reversed().thenComparing(latest);
            default -> Comparator.comparingInt((Video v) -> 2 * v.likes.size() + v.viewNum + v.learnNum).reversed().thenComparing(latest);
        });
        if (!kw.isBlank()) st.searches.merge(kw.trim(), 1, Integer::sum);
        return out;
    }

    private static boolean durationOk(long ms, int type) {
        return switch (type) {
            case 2 -> ms < 60_000;
            case 3 -> ms >= 60_000 && ms <= 300_000;
            case 4 -> ms > 300_000;
            default -> true;
        };
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Joins a course's preview and lesson from storage into one file (Debian's ffmpeg, concat), as
     * the real backend does for full-course downloads; answers its address, or "" when it can't.
     */
    private String stitch(Video v) {
        byte[] preview = server.objectAt(v.previewResource), lesson = server.objectAt(v.resource);
        if (preview == null || lesson == null) return "";
        try {
            Path dir = Files.createTempDirectory("stitch");
            Files.write(dir.resolve("1.mp4"), preview);
            Files.write(dir.resolve("2.mp4"), lesson);
            Files.writeString(dir.resolve("list.txt"), "file '1.mp4'\nfile '2.mp4'\n");
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "concat", "-safe", "0", "-i", "list.txt",
                    "-c", "copy", "joined.mp4").directory(dir.toFile()).redirectErrorStream(true).start();
            p.getInputStream().transferTo(OutputStream.nullOutputStream());
            boolean ok = p.waitFor() == 0;
            String key = "stitch/" + v.id + ".mp4";
            if (ok) st.objects.put(key, Files.readAllBytes(dir.resolve("joined.mp4")));
            try (var files = Files.list(dir)) {
                files.forEach(f -> f.toFile().delete());
            }
            Files.delete(dir);
            return ok ? server.ossUrl(key) : "";
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    private void videos() {
        on(r -> {
            User me = r.need();
            if (r.s("resource").isBlank() && r.s("previewResource").isBlank()) throw new Fail(400, "请上传视频");
            Video v = new Video();
            v.id = st.id();
            v.uploadUserId = me.uid;
            v.resource = r.s("resource");
            v.title = r.s("title");
            v.description = r.s("description");
            v.durationMs = r.l("durationMs", 0);
            v.previewDurationMs = r.l("previewDurationMs", 0);
            v.previewResource = r.s("previewResource");
            v.coverImage = r.s("coverImage");
            v.videoType = r.i("videoType", 1);
            v.visibility = r.i("visibility");
            v.width = r.i("width");
            v.height = r.i("height");
            v.aiPracticeEnabled = r.i("aiPracticeEnabled");
            v.latitude = r.d("latitude");
            v.longitude = r.d("longitude");
            if (v.videoType == 2 && !v.resource.isBlank() && !v.previewResource.isBlank()) v.stitchVideoUrl = stitch(v);
            st.videos.put(v.id, v);
            st.count(me.uid, 4);
            return st.videoJson(v, me.uid);
        }, "life/video/upload");
        on(r -> {
            Video v = st.video(r.i("videoId"));
            if (!visible(v, r.uid())) throw new Fail(403, "该视频仅作者可见");
            return st.videoJson(v, r.uid());
        }, "life/video/detail");
        // type 1 recommended courses, 2 daily videos of followed users, 3 daily videos nearby,
        // 4 course search, 5 daily-video search (the types the app's callers send).
        on(r -> {
            int type = r.i("type", 1), me = r.uid();
            double lat = r.d("latitude"), lon = r.d("longitude");
            boolean located = lat != 0 || lon != 0;
            List<Video> vs = filtered(r, v -> switch (type) {
                case 1, 4 -> v.videoType == 2;
                case 2 -> v.videoType != 2 && st.follows(me, v.uploadUserId);
                case 3 -> v.videoType != 2 && (!located || (v.latitude == 0 && v.longitude == 0)
                        || km(lat, lon, v.latitude, v.longitude) <= 100);
                default -> v.videoType != 2;
            });
            if (type == 3 && located) vs.sort(Comparator.comparingDouble(v -> v.latitude == 0 && v.longitude == 0
                    ? Double.MAX_VALUE : km(lat, lon, v.latitude, v.longitude)));
            return Json.page(views(vs, me), r);
        }, "life/video/list");
        on(r -> Json.page(views(filtered(r, v -> v.videoType == 2), r.uid()), r), "life/video/recommend");
        // optType 1 like, 2 unlike, 3 favourite, 4 unfavourite, 6 watched to the end, 7 practised.
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            opt(me, v, r.i("optType"));
            return st.videoJson(v, me.uid);
        }, "life/video/opt");
        on(r -> {
            User me = r.need();
            List<Integer> ok = new ArrayList<>(), failed = new ArrayList<>();
            List<String> reasons = new ArrayList<>();
            List<Integer> ids = r.ids("videoIds");
            for (int id : ids) {
                try {
                    opt(me, st.video(id), r.i("optType"));
                    ok.add(id);
                } catch (Fail f) {
                    failed.add(id);
                    reasons.add(f.getMessage());
                }
            }
            return o("totalCount", ids.size(), "successCount", ok.size(), "successVideoIds", ok,
                    "failedCount", failed.size(), "failedVideoIds", failed, "failureReasons", reasons);
        }, "life/video/opt/batch");
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            if (v.uploadUserId != me.uid) throw new Fail(403, "只能删除自己的视频");
            st.videos.remove(v.id);
            st.comments.values().removeIf(c -> c.videoId == v.id);
            st.plays.removeIf(p -> p.videoId == v.id);
            return null;
        }, "life/video/delete/my");
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            st.plays.removeIf(p -> p.uid == me.uid && p.videoId == v.id);
            PlayRecord p = new PlayRecord();
            p.uid = me.uid;
            p.videoId = v.id;
            st.plays.add(p);
            v.viewNum++;
            st.count(me.uid, 1);
            return null;
        }, "life/video/play/reportOrUpdate");
        on(r -> {
            User me = r.need();
            List<PlayRecord> ps = st.plays.stream().filter(p -> p.uid == me.uid && st.videos.containsKey(p.videoId)
                    && typeMatch(st.videos.get(p.videoId), r.i("videoType"))).sorted(Comparator.comparingLong((PlayRecord p) -> -p.time))
                    .collect(Collectors.toList());
            int size = Math.max(1, r.i("pageSize", 20)), from = Math.min(ps.size(), (Math.max(1, r.i("pageNum", 1)) - 1) * size);
            Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
            for (PlayRecord p : ps.subList(from, Math.min(ps.size(), from + size))) {
                String date = Store.time(p.time).substring(0, 10);
                JsonObject j = st.videoJson(st.videos.get(p.videoId), me.uid);
                j.addProperty("date", date);
                j.addProperty("playTime", Store.time(p.time));
                j.addProperty("progress", 0);
                byDate.computeIfAbsent(date, k -> new ArrayList<>()).add(j);
            }
            List<JsonObject> groups = new ArrayList<>();
            byDate.forEach((date, recs) -> groups.add(o("date", date, "count", recs.size(), "records", recs)));
            return o("lists", groups, "totals", ps.size());
        }, "life/video/play/history/grouped");
        on(r -> {
            User me = r.need();
            st.plays.removeIf(p -> p.uid == me.uid && (!st.videos.containsKey(p.videoId)
                    || typeMatch(st.videos.get(p.videoId), r.i("videoType"))));
            return null;
        }, "life/video/play/delete");
        on(r -> {
            int uid = r.i("uid");
            List<Video> vs = st.videos.values().stream().filter(v -> v.uploadUserId == uid && typeMatch(v, r.i("videoType"))
                    && visible(v, r.uid()))
                    .sorted(Comparator.comparingLong((Video v) -> -v.created)).collect(Collectors.toList());
            return Json.page(views(vs, r.uid()), r);
        }, "life/user/published/videos");
        on(r -> {
            int uid = r.i("uid");
            List<Video> vs = st.videos.values().stream().filter(v -> v.uploadUserId == uid && v.videoType == 2 && v.visibility == 0)
                    .sorted(Comparator.comparingLong((Video v) -> -v.created)).collect(Collectors.toList());
            return Json.page(views(vs, r.uid()), r);
        }, "life/user/published/teaching/videos");
        on(r -> marked(r, true), "life/user/favorite/videos");
        on(r -> marked(r, false), "life/user/like/videos");
        on(r -> {
            int id = r.i("videoId");
            st.video(id);
            String key = "boneData/" + id + ".txt";
            if (!st.objects.containsKey(key)) throw new Fail(404, "该视频暂无分析数据");
            return o("videoId", id, "ossFileUrl", server.ossUrl(key));
        }, "life/video/analysis/data");
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            int score = Math.max(0, Math.min(100, r.i("score")));
            int best = st.scores.merge(me.uid + "|" + v.id, score, Math::max);
            st.count(me.uid, 5);
            return o("videoId", v.id, "score", score, "bestScore", best);
        }, "life/video/score/submit");
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            int frames = 0;
            try {
                var data = JsonParser.parseString(r.s("videoData"));
                frames = data.isJsonArray() ? data.getAsJsonArray().size() : 1;
            } catch (RuntimeException ignored) {
            }
            if (frames == 0) throw new Fail(400, "没有动作数据");
            st.contrasts.add(o("uid", me.uid, "videoId", v.id, "frames", frames, "videoData", r.s("videoData")));
            return o("videoId", v.id, "frames", frames);
        }, "life/video/contrast");
        on(r -> {
            User me = r.need();
            if (r.s("videoUrl").isBlank()) throw new Fail(400, "缺少视频地址");
            VideoTask t = new VideoTask();
            t.id = st.id();
            t.uid = me.uid;
            t.videoUrl = r.s("videoUrl");
            t.secondVideoUrl = r.s("secondVideoUrl");
            st.tasks.put(t.id, t);
            return taskJson(t);
        }, "life/video/task/upload");
        on(r -> {
            VideoTask t = st.tasks.get(r.i("taskId"));
            if (t == null) throw new Fail(404, "任务不存在");
            return taskJson(t);
        }, "life/video/task/result");
    }

    /**
     * A scoring task. Nothing analyses the video here (a plain stand-in): the task stays at
     * alertState 1 until the uploaded file is in the storage, then finishes (alertState 2) with a
     * score computed from the stored bytes: with a second video, 100 x the ratio of the two sizes;
     * with one, 60 + size % 41.
     */
    private JsonObject taskJson(VideoTask t) {
        byte[] a = server.objectAt(t.videoUrl), b = t.secondVideoUrl.isBlank() ? null : server.objectAt(t.secondVideoUrl);
        boolean done = a != null && (t.secondVideoUrl.isBlank() || b != null);
        int score = !done ? 0 : b == null ? 60 + a.length % 41
                : (int) Math.round(100.0 * Math.min(a.length, b.length) / Math.max(1, Math.max(a.length, b.length)));
        return o("id", t.id, "taskId", t.id, "videoUrl", t.videoUrl, "secondVideoUrl", t.secondVideoUrl,
                "alertState", done ? 2 : 1, "score", score, "statusDesc", done ? "分析完成" : "等待视频文件");
    }

    private void opt(User me, Video v, int type) {
        switch (type) {
            case 1 -> {
                if (v.likes.add(me.uid)) {
                    v.likeTimes.put(me.uid, System.currentTimeMillis());
                    st.count(me.uid, 2);
                    st.notice(v.uploadUserId, 1, me.uid, "赞了你的作品", v.id);
                }
            }
            case 2 -> v.likes.remove(me.uid);
            case 3 -> {
                if (v.favs.add(me.uid)) {
                    v.favTimes.put(me.uid, System.currentTimeMillis());
                    st.notice(v.uploadUserId, 2, me.uid, "收藏了你的作品", v.id);
                }
            }
            case 4 -> v.favs.remove(me.uid);
            case 6 -> v.finishNum++;
            case 7 -> v.learnNum++;
            default -> throw new Fail(400, "不支持的操作类型");
        }
    }

    private Object marked(Req r, boolean favs) {
        User me = r.need();
        List<Video> vs = st.videos.values().stream().filter(v -> (favs ? v.favs : v.likes).contains(me.uid)
                && typeMatch(v, r.i("videoType")) && visible(v, me.uid))
                .sorted(Comparator.comparingLong((Video v) -> -(favs ? v.favTimes : v.likeTimes).getOrDefault(me.uid, 0L)))
                .collect(Collectors.toList());
        return Json.page(views(vs, me.uid), r);
    }

    // ---------------- comments ----------------

    private void comments() {
        on(r -> {
            User me = r.need();
            Video v = st.video(r.i("videoId"));
            if (r.s("text").isBlank()) throw new Fail(400, "评论内容不能为空");
            Comment c = new Comment();
            c.id = st.id();
            c.videoId = v.id;
            c.userId = me.uid;
            c.text = r.s("text");
            Comment parent = st.comments.get(r.i("parent"));
            if (r.i("parent") != 0 && parent == null) throw new Fail(404, "评论不存在");
            c.parentId = parent == null ? 0 : parent.id;
            c.rootId = parent == null ? c.id : parent.rootId;
            st.comments.put(c.id, c);
            st.notice(parent == null ? v.uploadUserId : parent.userId, 4, me.uid,
                    (parent == null ? "评论了你的作品：" : "回复了你的评论：") + c.text, v.id);
            return st.commentJson(c, me.uid);
        }, "life/video/remark");
        on(r -> Json.page(st.comments.values().stream().filter(c -> c.videoId == r.i("videoId") && c.parentId == 0)
                .sorted(Comparator.comparingLong((Comment c) -> -c.created)).map(c -> st.commentJson(c, r.uid()))
                .collect(Collectors.toList()), r), "life/video/comment/list");
        on(r -> Json.page(st.comments.values().stream().filter(c -> c.rootId == r.i("remarkId") && c.id != c.rootId)
                .map(c -> st.commentJson(c, r.uid())).collect(Collectors.toList()), r), "life/video/comment/replies");
        on(r -> {
            User me = r.need();
            for (int id : r.ids("remarkIds")) {
                Comment c = st.comments.get(id);
                if (c == null) continue;
                Video v = st.videos.get(c.videoId);
                if (c.userId != me.uid && (v == null || v.uploadUserId != me.uid)) throw new Fail(403, "只能删除自己的评论");
                st.comments.values().removeIf(x -> x.id == id || (c.parentId == 0 && x.rootId == id));
            }
            return null;
        }, "life/video/comment/delete/batch");
        on(r -> likeComment(r, true), "life/video/comment/like");
        on(r -> likeComment(r, false), "life/video/comment/unlike");
    }

    private Object likeComment(Req r, boolean like) {
        User me = r.need();
        Comment c = st.comments.get(r.i("remarkId"));
        if (c == null) throw new Fail(404, "评论不存在");
        if (like) c.likes.add(me.uid);
        else c.likes.remove(me.uid);
        return st.commentJson(c, me.uid);
    }

    // ---------------- follows, search, notifications ----------------

    private void follow(User me, int target, boolean on) {
        if (target == me.uid) throw new Fail(400, "不能关注自己");
        st.user(target);
        if (!on) me.following.remove(target);
        else if (me.following.putIfAbsent(target, System.currentTimeMillis()) == null) st.notice(target, 9, me.uid, "关注了你", 0);
    }

    private void social() {
        // With videoId: follow the uploader (the players); with followUserId: toggle, answering the new ship.
        on(r -> {
            User me = r.need();
            if (r.has("videoId")) {
                follow(me, st.video(r.i("videoId")).uploadUserId, true);
                return 1;
            }
            int target = r.i("followUserId");
            follow(me, target, !me.following.containsKey(target));
            return me.following.containsKey(target) ? 1 : 0;
        }, "life/video/follow/user");
        // The user page's follow (code 521) and unfollow (658): that caller reads code 1 as success.
        on(r -> {
            User me = r.need();
            follow(me, r.i("targetUid"), !"658".equals(r.s("code")));
            return new Json.Reply(1, "success", me.following.containsKey(r.i("targetUid")) ? 1 : 0);
        }, "life/home/banner");
        on(r -> {
            User me = r.need();
            return Json.page(st.users.values().stream().filter(u -> u.following.containsKey(me.uid))
                    .sorted(Comparator.comparingLong(u -> -u.following.get(me.uid)))
                    .map(u -> st.fanJson(u, me.uid, u.following.get(me.uid), "followTime", "isMutualFollow"))
                    .collect(Collectors.toList()), r);
        }, "life/follower/list");
        on(r -> {
            User me = r.need();
            List<JsonObject> out = new ArrayList<>();
            new ArrayList<>(me.following.entrySet()).stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                    .filter(e -> st.users.containsKey(e.getKey()))
                    .forEach(e -> out.add(st.fanJson(st.users.get(e.getKey()), me.uid, e.getValue(), "followTime", "isMutualFollow")));
            return Json.page(out, r);
        }, "life/user/following/list");
        on(r -> {
            User me = r.need();
            return Json.page(me.following.keySet().stream().filter(id -> st.follows(id, me.uid)).map(st.users::get)
                    .map(u -> st.fanJson(u, me.uid, Math.max(u.following.get(me.uid), me.following.get(u.uid)), "friendTime", "friendStatus"))
                    .collect(Collectors.toList()), r);
        }, "life/friend/list");
        on(r -> {
            int target = r.i("targetUid");
            User u = st.user(target);
            long followers = st.users.values().stream().filter(x -> x.following.containsKey(target)).count();
            int likes = st.videos.values().stream().filter(v -> v.uploadUserId == target).mapToInt(v -> v.likes.size()).sum();
            return o("followerCount", followers, "followingCount", u.following.size(), "likeCount", likes,
                    "videoCount", st.videos.values().stream().filter(v -> v.uploadUserId == target).count());
        }, "life/user/stats");
        on(r -> Json.page(searchUsers(r), r), "life/user/search");
        on(r -> {
            String kw = r.s("searchKeyword");
            List<JsonObject> daily = views(filtered(r, v -> v.videoType != 2), r.uid());
            List<JsonObject> courses = views(filtered(r, v -> v.videoType == 2), r.uid());
            List<JsonObject> teams = st.teams.values().stream().filter(t -> keyword(kw, t.teamName, t.description, t.city))
                    .map(t -> st.teamJson(t, r.uid())).collect(Collectors.toList());
            List<JsonObject> users = searchUsers(r);
            return o("dailyVideoTotal", daily.size(), "dailyVideos", Json.page(daily, r).get("lists"),
                    "teachingVideoTotal", courses.size(), "teachingVideos", Json.page(courses, r).get("lists"),
                    "danceTeamTotal", teams.size(), "danceTeams", Json.page(teams, r).get("lists"),
                    "userTotal", users.size(), "users", Json.page(users, r).get("lists"));
        }, "life/search/all");
        on(r -> st.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10)
                .map(Map.Entry::getKey).collect(Collectors.toList()), "life/search/hot");
        // The keyword-suggestion query (NetConstants.BAIDU_QUERY_URL): titles that contain wd.
        on(r -> o("q", r.s("wd"), "p", false, "s", st.videos.values().stream().filter(v -> v.visibility == 0
                && !r.s("wd").isBlank() && keyword(r.s("wd"), v.title)).map(v -> v.title.split("#")[0]).distinct().limit(10)
                .collect(Collectors.toList())), "life/search/suggest");
        // The app has no games: the search answers the (empty) list of stored games.
        on(r -> Json.page(new ArrayList<>(), r), "life/browser/game/search");
        on(r -> {
            User me = r.need();
            return Json.page(st.notices.values().stream().filter(n -> n.userId == me.uid && n.type == r.i("notificationType"))
                    .sorted(Comparator.comparingLong((Notice n) -> -n.updated)).map(st::noticeJson).collect(Collectors.toList()), r);
        }, "life/notification/list/byType");
        on(r -> {
            User me = r.need();
            Map<String, Integer> byType = new LinkedHashMap<>();
            int total = 0;
            for (Notice n : st.notices.values()) {
                if (n.userId != me.uid || n.isRead == 1) continue;
                byType.merge(String.valueOf(n.type), 1, Integer::sum);
                total++;
            }
            return o("totalUnread", total, "unreadByType", byType);
        }, "life/notification/unread/count/allTypes");
        on(r -> {
            User me = r.need();
            st.notices.values().stream().filter(n -> n.userId == me.uid && n.type == r.i("notificationType")).forEach(n -> n.isRead = 1);
            return null;
        }, "life/notification/mark/read/byType");
    }

    private List<JsonObject> searchUsers(Req r) {
        String kw = r.s("searchKeyword").trim();
        if (kw.isEmpty()) return new ArrayList<>();
        st.searches.merge(kw, 1, Integer::sum);
        return st.users.values().stream().filter(u -> keyword(kw, u.nickname) || kw.equals(String.valueOf(u.uid)) || kw.equals(u.mobile))
                .map(u -> st.searchUserJson(u, r.uid())).collect(Collectors.toList());
    }

    // ---------------- diamonds, gifts, sign-in, tasks ----------------

    private void coins() {
        on(r -> {
            User me = r.need();
            return o("balance", me.balance, "status", 1, "userId", me.uid);
        }, "life/danceCoin/account");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] g : GIFTS) out.add(giftJson(g));
            return out;
        }, "life/danceCoin/gift/configs");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] p : PACKAGES) {
                out.add(o("id", p[0], "packageName", p[1], "amount", p[2], "danceCoinAmount", p[3], "bonusAmount", p[4],
                        "totalAmount", (int) p[3] + (int) p[4], "isRecommended", (int) p[0] == 2 ? 1 : 0, "packageType", 1,
                        "sortWeight", p[0], "status", 1, "description", "", "createdTime", "", "updatedTime", "",
                        "startTime", "", "endTime", ""));
            }
            return out;
        }, "life/danceCoin/packages");
        on(r -> {
            User me = r.need();
            Object[] g = gift(r.i("giftId"));
            int price = (int) g[2];
            GiftSend s = new GiftSend();
            if (r.has("videoId")) {
                Video v = st.video(r.i("videoId"));
                s.videoId = v.id;
                s.receiverId = v.uploadUserId;
            } else {
                s.receiverId = st.user(r.i("receiverId")).uid;
            }
            if (s.receiverId == me.uid) throw new Fail(400, "不能给自己送礼物");
            if (me.balance < price) throw new Fail(2001, "舞钻余额不足，请先充值");
            me.balance -= price;
            st.user(s.receiverId).balance += price;
            s.senderId = me.uid;
            s.giftId = (int) g[0];
            s.amount = price;
            st.gifts.add(s);
            return o("balance", me.balance, "giftId", s.giftId, "receiverId", s.receiverId);
        }, "life/danceCoin/gift/send");
        on(r -> {
            Predicate<GiftSend> which = r.has("videoId") ? s -> s.videoId == r.i("videoId") : s -> s.receiverId == r.i("receiverId");
            Map<Integer, List<GiftSend>> bySender = st.gifts.stream().filter(which)
                    .collect(Collectors.groupingBy(s -> s.senderId, LinkedHashMap::new, Collectors.toList()));
            List<JsonObject> out = new ArrayList<>();
            bySender.forEach((sender, list) -> {
                User u = st.users.get(sender);
                List<JsonObject> details = new ArrayList<>();
                list.stream().collect(Collectors.groupingBy(s -> s.giftId, LinkedHashMap::new, Collectors.toList()))
                        .forEach((giftId, sends) -> details.add(o("giftId", giftId, "giftName", gift(giftId)[1], "giftIcon", "",
                                "giftCount", sends.size(), "senderId", sender, "spentAmount", sends.stream().mapToInt(s -> s.amount).sum())));
                out.add(o("senderId", sender, "senderNick", u == null ? "" : u.nickname, "senderAvatar", u == null ? "" : u.imageurl,
                        "totalGiftCount", list.size(), "totalSpentAmount", list.stream().mapToInt(s -> s.amount).sum(), "giftDetails", details));
            });
            out.sort(Comparator.comparingInt((JsonObject j) -> -j.get("totalSpentAmount").getAsInt()));
            return Json.page(out, r);
        }, "life/danceCoin/gift/senderStats");
        on(r -> signInfo(r.need()), "life/danceCoin/signIn/info");
        on(r -> {
            User me = r.need();
            LocalDate today = LocalDate.now();
            if (me.signIns.contains(today)) throw new Fail(3001, "今天已经签到过了");
            me.signIns.add(today);
            me.balance += SIGN_REWARDS[(streak(me) - 1) % 7];
            return signInfo(me);
        }, "life/danceCoin/signIn");
        on(r -> {
            User me = r.need();
            int type = r.i("taskType", -1);
            List<JsonObject> out = new ArrayList<>();
            for (Object[] t : TASKS) if (type == -1 || type == 1) out.add(taskJson(me, t));
            return out;
        }, "life/task/list");
        on(r -> progress(r, 7), "life/task/progress/ad");
        on(r -> progress(r, 3), "life/task/progress/share");
        on(r -> {
            User me = r.need();
            int total = 0;
            for (int id : r.ids("taskIds")) {
                Object[] t = null;
                for (Object[] x : TASKS) if ((int) x[0] == id) t = x;
                if (t == null) throw new Fail(404, "任务不存在");
                JsonObject j = taskJson(me, t);
                if (j.get("status").getAsInt() != 2) throw new Fail(4001, "任务未完成或奖励已领取");
                st.claims.put(me.uid + "|" + id, LocalDate.now());
                me.balance += (int) t[5];
                total += (int) t[5];
            }
            return o("rewardAmount", total, "balance", me.balance);
        }, "life/task/batch/claim");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Object[] v : VIP) out.add(o("productId", v[0], "name", v[1], "price", v[2]));
            return out;
        }, "browser/price/dict");
    }

    private Object[] gift(int id) {
        for (Object[] g : GIFTS) if ((int) g[0] == id) return g;
        throw new Fail(404, "礼物不存在");
    }

    private static JsonObject giftJson(Object[] g) {
        return o("id", g[0], "giftName", g[1], "price", (double) (int) g[2], "receiveAmount", g[2], "iconUrl", "",
                "sort", g[0], "status", 1, "createdTime", "", "updatedTime", "");
    }

    /** Days signed in a row, ending today or yesterday. */
    private static int streak(User u) {
        LocalDate d = u.signIns.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (u.signIns.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** continuousDays is the place in the 7-day reward cycle (the app marks that many of 7 days). */
    private JsonObject signInfo(User me) {
        int streak = streak(me), inCycle = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        boolean today = me.signIns.contains(LocalDate.now());
        List<JsonObject> rewards = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            rewards.add(o("signInDays", i + 1, "rewardAmount", SIGN_REWARDS[i], "isReceived", i < inCycle, "description", "第" + (i + 1) + "天"));
        }
        int rewardIndex = today ? inCycle - 1 : inCycle % 7;
        return o("userId", me.uid, "continuousDays", inCycle, "totalDays", me.signIns.size(), "todaySignedIn", today,
                "signInDate", me.signIns.isEmpty() ? "" : me.signIns.get(me.signIns.size() - 1).toString(),
                "rewardAmount", SIGN_REWARDS[Math.max(0, rewardIndex)], "status", today ? 1 : 0,
                "statusDesc", today ? "已签到" : "未签到", "continuousRewards", rewards, "totalRewards", new ArrayList<>());
    }

    /** A daily task: status 1 in progress, 2 reward ready, 3 claimed today. */
    private JsonObject taskJson(User me, Object[] t) {
        int target = (int) t[4], type = (int) t[3];
        int progress = Math.min(target, type == 6 ? streak(me) : st.counted(me.uid, type));
        boolean claimed = LocalDate.now().equals(st.claims.get(me.uid + "|" + t[0]));
        int status = claimed ? 3 : progress >= target ? 2 : 1;
        return o("taskId", t[0], "taskName", t[1], "taskDescription", t[2], "targetType", type, "targetCount", target,
                "rewardAmount", t[5], "rewardType", 1, "progress", progress, "progressPercent", 100.0 * progress / target,
                "status", status, "statusDesc", status == 1 ? "进行中" : status == 2 ? "待领取" : "已领取",
                "canClaimReward", status == 2, "taskType", 1, "taskTypeDesc", "每日任务", "priority", t[0], "iconUrl", "",
                "targetTypeDesc", t[1], "startTime", "", "endTime", "", "completedTime", "", "rewardClaimedTime", "");
    }

    private Object progress(Req r, int targetType) {
        User me = r.need();
        st.count(me.uid, targetType);
        return o("targetType", targetType, "progress", st.counted(me.uid, targetType));
    }

    // ---------------- dance teams ----------------

    private Member myMember(User me) {
        Member m = st.memberOf(me.uid);
        if (m == null) throw new Fail(5001, "您还没有加入舞队");
        return m;
    }

    /** The caller's membership of this team with at least the given role (3 captain, 2 vice, 1 member). */
    private Member role(User me, int teamId, int min) {
        st.team(teamId);
        Member m = st.memberOf(me.uid);
        if (m == null || m.teamId != teamId) throw new Fail(5002, "您不是该舞队成员");
        if (m.role < min) throw new Fail(5003, min == 3 ? "只有队长可以操作" : "只有队长或副队长可以操作");
        return m;
    }

    private TeamRequest pendingApply(int uid) {
        return st.teamRequests.values().stream().filter(q -> !q.invite && q.status == 0 && q.userId == uid).findFirst().orElse(null);
    }

    private Member join(int teamId, int uid, int role) {
        if (st.memberOf(uid) != null) throw new Fail(5004, "该用户已加入舞队");
        if (st.teamMembers(teamId).size() >= TEAM_MAX) throw new Fail(5005, "舞队人数已满");
        Member m = new Member();
        m.id = st.id();
        m.teamId = teamId;
        m.userId = uid;
        m.role = role;
        st.members.put(m.id, m);
        st.teamRequests.values().stream().filter(q -> q.userId == uid && q.status == 0).forEach(q -> q.status = 3);
        return m;
    }

    private JsonObject teamDetail(Team t, int viewer) {
        Member m = st.memberOf(viewer);
        TeamRequest q = pendingApply(viewer);
        int applyStatus = m != null && m.teamId == t.id ? 1 : q != null && q.teamId == t.id ? 3 : 0;
        return o("danceTeam", st.teamJson(t, viewer), "applyStatus", applyStatus, "canApply", m == null && q == null,
                "totals", st.teamMembers(t.id).size());
    }

    private void teams() {
        on(r -> {
            User me = r.need();
            if (st.memberOf(me.uid) != null) throw new Fail(5004, "您已加入舞队，不能创建新的舞队");
            if (r.s("teamName").isBlank()) throw new Fail(400, "请输入舞队名称");
            Team t = new Team();
            t.id = st.id();
            t.creatorUserId = me.uid;
            t.teamName = r.s("teamName");
            t.city = r.s("city");
            t.description = r.s("description");
            t.logoResource = r.s("logoResource");
            t.creatorIdCard = r.s("creatorIdCard");
            t.creatorName = r.s("creatorName");
            t.creatorPhone = r.s("creatorPhone");
            t.latitude = r.d("latitude");
            t.longitude = r.d("longitude");
            st.teams.put(t.id, t);
            TeamRequest q = pendingApply(me.uid);
            if (q != null) q.status = 3;
            join(t.id, me.uid, 3);
            return st.teamJson(t, me.uid);
        }, "life/danceTeam/create");
        on(r -> {
            double lat = r.d("latitude"), lon = r.d("longitude"), radius = r.d("radius") > 0 ? r.d("radius") : 100;
            boolean located = lat != 0 || lon != 0;
            String kw = r.s("searchKeyword");
            List<Team> ts = st.teams.values().stream().filter(t -> keyword(kw, t.teamName, t.description, t.city)
                    && (!located || km(lat, lon, t.latitude, t.longitude) <= radius)).collect(Collectors.toList());
            if (located) ts.sort(Comparator.comparingDouble(t -> km(lat, lon, t.latitude, t.longitude)));
            return Json.page(ts.stream().map(t -> {
                JsonObject j = teamDetail(t, r.uid());
                if (located) j.addProperty("distance", Math.round(km(lat, lon, t.latitude, t.longitude) * 100) / 100.0);
                return j;
            }).collect(Collectors.toList()), r);
        }, "life/danceTeam/list");
        on(r -> {
            User me = r.need();
            Member m = st.memberOf(me.uid);
            if (m != null) {
                return o("danceTeam", st.teamJson(st.team(m.teamId), me.uid), "member", st.memberJson(m), "role", m.role,
                        "status", 1, "isMember", m.role == 3);
            }
            TeamRequest q = pendingApply(me.uid);
            JsonObject j = o("role", 0, "status", q == null ? 0 : 3, "isMember", false);
            if (q != null) j.add("danceTeam", st.teamJson(st.team(q.teamId), me.uid));
            return j;
        }, "life/danceTeam/myDanceTeam");
        on(r -> teamDetail(st.team(r.i("teamId")), r.uid()), "life/danceTeam/detail");
        on(r -> {
            User me = r.need();
            Member m = role(me, r.i("teamId"), 3);
            int teamId = m.teamId;
            st.members.values().removeIf(x -> x.teamId == teamId);
            st.moments.values().removeIf(x -> x.teamId == teamId);
            st.teamRequests.values().stream().filter(q -> q.teamId == teamId && q.status == 0).forEach(q -> q.status = 3);
            st.teams.remove(teamId);
            return null;
        }, "life/danceTeam/dismiss");
        on(r -> {
            Member m = myMember(r.need());
            if (m.role == 3) throw new Fail(5006, "队长不能退出舞队，请先转让队长或解散舞队");
            st.members.remove(m.id);
            return null;
        }, "life/danceTeam/quit");
        on(r -> {
            int teamId = r.i("teamId");
            st.team(teamId);
            List<Member> ms = st.teamMembers(teamId);
            ms.sort(Comparator.comparingInt((Member m) -> -m.role).thenComparingInt(m -> m.id));
            JsonObject page = Json.page(ms.stream().map(st::memberJson).collect(Collectors.toList()), r);
            page.addProperty("adminNumber", ms.stream().filter(m -> m.role == 2).count());
            page.addProperty("maxTotal", TEAM_MAX);
            return page;
        }, "life/danceTeam/member/list");
        on(r -> {
            User me = r.need();
            Member mine = role(me, r.i("teamId"), 2);
            for (int id : r.ids("targetUserIds")) {
                Member m = st.memberOf(id);
                if (m == null || m.teamId != mine.teamId) throw new Fail(5002, "该用户不是舞队成员");
                if (m.role >= mine.role) throw new Fail(5003, "不能移除队长或副队长");
                st.members.remove(m.id);
            }
            return null;
        }, "life/danceTeam/kick");
        on(r -> {
            User me = r.need();
            Member mine = role(me, r.i("teamId"), 3);
            Member m = st.memberOf(r.i("targetUserId"));
            if (m == null || m.teamId != mine.teamId || m.role == 3) throw new Fail(5002, "该用户不是舞队成员");
            if (r.b("isSet") && m.role != 2) {
                if (st.teamMembers(mine.teamId).stream().filter(x -> x.role == 2).count() >= MAX_ADMINS)
                    throw new Fail(5007, "最多只能设置3个副队长");
                m.role = 2;
            } else if (!r.b("isSet")) {
                m.role = 1;
            }
            m.lastUpdatedTime = Store.now();
            return st.memberJson(m);
        }, "life/danceTeam/set/viceCaptain");
        on(r -> {
            User me = r.need();
            Member mine = role(me, r.i("teamId"), 3);
            Member m = st.memberOf(r.i("newCaptainUserId"));
            if (m == null || m.teamId != mine.teamId || m == mine) throw new Fail(5002, "该用户不是舞队成员");
            m.role = 3;
            mine.role = 1;
            st.team(mine.teamId).creatorUserId = m.userId;
            return st.memberJson(m);
        }, "life/danceTeam/transfer/captain");
        on(r -> {
            Member m = role(r.need(), r.i("teamId"), 1);
            m.teamNickname = r.s("teamNickname");
            m.lastUpdatedTime = Store.now();
            return st.memberJson(m);
        }, "life/danceTeam/member/nickname");
        on(r -> {
            User me = r.need();
            Team t = st.team(role(me, r.i("teamId"), 2).teamId);
            if (r.has("teamName")) t.teamName = r.s("teamName");
            if (r.p.has("description")) t.description = r.s("description");
            if (r.has("logoResource")) t.logoResource = r.s("logoResource");
            if (r.has("city")) t.city = r.s("city");
            if (r.has("latitude")) t.latitude = r.d("latitude");
            if (r.has("longitude")) t.longitude = r.d("longitude");
            t.lastUpdatedTime = Store.now();
            return st.teamJson(t, me.uid);
        }, "life/danceTeam/update");
        on(r -> {
            User me = r.need();
            Team t = st.team(r.i("teamId"));
            if (st.memberOf(me.uid) != null) throw new Fail(5004, "您已加入舞队");
            if (pendingApply(me.uid) != null) throw new Fail(5008, "您已申请加入舞队，请等待管理员通过");
            TeamRequest q = new TeamRequest();
            q.id = st.id();
            q.teamId = t.id;
            q.userId = me.uid;
            q.fromUserId = me.uid;
            st.teamRequests.put(q.id, q);
            st.teamMembers(t.id).stream().filter(m -> m.role >= 2).forEach(m -> st.notice(m.userId, 8, me.uid, "申请加入舞队" + t.teamName, t.id));
            return null;
        }, "life/danceTeam/apply");
        on(r -> {
            TeamRequest q = pendingApply(r.need().uid);
            if (q == null) throw new Fail(5009, "没有待处理的申请");
            q.status = 3;
            return null;
        }, "life/danceTeam/apply/cancel");
        on(r -> {
            User me = r.need();
            Member mine = role(me, r.i("teamId"), 2);
            TeamRequest q = st.teamRequests.values().stream().filter(x -> !x.invite && x.status == 0
                    && x.teamId == mine.teamId && x.userId == r.i("applyUserId")).findFirst().orElse(null);
            if (q == null) throw new Fail(5009, "申请不存在或已处理");
            if (r.i("status") == 1) join(q.teamId, q.userId, 1);
            q.status = r.i("status") == 1 ? 1 : 2;
            return null;
        }, "life/danceTeam/apply/handle");
        on(r -> {
            User me = r.need();
            List<Integer> mine = st.members.values().stream().filter(m -> m.userId == me.uid && m.role >= 2).map(m -> m.teamId).collect(Collectors.toList());
            return Json.page(st.teamRequests.values().stream().filter(q -> !q.invite && q.status == 0 && mine.contains(q.teamId))
                    .map(q -> requestJson(q, q.userId)).collect(Collectors.toList()), r);
        }, "life/danceTeam/apply/list");
        on(r -> {
            User me = r.need();
            Member mine = myMember(me);
            for (int id : r.ids("targetUserIds")) {
                st.user(id);
                if (st.memberOf(id) != null) continue;
                boolean open = st.teamRequests.values().stream().anyMatch(q -> q.invite && q.status == 0 && q.teamId == mine.teamId && q.userId == id);
                if (open) continue;
                TeamRequest q = new TeamRequest();
                q.id = st.id();
                q.invite = true;
                q.teamId = mine.teamId;
                q.userId = id;
                q.fromUserId = me.uid;
                st.teamRequests.put(q.id, q);
                st.notice(id, 7, me.uid, "邀请你加入舞队" + st.team(mine.teamId).teamName, mine.teamId);
            }
            return null;
        }, "life/danceTeam/invite");
        on(r -> {
            User me = r.need();
            return Json.page(st.teamRequests.values().stream().filter(q -> q.invite && q.status == 0 && q.userId == me.uid
                    && st.teams.containsKey(q.teamId)).map(q -> requestJson(q, q.fromUserId)).collect(Collectors.toList()), r);
        }, "life/danceTeam/invite/list");
        on(r -> {
            User me = r.need();
            TeamRequest q = st.teamRequests.values().stream().filter(x -> x.invite && x.status == 0 && x.userId == me.uid
                    && x.teamId == r.i("teamId")).findFirst().orElse(null);
            if (q == null) throw new Fail(5009, "邀请不存在或已处理");
            if (r.i("status") == 1) join(q.teamId, me.uid, 1);
            q.status = r.i("status") == 1 ? 1 : 2;
            return null;
        }, "life/danceTeam/invite/handle");
    }

    /** TeamApplyBean: who asked (or invited), and the team. */
    private JsonObject requestJson(TeamRequest q, int shownUser) {
        User u = st.users.get(shownUser);
        return o("id", q.id, "userId", shownUser, "danceTeamId", q.teamId, "status", q.status,
                "nickname", u == null ? "" : u.nickname, "imageurl", u == null ? "" : u.imageurl,
                "danceTeam", st.teamJson(st.team(q.teamId), shownUser));
    }

    // ---------------- moments and team notices ----------------

    private Moment moment(int id) {
        Moment m = st.moments.get(id);
        if (m == null) throw new Fail(404, "动态不存在");
        return m;
    }

    private List<JsonObject> momentList(Req r, Predicate<Moment> which) {
        int me = r.uid();
        st.team(r.i("teamId"));
        return st.moments.values().stream().filter(m -> m.teamId == r.i("teamId") && which.test(m))
                .sorted(Comparator.comparingInt((Moment m) -> -m.isTop).thenComparingLong(m -> -m.created))
                .map(m -> st.momentJson(m, me)).collect(Collectors.toList());
    }

    private Object publish(Req r, boolean notice) {
        User me = r.need();
        role(me, r.i("teamId"), notice ? 2 : 1);
        if (r.s("content").isBlank() && r.s("mediaUrls").isBlank()) throw new Fail(400, "请输入内容");
        Moment m = new Moment();
        m.id = st.id();
        m.teamId = r.i("teamId");
        m.userId = me.uid;
        m.content = r.s("content");
        m.mediaType = notice ? 1 : r.i("mediaType", 1);
        m.isNotification = notice ? 1 : 0;
        for (String u : r.s("mediaUrls").split(",")) if (!u.isBlank()) m.mediaUrls.add(u.trim());
        st.moments.put(m.id, m);
        return st.momentJson(m, me.uid);
    }

    private Member manage(User me, Moment m) {
        return role(me, m.teamId, 2);
    }

    private void moments() {
        on(r -> publish(r, false), "life/dance/moment/publish");
        on(r -> publish(r, true), "life/dance/notification/publish");
        on(r -> Json.page(momentList(r, m -> m.isNotification == 0), r), "life/dance/moment/list");
        on(r -> Json.page(momentList(r, m -> m.isNotification == 0 && m.isFeatured == 1), r), "life/dance/moment/featured/list");
        on(r -> Json.page(momentList(r, m -> m.isNotification == 1), r), "life/dance/notification/list");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            role(me, m.teamId, 1);
            if (!m.likes.remove(me.uid)) m.likes.add(me.uid);
            return st.momentJson(m, me.uid);
        }, "life/dance/moment/like");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            role(me, m.teamId, 1);
            if (r.s("content").isBlank()) throw new Fail(400, "评论内容不能为空");
            MomentComment c = new MomentComment();
            c.id = st.id();
            c.momentId = m.id;
            c.userId = me.uid;
            c.content = r.s("content");
            c.parentId = r.i("parentId");
            st.momentComments.put(c.id, c);
            return st.momentJson(m, me.uid);
        }, "life/dance/moment/comment");
        on(r -> {
            User me = r.need();
            MomentComment c = st.momentComments.get(r.i("commentId"));
            if (c == null) throw new Fail(404, "评论不存在");
            Moment m = moment(c.momentId);
            Member mine = role(me, m.teamId, 1);
            if (c.userId != me.uid && m.userId != me.uid && mine.role < 2) throw new Fail(403, "只能删除自己的评论");
            st.momentComments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
            return null;
        }, "life/dance/moment/comment/delete");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            Member mine = role(me, m.teamId, 1);
            if (m.userId != me.uid && mine.role < 2) throw new Fail(403, "只能删除自己的动态");
            st.moments.remove(m.id);
            st.momentComments.values().removeIf(c -> c.momentId == m.id);
            return null;
        }, "life/dance/moment/delete");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            manage(me, m);
            m.isTop = r.b("isTop") ? 1 : 0;
            return st.momentJson(m, me.uid);
        }, "life/dance/moment/top");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            manage(me, m);
            m.isFeatured = r.b("isFeatured") ? 1 : 0;
            return st.momentJson(m, me.uid);
        }, "life/dance/moment/featured");
        on(r -> {
            User me = r.need();
            Moment m = moment(r.i("momentId"));
            role(me, m.teamId, 1);
            m.viewCount++;
            return st.momentJson(m, me.uid);
        }, "life/dance/moment/detail");
    }

    // ---------------- chat groups ----------------

    private GroupMember addToGroup(Group g, int uid) {
        st.user(uid);
        return g.members.computeIfAbsent(uid, k -> {
            GroupMember m = new GroupMember();
            m.id = st.id();
            m.uid = uid;
            return m;
        });
    }

    private Group groupAs(Req r, boolean manager) {
        User me = r.need();
        Group g = st.group(r.l("gid", 0));
        GroupMember m = g.members.get(me.uid);
        if (m == null) throw new Fail(6001, "您不是群成员");
        if (manager && g.owner != me.uid && m.groupAdmin != 1) throw new Fail(6002, "只有群主或管理员可以操作");
        return g;
    }

    private void groups() {
        on(r -> {
            User me = r.need();
            Group g = new Group();
            g.id = 20000 + st.id();
            g.owner = me.uid;
            g.name = (me.nickname.isEmpty() ? String.valueOf(me.uid) : me.nickname) + "的群聊";
            st.groups.put(g.id, g);
            addToGroup(g, me.uid);
            return st.groupJson(g);
        }, "life/create");
        on(r -> st.groupJson(st.group(r.l("gid", 0))), "life/detail");
        on(r -> {
            Group g = st.group(r.l("gid", 0));
            List<GroupMember> ms = new ArrayList<>(g.members.values());
            ms.sort(Comparator.comparingInt((GroupMember m) -> m.uid == g.owner ? 0 : m.groupAdmin == 1 ? 1 : 2));
            return ms.stream().map(m -> st.groupMemberJson(g, m, true)).collect(Collectors.toList());
        }, "life/user/list");
        on(r -> {
            Group g = groupAs(r, false);
            for (int id : r.ids("targetUsers")) addToGroup(g, id);
            return st.groupJson(g);
        }, "life/invite");
        on(r -> {
            User me = r.need();
            Group g = st.group(r.l("groupId", 0));
            addToGroup(g, me.uid);
            return st.groupJson(g);
        }, "life/apply");
        on(r -> {
            Group g = groupAs(r, true);
            boolean owner = g.owner == r.uid();
            for (int id : r.ids("targetUid")) {
                GroupMember m = g.members.get(id);
                if (m == null) continue;
                if (id == g.owner || (!owner && m.groupAdmin == 1)) throw new Fail(6002, "不能移除群主或管理员");
                g.members.remove(id);
            }
            return st.groupJson(g);
        }, "life/kick");
        // opt 1 makes the user an admin (at most 3), any other value removes it (the caller sends 1 and 2).
        on(r -> {
            Group g = groupAs(r, true);
            if (g.owner != r.uid()) throw new Fail(6002, "只有群主可以设置管理员");
            GroupMember m = g.members.get(r.i("targetUid"));
            if (m == null || m.uid == g.owner) throw new Fail(6001, "该用户不是群成员");
            if (r.i("opt") == 1 && m.groupAdmin != 1) {
                if (g.members.values().stream().filter(x -> x.groupAdmin == 1).count() >= MAX_ADMINS)
                    throw new Fail(6003, "最多只能设置3个管理员");
                m.groupAdmin = 1;
            } else if (r.i("opt") != 1) {
                m.groupAdmin = 0;
            }
            return st.groupJson(g);
        }, "life/set/group/admin");
        on(r -> {
            Group g = groupAs(r, true);
            if (g.owner != r.uid()) throw new Fail(6002, "只有群主可以转让群聊");
            GroupMember m = g.members.get(r.i("targetUid"));
            if (m == null || m.uid == g.owner) throw new Fail(6001, "该用户不是群成员");
            m.groupAdmin = 0;
            g.owner = m.uid;
            return st.groupJson(g);
        }, "life/transfer/group");
        on(r -> {
            Group g = groupAs(r, true);
            if (r.has("name")) g.name = r.s("name");
            if (r.has("img")) g.img = r.s("img");
            if (r.p.has("note")) {
                g.note = r.s("note");
                g.noteTime = Store.now();
            }
            if (r.has("region")) g.region = r.s("region");
            g.updateTime = Store.now();
            return st.groupJson(g);
        }, "life/alter");
        on(r -> {
            Group g = groupAs(r, false);
            g.members.get(r.uid()).groupNickname = r.s("groupNickname");
            return st.groupJson(g);
        }, "life/alter/group/nickname");
        // The owner leaving dismisses the group.
        on(r -> {
            Group g = groupAs(r, false);
            if (g.owner == r.uid()) st.groups.remove(g.id);
            else g.members.remove(r.uid());
            return null;
        }, "life/quit");
        on(r -> {
            String kw = r.s("searchKeyword");
            boolean onlyJoined = !r.p.has("onlyJoined") || r.b("onlyJoined");
            return Json.page(st.groups.values().stream().filter(g -> (keyword(kw, g.name) || kw.equals(String.valueOf(g.id)))
                    && (!onlyJoined || g.members.containsKey(r.uid()))).map(st::groupJson).collect(Collectors.toList()), r);
        }, "life/group/search");
    }
}
