/*
 * Holds shared compile-time values: storage path pieces that Configuration joins into directories,
 * HTTP connection settings, preference keys for the logged-in user, string flags and small int
 * type codes. Each is a static final primitive or String, so javac copies its value into every
 * class that uses it, and changing one means those classes must be recompiled.
 */
package com.example.ninecommunity.base.common;

public class Constant {


    /**
     * 内置sd卡路径
     */
    public static final String DEFAULT_INTERNAL_PATH = "/data/data/com.example.ninecommunity/";

    /**
     * 外置sd卡路径
     */
    public static final String DEFAULT_EXTERNAL_PATH = "/mnt/sdcard/";

    /**
     * 主目录路径
     */
    public static final String MAIN_PATH = "ninecommunity/";
    /**
     * 用户图片路径
     */
    public static final String IMAGE_PATH = "image/";
    /**
     * 安装路径
     */
    public static final String INSTALL_PATH = "app/";
    /**
     * 用户头像路径
     */
    public static final String PORTRAIT_PATH = "avatar/";

    /**
     * 最大连接数
     */
    public static final int DEFAULT_MAX_CONNECTIONS = 10;

    public static final int DEFAULT_HOST_CONNECTIONS = 5;

    /**
     * 每次获取20条数据
     */
    public static final String DEFAULT_MAX_PAGE_NUM = "20";

    /**
     * 设置最大可加载数量
     */
    public static final int MAX_LIST_NUM = 10;

    /**
     * 默认超时时间
     */
    public static final int DEFAULT_SOCKET_TIMEOUT_SECONDS = 15;

    /**
     * 默认socket缓冲区大小
     */
    public static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

    /**
     * Like the LOGIN_ keys below, each key string is the lowercase form of its constant's name.
     */
    public static final String CONTACT_US= "contact_us";

    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String LOGIN_USER_NAME="login_user_name";
    public static final String LOGIN_USER_PWD="login_user_pwd";
    public static final String LOGIN_ACCOUNT="login_account";
    public static final String LOGIN_SEX="login_sex";
    public static final String LOGIN_EMAIL="login_email";
    public static final String LOGIN_FACE="login_face";
    public static final String LOGIN_REAL_NAME="login_real_name";
    public static final String LOGIN_CITY_ID="login_city_id";
    public static final String LOGIN_CITY_NAME="login_city_name";
    //是否显示独角兽
    public static final String LOGIN_IS_SHOW_DUJIAO="login_is_show_dujiao";

    /**
     * These flags are Strings, not ints, so compare them with equals against stored text.
     */
    public static final String IS_DEFAULT= "1";
    public static final String NO_IS_DEFAULT= "0";
    public static final String YES_HAVE= "1";
    public static final String NO_HAVE= "0";
    /**
     * MALE and FEMALE share the values "0" and "1" with the flag pairs above; the _NAME pair gives
     * the display text for each.
     */
    public static final String MALE ="0";
    public static final String FEMALE="1";
    public static final String MALE_NAME ="男";
    public static final String FEMALE_NAME="女";


    public static final String DEFAULT_IMAGE_SUFFIX=".jpg";

    /**
     * SharedPreferences file name; IS_FIRST_OPEN is a key inside that file.
     */
    public static final String SHARE_PREFERENCE_NAME="share_preference";
    public static final String IS_FIRST_OPEN="is_first_open";




    /**
     * The four input-type codes run PHONE 1, EMAIL 2, NUMBER 3, ZIMU 4, in that order.
     */
    public static final int EMAIL_TYPE = 2;

    public static final int PHONE_TYPE =1 ;

    public static final int NUMBER_TYPE =3 ;

    public static final int ZIMU_TYPE =4 ;

    /**
     * Key names read from a response map or JSON object, not values.
     */
    public static final String RETURN_STATUS_CODE="code";

    public static final String RETURN_DOWNLOAD_FILESIZE="downloadFileSize";

    public static final int NORMAL_TYPE =0;

    /**
     * LOAD_SUCCESS and LOAD_FAILURE are 1 and 2; NORMAL_TYPE just above is 0, so the three values
     * are all different.
     */
    public static final int LOAD_SUCCESS = 1;

    public static final int LOAD_FAILURE = 2;

}
