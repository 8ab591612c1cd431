/*
 * Holds process-wide constants for the app: network-state codes and labels, KEY_ name strings,
 * video scaling mode codes, the server base address and the relative path of each server endpoint.
 * Most fields are public static and many are not final, so any code can reassign them, and every
 * later reader sees the new value. AppCallBack and NTCommonCallBack read goToLogin and
 * OGTOLOGINCODE to broadcast a forced logout. Some endpoint fields share one path, such as
 * TradeLikeUrl and LikedUrl, or CustomerListUrl and PersonalCustomerList.
 */
package com.zenlavo.mvp.Common;

import android.os.Environment;

/**
 * APP_PATH_BASE is computed once, when the class is first loaded, by joining the external storage
 * directory, the app folder name and a trailing slash. It does not follow later changes to that
 * directory.
 */
public class ConstantValue {
    /**
     * 系统文件地址
     */
    public static final String APP_PATH_BASE =
            (Environment.getExternalStorageDirectory() + "/" + "creditfinace" + "/");

    /**
     * IS_WIFI, IS_MOBILE and NO_CONNECTION use the distinct codes 1, 2 and 3, so none of them
     * equals the int default of 0.
     */
    public static final int IS_WIFI = 1;
    public static final int IS_MOBILE = 2;
    public static final int NO_CONNECTION = 3;
    /**
     * WIFI, MOBLIE and NONE are the text forms of the same three states, and the value "Moblie"
     * must be matched exactly as written.
     */
    public static final String WIFI = "Wifi";
    public static final String MOBLIE = "Moblie";
    public static final String NONE = "NONE";
    /**
     * Repeats the folder name that APP_PATH_BASE puts between slashes, and editing one does not
     * change the other.
     */
    public static final String APP_NAME = "creditfinace";

    public static String UPDATAVIEW = "com.ntothepower.chat";
    /**
     * Mutable and shared by the whole process: it starts at 0 and keeps whatever value code last
     * stored until the process ends.
     */
    public static int currentStage = 0;
    public static int ischat = 1;
    /**
     * Broadcast action used by both callbacks' logOut, so a receiver gets the logout message only
     * if it registers for this exact string.
     */
    public static String goToLogin = "com.itonyun.gotologin";
    /**
     * The callbacks compare each reply's result code with this value, and because the field is not
     * final, reassigning it changes which code triggers a logout.
     */
    public static String OGTOLOGINCODE = "2009";
    public static int pagesize = 10;
    public static String Main_CHANGE = "patient_change";
    /**
     * 版本名字
     */
    public static String version_code = "4.07";
    /*OA分组*/

    public static final int TO_OPENIMAGE = 1001;
    /**
     * Each KEY_ constant holds its own name as its value, so the keys stay distinct as long as
     * their names do.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    public static final String KEY_TCH_GROUP_NAME = "KEY_TCH_GROUP_NAME";
    public static final String KEY_TCH_GROUP_ID = "KEY_TCH_GROUP_ID";
    /* OA分组*/
    /*学情相关*/
    public static final String KEY_CLASS_NAME = "KEY_CLASS_NAME";
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";
    public static final String KEY_CLASS_EVENTID = "KEY_CLASS_EVENTID";
    public static final String KEY_CLASS_ANNID = "KEY_CLASS_ANNID";
    /*微课 学情  笔记*/
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    public static final String KEY_COURSE_NAME = "KEY_COURSE_NAME";
    public static final String KEY_WEVIDEO_OBJ = "KEY_WEVIDEO_OBJ";
    /**
     * 设置使用的教案的编号
     */
    public static final String KEY_PLAN_ID = "KEY_PLAN_ID";
    /**
     * 设置使用的教案的名称
     */
    public static final String KEY_PLAN_NAME = "KEY_PLAN_NAME";
    /**
     * RESULT_DELETE is 301, well apart from TO_OPENIMAGE at 1001, so the two codes cannot collide
     * where both are compared.
     */
    public static final int RESULT_DELETE = 301;

    // 单屏全屏适应模式，音视频分辨率都不改变，无失帧的情况下多屏场合，视频的area部分被放大和拉伸或者压缩适应wnd的显示尺寸
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    // 单屏全屏填充模式，需要随着freelook而刷新， 多屏场合， 始终保持视频的长宽比， 自动适应窗口尺寸
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;

    /**
     * The four scaling modes take the distinct values 0 to 3, with NONE at 0, which is also the
     * int default for an unset field.
     */
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;

    public static final int VIDEO_SCALING_MODE_NONE = 0;

    /*************************************************
     * 接口方法
     **********************************************************/
    /**
     * 服务器地址
     */
    public static String ServerURL = "http://app.lendingapp.example";
    /**
     * 首页接口
     */
    public static String IndexUrl = "index/index";

    /**
     * 登陆接口
     */
    public static String LoginUrl = "user/login";
    /**
     * 注册接口
     */
    public static String RegisterUrl = "user/register";

    /**
     * 发送验证码
     */
    public static String SendmsgUrl = "user/sendmsg";
    /**
     * 验证验证码
     */
    public static String VerifymsgUrl = "user/verifymsg";
    /**
     * 设置新密码
     */
    public static String ResetpasswordUrl = "user/resetpassword";
    /**
     * 商品列表
     */
    public static String ProductUrl = "product/list";
    /**
     * 商品详情
     */
    public static String ProductDetailUrl = "product/detail";
    /**
     * 分类咨询
     */
    public static String ConsultUrl = "list-routing/list-data";
    /**
     * 修改个性名称
     */
    public static String ResetnicknameUrl = "personal/resetnickname";
    /**
     * 消息列表
     */
    public static String PersonalMsgListUrl = "personal/msglist";
    /**
     * 聊天消息列表
     */
    public static String toolChatList = "tool/chat-list";

    /**
     * 头像上传
     */
    public static String UploadUrl = "personal/upload";

    /**
     * 修改密码
     */
    public static String PersonalResetpwdUrl = "personal/resetpwd";

    /**
     * 通过验证码修改密码
     */

    public static String PersonalResetPwdByCodeUrl = "personal/resetpwdbycode";

    /**
     * 喜欢副本
     */
    public static String TradeLikeUrl = "trade/liked";
    /**
     * 视频播放类
     */
    public static String VideosUrl = "trade/videos";
    /**
     * 资讯
     */
    public static String NewsUrl = "trade/news";
    /**
     * 点赞
     */
    public static String LikedUrl = "trade/liked";
    /**
     * 获评级
     */
    public static String SetscoreUrl = "evaluating/setscore";
    /**
     * 获评级完成
     */
    public static String SetscoreOkUrl = "evaluating/setscoresuccess";
    /**
     * 视频 资讯评论接口
     */
    public static String videoDetialUrl = "trade/video";
    /**
     * 自己的消息接口
     */
    public static String MsgdetailUrl = "personal/msgdetail";
    /**
     * 品牌介绍接口
     */
    public static String IntroduceUrl = "brand/introduce";
    /**
     * 客户列表
     */
    public static String CustomerListUrl = "personal/customer-list";
    /**
     * 个人中心
     */

    public static String MyHomeUrl = "personal/mine";
    /**
     * 实名认证
     */
    public static String MyRealNameAuthenticationUrl = "personal/real-name";
    /**
     * 实名认证信息获取
     */
    public static String GetRealNameAuthenticationUrl = "personal/real-msg";
    /**
     *零风版联系人详情
     */
    public static String LinkManDetaiUrl ="personal/customer";
    /**
     * 修改性别
     */
    public static String ModifyGenderUrl = "personal/update-sex";
    /**
     * 积分
     */
    public static String ScoreUrl = "personal/add-score";
    /**
     * 预定
     */
    public static String ReservationUrl = "product/reservation";

    /**
     * zhibo 直播
     */
    public static String ZhiboPush = "zhibo/push";
    //直播结束
    public static String zhiboOver = "zhibo/over";
    //直播中断
    public static String zhiboAccident = "zhibo/accident";

    /**
     * 常见问题 问题分类
     */
    public static String commonProblemsClassify = "question/sort";
    /**
     * 常见问题 问题列表
     */
    public static String commonProblemsList = "question/list";
    /**
     * 验证工资是否够申请要求
     */
    public static String SALARYVALIDATION = "personal/validate";
    /**
     * 我的预约 列表
     */
    public static String mySubscribe = "personal/mysubscribe";
    /**
     * 取消预约
     */
    public static String cancelMySubscribe = "personal/cancel";
    /**
     * 零风版学员列表
     */
    public static String PersonalCustomerList = "personal/customer-list";
    /**
     * 零风版联系人 列表
     */
    public static String PersonalContacter = "personal/contacter";
    /**
     * 零风版个人搜索
     */
    public static String PersonalSearch = "personal/search";
    /**
     * 首页点击事件
     */
    public static String HomePage = "trade/recommend-consult";
    /**
     * 内容详情
     */
    public static String DetailsUrl = "content-detail/detail";
    /**
     * 获取 tool/customn-service
     */
    public static String TOOLCUSTOMSERVICE = "tool/customn-service";

    /**
     * 决赢名师  关注接口
     */
    public static String AttentionUrl = "attention/do-attention";
    /**
     * 决赢名师列表接口
     */
    public static String AttentionListUrl = "attention/list";

    /**
     * 榜单
     */
    public static String HonorListUrl = "tool/honor-list";

    /**
     * 二维码
     */
    public static String QrcodeUrl = "tool/qrcode";

    /**
     * 推荐视频列表接口
     */
    public static String RECOMMENDVIDEOLISTURL = "trade/recommend-video-list";

    /**
     *客服评分
     */
    public static String CUSTOMERSERVICE="tool/service-score";

    public static String report="tool/report";

    /**
     * Declared without static or public, DES_PASSWORD and ENCODING are package-private instance
     * fields, so reading them needs a ConstantValue object and code in this package.
     */
    String DES_PASSWORD = "CHANGEME";
    String ENCODING = "UTF-8";

}
