// Stand-in for the app's backend: the in-memory store that requests fill, and its JSON views.
package stubserver;

import static stubserver.Json.o;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class Store {
    /** Diamonds a new account starts with. */
    static final int START_BALANCE = 100;

    static final class User {
        int uid, gender;
        String mobile = "", email = "", nickname = "", imageurl = "", signature = "", province = "", city = "",
                region = "", token = "", thirdPartId = "", createTime = now();
        boolean isKol, isMember;
        int balance = START_BALANCE;
        final Map<Integer, Long> following = new LinkedHashMap<>();
        final List<LocalDate> signIns = new ArrayList<>();
    }

    static final class Video {
        int id, uploadUserId, videoType, visibility, width, height, aiPracticeEnabled, viewNum, finishNum, learnNum;
        long durationMs, previewDurationMs, created = System.currentTimeMillis(), updated = created;
        String resource = "", title = "", description = "", previewResource = "", coverImage = "", stitchVideoUrl = "";
        double latitude, longitude;
        final Set<Integer> likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
        final Map<Integer, Long> likeTimes = new HashMap<>(), favTimes = new HashMap<>();
    }

    static final class Comment {
        int id, videoId, userId, parentId, rootId;
        String text = "";
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Team {
        int id, creatorUserId, status = 1;
        String teamName = "", city = "", description = "", logoResource = "", creatorIdCard = "", creatorName = "",
                creatorPhone = "", createdTime = now(), lastUpdatedTime = createdTime;
        double latitude, longitude;
    }

    static final class Member {
        int id, teamId, userId, role;
        // null until set: the member lists show the nickname when the team nickname is null.
        String teamNickname = null, joinTime = now(), lastUpdatedTime = joinTime;
    }

    /** An application (userId asks to join) or an invitation (fromUserId invites userId). */
    static final class TeamRequest {
        int id, teamId, userId, fromUserId, status; // 0 pending, 1 agreed, 2 refused, 3 withdrawn
        boolean invite;
    }

    static final class Moment {
        int id, teamId, userId, mediaType, isNotification, isTop, isFeatured, viewCount;
        String content = "";
        List<String> mediaUrls = new ArrayList<>();
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class MomentComment {
        int id, momentId, userId, parentId;
        String content = "", createdTime = now();
    }

    static final class Notice {
        int id, userId, type, senderId, resourceId, resourceType, isRead;
        String title = "", content = "", imageUrl = "", createdTime = now();
        long updated = System.currentTimeMillis();
    }

    static final class Group {
        long id;
        int owner;
        String name = "", img = "", note = "", noteTime = "", region = "", createTime = now(), updateTime = createTime;
        final Map<Integer, GroupMember> members = new LinkedHashMap<>();
    }

    static final class GroupMember {
        int id, uid, groupAdmin;
        String groupNickname = "", createTime = now();
    }

    static final class GiftSend {
        int senderId, receiverId, videoId, giftId, amount;
    }

    static final class PlayRecord {
        int uid, videoId;
        long time = System.currentTimeMillis();
    }

    static final class VideoTask {
        int id, uid;
        String videoUrl = "", secondVideoUrl = "";
    }

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<Integer, TeamRequest> teamRequests = new LinkedHashMap<>();
    final Map<Integer, Moment> moments = new LinkedHashMap<>();
    final Map<Integer, MomentComment> momentComments = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final List<GiftSend> gifts = new ArrayList<>();
    final List<PlayRecord> plays = new ArrayList<>();
    final Map<Integer, VideoTask> tasks = new LinkedHashMap<>();
    final Map<String, Integer> scores = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, Integer> counters = new HashMap<>();
    final Map<String, LocalDate> claims = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>(), contrasts = new ArrayList<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The last user who logged in: acts for requests that name no user (the app sends no token header). */
    User lastLogin;
    private int nextId = 1;

    int id() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    User user(int uid) {
        User u = users.get(uid);
        if (u == null) throw new Json.Fail(404, "用户不存在");
        return u;
    }

    Video video(int id) {
        Video v = videos.get(id);
        if (v == null) throw new Json.Fail(404, "视频不存在");
        return v;
    }

    Team team(int id) {
        Team t = teams.get(id);
        if (t == null) throw new Json.Fail(404, "舞队不存在");
        return t;
    }

    Group group(long id) {
        Group g = groups.get(id);
        if (g == null) throw new Json.Fail(404, "群聊不存在");
        return g;
    }

    Member memberOf(int uid) {
        for (Member m : members.values()) if (m.userId == uid) return m;
        return null;
    }

    List<Member> teamMembers(int teamId) {
        return members.values().stream().filter(m -> m.teamId == teamId).collect(Collectors.toList());
    }

    boolean follows(int uid, int target) {
        User u = users.get(uid);
        return u != null && u.following.containsKey(target);
    }

    /** Counts an action for the daily tasks (1 watch, 2 like, 3 share, 4 publish, 5 practice, 7 ad). */
    void count(int uid, int targetType) {
        counters.merge(uid + "|" + LocalDate.now() + "|" + targetType, 1, Integer::sum);
    }

    int counted(int uid, int targetType) {
        return counters.getOrDefault(uid + "|" + LocalDate.now() + "|" + targetType, 0);
    }

    void notice(int to, int type, int from, String content, int resourceId) {
        if (to == from || !users.containsKey(to)) return;
        Notice n = new Notice();
        n.id = id();
        n.userId = to;
        n.type = type;
        n.senderId = from;
        n.content = content;
        n.resourceId = resourceId;
        Video v = videos.get(resourceId);
        n.resourceType = type == 7 || type == 8 ? 2 : 1;
        if (v != null && n.resourceType == 1) n.imageUrl = v.coverImage;
        notices.put(n.id, n);
    }

    // ---- views, with the field names of the app's beans ----

    JsonObject userJson(User u, int viewer) {
        JsonObject j = o("uid", u.uid, "nickname", u.nickname, "imageurl", u.imageurl, "mobile", u.mobile,
                "email", u.email, "gender", u.gender, "province", u.province, "city", u.city, "region", u.region,
                "signature", u.signature, "isKol", u.isKol, "isMember", u.isMember, "createTime", u.createTime,
                "loginId", String.valueOf(u.uid), "ship", follows(viewer, u.uid) ? 1 : 0, "status", 1);
        if (viewer == u.uid) {
            j.addProperty("token", u.token);
            j.addProperty("imtoken", u.token);
        }
        return j;
    }

    JsonObject fanJson(User u, int viewer, long time, String timeField, String mutualField) {
        return o("uid", u.uid, "nickname", u.nickname, "imageurl", u.imageurl, "gender", u.gender, "city", u.city,
                "province", u.province, "signature", u.signature, "age", 0, timeField, time(time),
                mutualField, follows(viewer, u.uid) && follows(u.uid, viewer) ? 1 : 0);
    }

    JsonObject searchUserJson(User u, int viewer) {
        return o("uid", u.uid, "nickname", u.nickname, "imageurl", u.imageurl, "gender", u.gender, "city", u.city,
                "signature", u.signature, "ship", follows(viewer, u.uid) ? 1 : 0);
    }

    /** MainVideoBean, plus the names Record reads (videoId, userId, createTime, ...). */
    JsonObject videoJson(Video v, int viewer) {
        User up = users.get(v.uploadUserId);
        long comments = this.comments.values().stream().filter(c -> c.videoId == v.id).count();
        return o("id", v.id, "videoId", v.id, "uploadUserId", v.uploadUserId, "userId", v.uploadUserId,
                "nickname", up == null ? "" : up.nickname, "image", up == null ? "" : up.imageurl,
                "city", up == null ? "" : up.city, "title", v.title, "description", v.description,
                "resource", v.resource, "previewResource", v.previewResource, "coverImage", v.coverImage,
                "stitchVideoUrl", v.stitchVideoUrl,
                "durationMs", v.durationMs, "previewDurationMs", v.previewDurationMs, "width", v.width,
                "height", v.height, "videoType", v.videoType, "visibility", v.visibility,
                "aiPracticeEnabled", v.aiPracticeEnabled, "viewNum", v.viewNum, "finishNum", v.finishNum,
                "learnNum", v.learnNum, "likeNum", v.likes.size(), "commentNum", comments,
                "isLiked", v.likes.contains(viewer) ? 1 : 0, "isFavorite", v.favs.contains(viewer) ? 1 : 0,
                "isFollowed", follows(viewer, v.uploadUserId) ? 1 : 0, "createdTime", time(v.created),
                "createTime", time(v.created), "videoCreatedTime", time(v.created),
                "lastUpdatedTime", time(v.updated), "updateTime", time(v.updated),
                "geoCoordinates", v.latitude == 0 && v.longitude == 0 ? "" : v.longitude + "," + v.latitude);
    }

    JsonObject commentJson(Comment c, int viewer) {
        User u = users.get(c.userId);
        long replies = comments.values().stream().filter(x -> x.rootId == c.id && x.id != c.id).count();
        return o("id", c.id, "videoId", c.videoId, "userId", c.userId, "parentId", c.parentId, "text", c.text,
                "createdTime", c.created, "nickname", u == null ? "" : u.nickname,
                "imageurl", u == null ? "" : u.imageurl, "likeCount", c.likes.size(),
                "isLiked", c.likes.contains(viewer) ? 1 : 0, "replyCount", replies, "status", 1);
    }

    JsonObject teamJson(Team t, int viewer) {
        Member m = memberOf(viewer);
        return o("id", t.id, "teamName", t.teamName, "city", t.city, "description", t.description,
                "logoResource", t.logoResource, "creatorUserId", t.creatorUserId, "creatorName", t.creatorName,
                "creatorPhone", t.creatorPhone, "creatorIdCard", t.creatorIdCard, "latitude", t.latitude,
                "longitude", t.longitude, "activityRadius", 100, "status", t.status, "createdIp", "127.0.0.1",
                "createdTime", t.createdTime, "lastUpdatedTime", t.lastUpdatedTime,
                "memberStatus", m != null && m.teamId == t.id ? 1 : 0, "memberCount", teamMembers(t.id).size());
    }

    JsonObject memberJson(Member m) {
        User u = users.get(m.userId);
        return o("id", m.id, "danceTeamId", m.teamId, "userId", m.userId, "role", m.role, "status", 1,
                "nickname", u == null ? "" : u.nickname, "imageurl", u == null ? "" : u.imageurl,
                "teamNickname", m.teamNickname, "joinTime", m.joinTime, "lastUpdatedTime", m.lastUpdatedTime);
    }

    JsonObject momentJson(Moment mo, int viewer) {
        Team t = teams.get(mo.teamId);
        User u = users.get(mo.userId);
        Member m = members.values().stream().filter(x -> x.userId == mo.userId && x.teamId == mo.teamId)
                .findFirst().orElse(null);
        List<JsonObject> cs = new ArrayList<>();
        for (MomentComment c : momentComments.values()) {
            if (c.momentId != mo.id) continue;
            User cu = users.get(c.userId);
            cs.add(o("commentId", c.id, "comment", c.content, "createdTime", c.createdTime, "parentId", c.parentId,
                    "userId", c.userId, "nickname", cu == null ? "" : cu.nickname));
        }
        List<JsonObject> likers = new ArrayList<>();
        for (int id : mo.likes) {
            User lu = users.get(id);
            likers.add(o("userId", String.valueOf(id), "nickname", lu == null ? "" : lu.nickname));
        }
        return o("id", mo.id, "danceTeamId", mo.teamId, "danceTeamName", t == null ? "" : t.teamName,
                "danceTeamLogo", t == null ? "" : t.logoResource, "userId", mo.userId,
                "nickname", u == null ? "" : u.nickname, "imageurl", u == null ? "" : u.imageurl,
                "teamNickname", m == null ? "" : m.teamNickname, "userRole", m == null ? 0 : m.role,
                "content", mo.content, "mediaType", mo.mediaType, "mediaUrls", mo.mediaUrls,
                "createdTime", mo.created, "isNotification", mo.isNotification, "isTop", mo.isTop,
                "isFeatured", mo.isFeatured, "isLiked", mo.likes.contains(viewer) ? 1 : 0,
                "likeCount", mo.likes.size(), "likeUserInfos", likers, "commentCount", cs.size(),
                "commentUsers", cs, "viewCount", mo.viewCount, "latitude", t == null ? 0.0 : t.latitude,
                "longitude", t == null ? 0.0 : t.longitude, "location", t == null ? "" : t.city);
    }

    JsonObject groupMemberJson(Group g, GroupMember m, boolean withGroup) {
        User u = users.get(m.uid);
        JsonObject j = o("id", m.id, "groupId", g.id, "uid", m.uid, "groupAdmin", m.groupAdmin,
                "groupNickname", m.groupNickname, "userName", u == null ? "" : u.nickname,
                "userImg", u == null ? "" : u.imageurl, "status", g.owner == m.uid ? 3 : m.groupAdmin == 1 ? 2 : 1,
                "createTime", m.createTime, "updateTime", m.createTime);
        if (withGroup) j.add("groupDetail", groupJson(g));
        return j;
    }

    JsonObject groupJson(Group g) {
        User owner = users.get(g.owner);
        List<JsonObject> admins = g.members.values().stream().filter(m -> m.groupAdmin == 1)
                .map(m -> groupMemberJson(g, m, false)).collect(Collectors.toList());
        return o("id", g.id, "imGroupId", g.id, "name", g.name, "img", g.img, "note", g.note, "noteTime", g.noteTime,
                "owner", g.owner, "ownerNickname", owner == null ? "" : owner.nickname,
                "ownerCity", owner == null ? "" : owner.city, "ownerProvince", owner == null ? "" : owner.province,
                "region", g.region, "memberCount", g.members.size(), "adminList", admins, "groupType", 1,
                "groupTypeDesc", "群聊", "status", 1, "contentCount", 0, "createTime", g.createTime,
                "updateTime", g.updateTime);
    }

    JsonObject noticeJson(Notice n) {
        User s = users.get(n.senderId);
        Video v = videos.get(n.resourceId);
        return o("id", n.id, "userId", n.userId, "notificationType", n.type, "title", n.title, "content", n.content,
                "senderId", n.senderId, "senderNickname", s == null ? "" : s.nickname,
                "senderAvatar", s == null ? "" : s.imageurl, "resourceId", n.resourceId,
                "resourceType", n.resourceType, "imageUrl", n.imageUrl, "isRead", n.isRead, "status", 1,
                "videoCoverImage", v != null && n.resourceType == 1 ? v.coverImage : "",
                "videoType", v != null && n.resourceType == 1 ? v.videoType : 0, "extraData", "",
                "createdTime", n.createdTime, "updatedTime", n.updated);
    }
}
