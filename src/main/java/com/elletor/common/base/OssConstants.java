/*
 * Gathers string constants for object storage. It starts with the bucket name, endpoint, public
 * media base URL and a resources directory. Then come the folder names that group different kinds
 * of uploads: albums, avatars, team and group avatars, certification files, videos, voice
 * introductions, moments and update packages. The class holds only static final fields and no
 * logic.
 */
package com.elletor.common.base;

public class OssConstants {


    public static final String BUCKET_NAME = "example-bucket";
    public static final String ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    public static final String RESOURCES_DIR = "v2_5_0_resources";

    /**
     * 私人相册
     */
    public static final String MY_PHOTO = "album";
    /**
     * 嗖啦啦上传目录
     */
    public static final String ALO_FOLDER = "alo";
    /**
     * 头像目录
     */
    public static final String USER_AVATAR = "avatar";


    /**
     * 舞团头像目录
     */
    public static final String DANCE_TEAM_AVATAR = "danceTeamAvatar";

    /**
     * 群头像目录
     */
    public static final String CHAT_GROUP_AVATAR = "chatGroupAvatar";


    /**
     * 认证
     */
    public static final String CERTIFICATION = "cooperation";
    /**
     * 存储oss的地址
     */
    public static final String OSS_URL = "http://media.example/";

    /**
     * Folder names for published teaching and daily videos, voice introductions and generic video
     * uploads.
     */
    public static final String PUBLISH_TEACH_VIDEO = "teachVideo";
    public static final String PUBLISH_DAILY_VIDEO = "dailyVideo";
    public static final String VOICE_INTRODUCTION = "voice_introduction";
    public static final String COMMON_VIDEO = "video";
    /**
     * 舞团动态目录
     */
    public static final String DANCE_TEAM_MOMENT = "momentMedia";

    /**
     * app更新apk存放目录
     */
    public static final String APK_DIR = "apk";

    public static final String DEFAULT_DIR = "default";

    public static final String OTHER_DIR = "other";

    public static final String TEST = "test";


}
