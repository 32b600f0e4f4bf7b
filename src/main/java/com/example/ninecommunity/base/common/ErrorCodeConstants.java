/*
 * Collects int result codes as public static final fields, grouped under banner comments for UI
 * validation, SDK conference calls, login, database, HTTP, personal center and file transfer.
 * Nothing here maps a code to text or behavior: callers compare a received int against these
 * names. ReturnMessage treats 0 as success, which matches RESULT_OK, UCAC_SUCCESS and FT_OK. Some
 * values repeat: 1018 is both CALENDAR_OPERATE_FAILURE and CONFERENCE_CREATE_FAILURE, 3001 and
 * 3002 appear in both the UI block and the UCC block, and FT_FAIL and FT_FINISH are both 1, so a
 * bare code cannot tell which of those names it came from, and two such names cannot both be case
 * labels in one switch.
 */
package com.example.ninecommunity.base.common;

/**
 * 错误码常量
 * 
 */
public final class ErrorCodeConstants {
	/******************************************* ERROR CODE FOR UI *********************************/
	/**
	 * 成功
	 */
    public static final int RESULT_OK = 0;

    /**
     * 失败
     */
    public static final int RESULT_FAILURE = -1;

    /**
     * 邮箱为空
     */
    public static final int RESULT_EMAIL_NULL = 3001;

    /**
     * 邮箱格式不正确
     */
    public static final int RESULT_EMAIL_INVALID = 3002;

    /**
     * 邮箱过长
     */
    public static final int RESULT_EMAIL_TOOLONG = 3003;

    /**
     * 邮箱最后一个字符为点
     */
    public static final int RESULT_EMAIL_LAST_CHARS_IS_DOT = 3004;

    /**
     * 邮箱不能有两个连续的点
     */
    public static final int RESULT_EMAIL_NOT_TWO_DOT = 3005;

    /**
     * 手机号为空
     */
    public static final int RESULT_PHONENUM_NULL = 3006;

    /**
     * 国家码错误
     */
    public static final int RESULT_PHONENUM_COUNTRY_CODE_ERROR = 3007;

    /**
     * 分机号错误
     */
    public static final int RESULT_PHONENUM_EXT_NO_ERROR = 3008;

    /**
     * 手机号不正确
     */
    public static final int RESULT_PHONENUM_INVALID = 3009;

    /**
     * 手机号长度不正确
     */
    public static final int RESULT_PHONENUM_LENGTH_ERROR = 3010;

    /**
     * 用户名为空
     */
    public static final int RESULT_USERNAME_NULL = 3011;

    /**
     * 用户名不正确
     */
    public static final int RESULT_USERNAME_INVALID = 3012;

    /**
     * 用户名长度不正确
     */
    public static final int RESULT_USERNAME_LENGTH_ERROR = 3013;

  /**
    * 会议名称为空
    */
   public static final int RESULT_CONFERENCE_NAME_NULL = 3014;
   
   /**
    * 会议名称不正确(filter)
    */
   public static final int RESULT_CONFERENCE_NAME_INVALID = 3015;
   
   /**
    * 会议名称字符长度不正确
    */
   public static final int RESULT_CONFERENCE_NAME_LENGTH_ERROR = 3016;
   
   /**
    * 用户城市为空
    */
   public static final int RESULT_USER_RESIDENCE_IS_NULL = 3017;
   
   /**
    * 反馈信息为空
    */
   public static final int FEEDBACK_MSG_IS_NULL = 3018;
   
   /**
    * 密码为空
    */
   public static final int RESULT_PARTY_PWD_IS_NULL = 3019;
   
   /** 
    * 密码为空
    */
   public static final int RESULT_PASSWORD_NULL = 3020;
   /** 
    * 密码格式不正确
    */
	public static final int RESULT_PASSWORD_INVALID = 2021;
	
	
   /******************************************* ERROR CODE FOR SDK *********************************/
	/**
	 * 帐号已被绑定
	 */
	public static final int CONFERENCE_ACCOUNT_ALREADY_IN_USE = 1031;
    
    /**
     * 你正在参与的会议离会议开始不足30分钟，无法绑定企业会议
     */
    public static final int CONFERENCE_BEFORESTART_GT_30MIN = 1032;
    
    /**
     * 参会者在会议中，无法绑定企业会议
     */
    public static final int CONFERENCE_USER_IN_MEETING = 1035;
    
    /**
     * 会议密码不存在，无法绑定企业会议
     */
    public static final int CONFERENCE_PASSWORD_NOT_EXIST = 1034;
    
    /**
     * 你所处时间段已经参与了其它会议，无法绑定企业会议
     */
    public static final int CONFERENCE_CONFLICT_WITH_OTHER_MEETING = 1004;
    
    /**
     * 您未绑定任何企业帐号！
     */
    public static final int CONFERENCE_ACCOUNT_NOT_BINDING = 1006;
     
    /**
     * 会议不存在
     */
    public static final int CONFERENCE_NOT_EXIST = 1010;
    
    /**
     * 会议尚未开始
     */
    public static final int CONFREENCE_NOT_START = 1012;
    
    /**
     * 会议已经开始
     */
    public static final int CONFREENCE_IN_PROGRESS = 1013;
    
    /**
     * 会议已经过期
     */
    public static final int CONFREENCE_OUT_DATE = 1014;
    
    /**
     * 日程表操作失败
     */
    public static final int CALENDAR_OPERATE_FAILURE = 1018;
    
    /**
     * 会议记录不存在
     */
    public static final int CONFERENCE_RECORD_NOT_EXIST = 1015;
    
    /**
     * 会议成员数大于200
     */
    public static final int CONFERENCE_MEMBERS_GT_200 = 1016;
    
    /**
     * 会议开始时间不能早于当前时间
     */
    public static final int CONFREENCE_TIME_NOT_GT_CURRENTTIME = 1017;
    
    /**
     * 会议创建失败
     */
    public static final int CONFERENCE_CREATE_FAILURE = 1018;
    
    /**
     * 会议修改失败
     */
    public static final int CONFERENCE_UPDATE_FAILURE = 1019;
    
    /**
     * 会议已结束
     */
    public static final int CONFERENCE_ALREADY_ENDED = 1020;
    
    /**
     * 删除会议失败
     */
    public static final int CONFERENCE_CANCEL_FAILURE = 1021;
    
    /**
     * 会议已被删除
     */
    public static final int CONFERENCE_ALREADY_CANCELED = 1023;
    
    /**
     * 加入会议（用会议号）时需要的accountid与会议中的accountid不匹配
     */
    public static final int CONFERENCE_ACCOUNT_NOTMATCH_CONFID = 1026;
    
    /**
     * 你已加入过了会议
     */
    public static final int CONFERENCE_MEMBER_ALREADY_JOIN = 1025;
    
    /**
     * 密码输入有误
     */
    public static final int CONFERENCE_PWD_ERROR = 1028;
    
    /**
     * 超额加入会议，会议成员数太大了
     */
    public static final int CONFERENCE_MEMBERS_FULL = 1029;
    
    /**
     * 会议未开始，请稍后加入会议
     */
    public static final int CONFERENCE_JOIN_NOT_START = 1030;
    
    /**
     * 主持人已经在会议中
     */
    public static final int CONFERENCE_HOSTER_IN_MEETING = 1045;
    /**
     * 与会者已经在会议中
     */
    public static final int CONFERENCE_MEMBER_IN_MEETING = 1046;
    
    /**
     * 会议不允许加入
     */
    public static final int CONFERENCE_NOT_ALLOW_JOIN = 1036;
    
    /**
     * 会议已经开始超过45分钟，无法绑定企业会议
     */
    public static final int CONFERENCE_START_OVER_45MIN = 1044;
    
    /**
     * 会议已锁定
     */
    public static final int CONFERENCE_ALREADY_LOCKED = 1048;
    
    /**
     * 已经存在该会议或它的子会议权限表记录
     */
    public static final int CONFERENCE_GRANT_RELATIONSHIP_EXIST = 1053;
    
    /**
     * 会议已经开始，无法转接
     */
    public static final int CONFERENCE_IN_MEETING = 1055;
    
    /**
     * 无记录可以删除
     */
    public static final int CONFERENCE_GRANT_RELATIONSHIP_NOTEXIST = 1060;
    
    /**
     * 转发短信的目标号码有误
     */
    public static final int CONFERENCE_FORWARD_ERROR = 4051;
    
    
    /**
     * 会议持续时间大于24小时
     */
    public static final int CONFERENCE_DURATION_GT_24HOUR = 1033;
    
    /**
     * 联系人不存在
     */
    public static final int RESULT_CONTACTER_NO_THE_CONTACTER = 5002;
    /**
     * 联系人详情不存在
     */
    public static final int RESULT_CONTACTER_NO_CONTACTER_DETAIL = 5003;
	/**
	 * 获取会议密码失败
	 */
	public static final int CONFERENCE_CUSTOMCODE_GET_FAILURE = 1008;

	/**
	 * 会议服务器连接失败
	 */
	public static final int CONFERENCE_SERVER_CONNECT_FAILURE = 1007;
    /** ***************************************** ERROR CODE FOR USER *********************************/

    /**
     * 登录获取用户信息失败
     */
    public static final int LOGIN_GET_USERINFO_FAILURE = 1101;
    
    /******************************************* ERROR CODE FOR 公共 *********************************/
    /**
     * 接口请求方法不正确，服务端通常返回405 Method Not Allowed
     */
    public static final int UCC_REQUEST_METHOD_ERROR = 405;

    /******************************************* ERROR CODE FOR MQ **********************************/

    /**
     * 初始化MQ连接时发生异常
     */
    public static final int MQ_CONNECT_ERRORCODE = 190;

    /******************************************* ERROR CODE FOR PARAM *********************************/

    /**
     * 接口参数未全部设置错误码
     */
    public static final int PARAM_EMPTY_ERRORCODE = 101;

    /**
     * 接口参数部分错误码
     */
    public static final int PARAM_PATTERN_ERRORCODE = 102;

    /**
     * 接口参数对应的文件不存在错误码
     */
    public static final int PARAM_FILENOTEXIST_ERRORCODE = 103;

    /**
     * 接口参数对应的目录不存在错误码
     */
    public static final int PARAM_DIRNOTEXIST_ERRORCODE = 104;


    /**
     * 存储空间不足错误
     */
    public static final int DISK_NO_SPACE_ERRORCODE = 201;

    /**
     * 找不到SDCard错误
     */
    public static final int SDCARD_NOT_FOUND_ERRORCODE = 202;
    
    /** ********************************* ERROR CODE FOR InstantMessage *********************************/
    /**
     * im连接的时候，返回的过程中发生异常
     */
    public static final int CONNECTION_SERVER_FAILURE = 30001;
    
    /**
     * im连接服务器时，超时
     */
    public static final int CONNECTION_TIME_OUT = 30002;
    
    
    
    /******************************** ERROR CODE FOR 消息 ********************************************/
    /**
     * 不能保存消息
     */
    public static final int MESSAGE_CANNOTSAVE_ERRORCODE = 1201;

    /******************************************* ERROR CODE FOR DATABASE *********************************/

    /**
     * 数据库连接错误
     */
    public static final int DATABASE_CONNECTION_ERRORCODE = 150;

    /**
     * 数据库空间不足
     */
    public static final int DATABASE_NOSPACE_ERRORCODE = 151;

    /**
     * 数据库列不存在
     */
    public static final int DATABASE_NOCOLUMN_ERRORCODE = 152;

    /**
     * 数据库文件访问错误
     */
    public static final int DATABASE_FILEACCESS_ERRORCODE = 153;
    
    /**
     * 向SQLITE中插入重复数据时产生异常的错误码
     */
    public static final int DATABASE_CONSTRAINT_ERRORCODE = 154;

    /**
     * 数据库被锁定
     */
    public static final int DATABASE_LOCKED_ERRORCODE = 155;

    /**
     * 数据库SQL异常
     */
    public static final int DATABASE_SQLEXCEPTION_ERRORCODE = 156;

    /**
     * 数据库游标错误
     */
    public static final int DATABASE_CURSOR_ERRORCODE = 157;

    /**
     * 数据库无数据
     */
    public static final int DATABASE_NODATA_ERRORCODE = 158;

    /**
     * 数据库错误
     */
    public static final int DATABASE_ERRORCODE = 159;


    /******************************************* ERROR CODE FOR HTTP 网络请求状态码****************************/
    /**
     * 没有网络
     */
    public static final int UCC_NONETWORK_ERRORCODE = 170;

    /**
     * 网络连接失败
     */
    public static final int UCC_NETWORK_CONNECT_ERRORCODE = 171;

    /**
     * 网络超时
     */
    public static final int UCC_RESPONSE_TIMEOUT_ERRORCODE = 172;

    /**
     * 服务器响应错误
     */
    public static final int UCC_SERVER_RESPONSE_ERRORCODE = 173;

    /**
     * JSON解析错误
     */
    public static final int UCC_JSON_PARSE_ERRORCODE = 174;

    /**
     * 业务错误
     */
    public static final int UCC_BUSINESS_ERRORCODE = 175;

    /**
     * 本地业务错误
     */
    public static final int UCC_LOCAL_BUSINESS_ERRORCODE = 176;

    /**
     * 无权限提交微博
     */
    public static final int SUBMIT_WEIBO_NO_RIGHT = 500;

    /**
     * HTTP响应错误
     */
    public static final int UCC_HTTP_RESPONSE_ERROR = 178;

    /**
     * iCalendar解析错误
     */
    public static final int UCC_ICALENDAR_PARSE_ERRORCODE = 179;

    /******************************************* ERROR CODE FOR LOGIN *********************************/

    /**
     * 密码错误
     */
    public static final int UCC_LOGIN_PWD_ERROR = 10128;

    /**
     * 登录参数为空
     */
    public static final int UCC_LOGIN_PARAM_EMPTY = 10134;

    /**
     * 登录帐号格式错误
     */
    public static final int UCC_LOGIN_ACCOUNT_PATTERN_ERROR = 10135;

    /**
     * 登录查询失败
     */
    public static final int UCC_LOGIN_LOOKUP_FAILURE = 10136;

    /**
     * 登录会话超时
     */
    public static final int UCC_LOGIN_SESSION_TIMEOUT = 10101;

    /** ******************************************* ERROR CODE FOR 邮箱 *********************************/
    /**
     * 邮箱已激活
     */
    public static final int EMAIL_HAS_ALREADY_ACTIVED = 9021;

    /** *************************************** ERROR CODE FOR 个人中心 *********************************/

    /**
     * 修改昵称失败
     */
    public static final int MODIFY_USERNAME_FAILURE = 9101;

    /**
     * 修改邮箱失败
     */
    public static final int MODIFY_EMAIL_FAILURE = 9103;

    /**
     * 修改国家码、手机号失败
     */
    public static final int MODIFY_COUNTRYCODE_PHONE_FAILURE = 9105;

    /**
     * 添加党员密码失败
     */
    public static final int ADD_PARTY_PWD_FAILURE = 9107;

    /**
     * 提交反馈失败
     */
    public static final int SUBMIT_FEEDBACK_FAILURE = 9111;

    /**
     * 设置来电铃声失败
     */
    public static final int SET_CALLIN_TONE_FAILURE = 9113;

    /**
     * 设置拨出铃声失败
     */
    public static final int SET_CALLOUT_TONE_FAILURE = 9115;

    /**
     * 检查更新失败
     */
    public static final int CHECK_VERSION_FAILURE = 9116;

    /**
     * 解绑企业密码失败
     */
    public static final int DEL_PARTY_PWD_FAILURE = 9118;
    
    /**
     * 修改企业密码或企业帐号密码失败
     */
    public static final int MODIFY_PARTY_PWD_FAILURE = 9109;
    
    /**
     * 绑定域名主机/管理员密码失败
     */
    public static final int REBIND_HOST_PWD_FAILURE = 9119;

    /**
     * PSTN号码  本地话务监控错误
     */
    public static final int ERROR_MONITOROUTTIME = 4001;   //会控：监听超时
    /**
     * Like the other undescribed entries here, it is defined only by its value, 8052, one above
     * ERROR_MEETERNUMOUT's 8051.
     */
    public static final int ERROR_CONNECTSERVICEASKING = 8052;
    /**
     * Shares the MONITOR_ prefix with MONITOR_CONF_JNIJOIN_ERROR, and both sit in the 8xxx group
     * with the ERROR_ codes around them.
     */
    public static final int MONITOR_CONTACTSERVICEFAILED = 8023;
    public static final int MONITOR_CONF_JNIJOIN_ERROR = 8001;    //会控：加入会议返回event错误
    /**
     * 8014 differs from CONFERENCE_PWD_ERROR (1028) and UCC_LOGIN_PWD_ERROR (10128), so a password
     * failure has to be matched against the code set of the layer that reported it.
     */
    public static final int ERROR_PWDERROR = 8014;  //会控：密码错误
    public static final int ERROR_MEETERNUMOUT = 8051;    //会控：最大会议数
    /**
     * ERROR_LOGIN_FAILED (7037) and ERROR_LOGINFAILED (7031) carry the same description but
     * different values, so code that treats both as a login failure must test each one.
     */
    public static final int ERROR_LOGIN_FAILED=7037;   //登录失败
    public static final int ERROR_LOGINFAILED=7031;   //登录失败
    /**
     * 7029, 7030 and 7031 are consecutive, and the 70xx group continues with 7037, 7039 and 7040.
     */
    public static final int ERROR_LOGIN_OUTTIME=7029;   //登录超时
    public static final int ERROR_NOLOGIN=7030;   //未登录
    public static final int ERROR_PSTNDISCONNECT=4002;    //PSTN：链接断开
    /**
     * Separate from USER_NOT_EXIST (6004) in the same 600x range.
     */
    public static final int ERROR_COUNTFAILED=6007;    //话务统计：错误
    public static final int ERROR_NUM_MANAGEROTHER=7039;   //号码已被管理
    public static final int ERROR_NUM_ENTEROTHER=7040;    //号码进入其他会议
    /**
     * 8040 is not the same value as CONFERENCE_ALREADY_LOCKED (1048) in the conference block, so a
     * locked-meeting check has to test for both codes.
     */
    public static final int ERROR_MEETLOCKED=8040;  //会议锁定

    /**
     * 用户不存在
     */
    public static final int USER_NOT_EXIST = 6004;

    /** ********************************* ERROR CODE FOR UCC返回码 *********************************/
    
    /**
     * 登录密码过期
     */
    public static final int UCC_LOGIN_PWD_EXPIRED = 1001;
    
    /**
     * 登录密码复杂度错误
     */
    public static final int UCC_LOGIN_PWD_COMPLEX_ERROR = 1002;
    
    /**
     * 
     * 账号失效
     */
    public static final int UCC_LOGIN_ACCOUNT_DISABLE = 1003;

    /**
     * 连接UMS错误
     */
    public static final int UCC_CONNECT_UMS_ERROR = 2001;

    /**
     * 连接数据库错误
     */
    public static final int UCC_CONNECT_DB_ERROR = 3001;
    
    /**
     * 修改密码的复杂度错误
     */
    public static final int UCC_PWDMODIFY_COMPLEX_ERROR = 3002;

    /**
     * 查询消息列表错误
     */
    public static final int UCC_QUERY_MSGLIST_ERROR = 4010;

    /**
     * 修改密码失败
     */
    public static final int UCC_PWDMODIFY_FAILURE = 10109;

    /**
     * 与原密码相同错误
     */
    public static final int UCC_PWDMODIFY_NOTSAMEASOLD_ERROR = 10126;

    /**
     * 忘记密码填写的帐号错误
     */
    public static final int UCC_FORGOTPWD_ACCOUNT_ERROR = 10127;
    
    /**
     * 与历史密码相同错误
     */
    public static final int UCC_PWDMODIFY_NOTSAMEAS_NOLD_ERROR = 10130;
    
    /**
     * 密码错误
     */
    public static final int UCC_PWDMODIFY_ERROR = 10428;
    
    /**
     * 忘记密码填写的验证码错误
     */
    public static final int UCC_FORGOTPWD_CODEINPUT_ERROR = 10427;
    
    /**
     * 发送验证码失败
     */
    public static final int UCC_FORGOTPWD_CODESEND_ERROR = 10426;
    
    /**
     * 原密码错误
     */
    public static final int UCC_PWDMODIFY_OLDPWD_ERROR = 10110;

    /**
     * 联系人已存在
     */
    public static final int UCC_CONTACTERADD_ALREADY_EXIST = 10509;
    
    /**
     * 添加党员密码成功
     */
    public static final int ADD_PARTY_PWD_SUCCESS = 9106;
    
    /**
     * 修改企业密码或企业帐号密码成功
     */
    public static final int MODIFY_PARTY_PWD_SUCCESS = 9108;
    
    /**
     * 提交反馈成功
     */
    public static final int SUBMIT_FEEDBACK_SUCCESS = 9110;
    
    /**
     * 修改用户昵称成功
     */
    public static final int MODIFY_USERNAME_SUCCESS= 9100;
    
    /**
     * 修改用户邮箱成功
     */
    public static final int MODIFY_EMAIL_SUCCESS= 9102;
    
    /**
     * 修改国家码、手机号成功
     */
    public static final int MODIFY_COUNTRYCODE_PHONE_SUCCESS= 9104;
    
    /**
     * 设置来电铃声成功
     */
    public static final int SET_CALLIN_TONE_SUCCESS= 9112;
    
    /**
     * 设置拨出铃声成功
     */
    public static final int SET_CALLOUT_TONE_SUCCESS= 9114;
    
    /**
     * 解绑企业密码成功
     */
    public static final int DEL_PARTY_PWD_SUCCESS= 9117;

    /******************************************* ERROR CODE FOR 网络请求状态**************************************/
    /**
     * 成功
     */
    public static final int UCAC_SUCCESS = 0;
    
    /**
     * 其他错误
     */
    public static final int UCAC_FAILURE = -1;
    
    /**
     * 参数错误
     */
    public static final int UCAC_INPUT_ERROR = 1;
    
    /**
     * 无效对象
     */
    public static final int UCAC_INVALID_OBJECT = 2;
    
    /**
     * 通信失败
     */
    public static final int UCAC_CALL_ERROR = 3;
    
    /**
     * 发送错误
     */
    public static final int UCAC_SEND_ERROR = 4;
    
    /**
     * 接收错误
     */
    public static final int UCAC_RECEIVE_ERROR = 5;
    
    /**
     * http断开
     */
    public static final int UCAC_HTTP_DISCONNECT = 6;
    
    /**
     * 网络不可用
     */
    public static final int UCAC_NET_DISABLED = 7;
    
    /**
     * CNAME无效
     */
    public static final int UCAC_CNAME_INVALID = 8;
    
    /**
     * sessionid无效
     */
    public static final int UCAC_SESSIONID_INVALID = 9;
    
    /**
     * 网络连接成功 
     */
    public static final int UCAC_CONNECT_SUCCESS = 10;
    
    /**
     * 队列找不到
     */
    public static final int UCAC_QUEUE_NOTFOUND = 11;
    
    /** ***************************** ERROR CODE FOR 本地管理 ***************************************/
    /**
     * 联系人信息正在更新中
     */
    public static final int RESULT_CONTACTER_UPDATING = 5001;
    
    /** *************************** ERROR CODE FOR FT文件传输服务 ***************************************/
    /**
     * 成功
     */
    public static final int FT_OK = 0;
    
    /**
     * 失败
     */
    public static final int FT_FAIL = 1;
    
    /**
     * 上传为等待
     */
    public static final int FT_WAIT = 2;
    
    /**
     * 上传为完成
     */
    public static final int FT_FINISH = 1;
    
    /**
     * 上传为成功完成
     */
    public static final int FT_SUCCEED_FINISH = 3;
    
    /**
     * p2p回调状态成功
     */
    public static final int FT_P2P_CALLBACK_OK = 1;
    
    /****************** ERROR CODE FOR FT_OK 错误码 ***********************************************************************/
    /**
     * 网络会话失败
     */
    public static final int FT_ERROR_NETSESSION_EXCEPTION = 3;
    
    /**
     * 空间不足
     */
    public static final int FT_ERROR_SPACE_NOT_ENOUGH = 5;
    
    /**
     * 服务器异常
     */
    public static final int FT_ERROR_SERVER_EXCEPTION = 6;
    
    /**
     * 上传中断
     */
    public static final int FT_UPLOAD_INTERRUPT = 7;
    
    /**
     * 参数异常
     */
    public static final int FT_ERROR_PARAMETER = 11;
    
    /**
     * 文件服务未开启
     */
    public static final int FT_ERROR_FS_SERVICE_NOTOPEN = 20;
    
    /**
     * P2PServer未开启
     */
    public static final int FT_ERROR_P2P_SERVICE_NOTOPEN = 21;
    
    /**
     * 任务不存在
     */
    public static final int FT_ERROR_TASK_NOT_EXIST = 22;
    
    /**
     * 没有空闲线程
     */
    public static final int FT_ERROR_NO_IDLE_WORK_THREAD = 23;
    
    /**
     * 与回调线程通信事件异常
     */
    public static final int FT_ERROR_WORK_EVENT_EXCEPTION = 24;
    
    /**
     * 线程异常
     */
    public static final int FT_ERROR_WORK_THREAD_EXCEPTION = 25;
    
    /**
     * 网络连接异常
     */
    public static final int FT_ERROR_NETCONNECT_EXCEPTION    = 33;

}
