/*
 * Holds the server base addresses plus the endpoint paths and query templates the app calls. Most
 * templates are relative paths with %s slots in the form String.format fills positionally, so
 * arguments must follow each template's own slot order, which differs between templates. A few
 * constants are complete addresses with no slots, used exactly as written.
 */
package norvera.com.jiaoyuton.tool.util;

/**
 * @function 存放所有Api
 */

public class ApiConst {
    /**
     * Ends with a question mark, so a query string can be appended directly.
     */
    public static final String URL = "http://school-api.example/api/app2.0.aspx?";
    public static final String IMGURL = "http://school-api.example";
    /**
     * Complete search template with one slot for the query text; page and page size are fixed at 1
     * and 10.
     */
    public static final String SCHOOLURL = "http://score-api.example/api/app2.0.aspx?&method=SelectSchool&QueryStr=%s&page=1&pagesize=10"; //搜索学校地址

    //接口专用参数键
    public static final String URL_VIRSIONNUM = "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=版本号";
    /**
     * These paramlist templates all take key then userid and differ only in the fixed audittype
     * value.
     */
    public static final String URL_SCHOOL = "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=学校";
    public static final String URL_WEAKSUBJECT = "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=弱科";
    public static final String URL_MODEL = "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=模块";
    public static final String URL_DONATEAPPLY = "/api/app2.0.aspx?key=%s&method=jszk&userid=%s";
    public static final String URL_WEAKAPPLY = "/api/app2.0.aspx?key=%s&method=RKSQ&userid=%s";
    /**
     * Has no slots, so it is appended as is.
     */
    public static final String URL_LOGIN = "/api/app2.0.aspx?&method=login";//登录api，username和pwd以POST表单发送
    public static final String URL_GRADE = "/api/app2.0.aspx?key=%s&method=paramlist&userid=%s&audittype=年级";//获得年级api

    //接口参数键
    public static final String URL_APPS = "/api/app2.0.aspx?&method=application&userid=%s&key=%s";//获取应用
    /**
     * Slot order here is key then userid, the reverse of the applications template just above it.
     */
    public static final String URL_MYSCHEDULE = "/api/app2.0.aspx?method=getkcb&key=%s&userid=%s";//我的课程
    public static final String URL_PHONEBOOK = "/api/app2.0.aspx?&key=%s&userid=%s&method=phonebook&username=%s";//电话本
    /**
     * Takes five slots in the order userid, username, pwd, key, id.
     */
    public static final String URL_PHONEBOOKDSHOW = "/api/app2.0.aspx?method=PhoneBookShow&userid=%s&username=%s&pwd=%s&key=%s&id=%s";//电话本详情
    public static final String URL_STUDENTLIST = "/api/app2.0.aspx?&key=%s&method=stulist&userid=%s&ksid=%s";//当前用户下班级列表
    public static final String URL_EXAMLIST = "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s";//获得班级当前所有考试列表
    /**
     * The list and detail templates take four slots, with page as the last one.
     */
    public static final String URL_MESSAGELIST = "/api/app2.0.aspx?&method=msglist&username=%s&userid=%s&key=%s&page=%s";//消息列表
    public static final String URL_MESSAGEDETAIL = "/api/app2.0.aspx?&method=msgcontent&msgid=%s&userid=%s&key=%s&page=%s";//消息详情
    public static final String URL_MESSAGEDEL = "/api/app2.0.aspx?&method=msgdel&ids=%s&userid=%s&key=%s";//消息删除
    public static final String URL_MESSAGEREPLAY = "/api/app2.0.aspx?&method=msgreply&msgid=%s&userid=%s&key=%s&touserid=%s&content=%s";//消息回复
    /**
     * Three slots: key, userid, then the exam id.
     */
    public static final String URL_SUBJECTLIST = "/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s";//班级考试科目
    public static final String URL_PUNCHPOSTDATA = "/api/app2.0.aspx?&method=attesign";//签到
    public static final String URL_TEACHEREXAMLIST = "/api/app2.0.aspx?&key=%s&method=alleduanyletap&userid=%s";//教师获得考试列表
    public static final String URL_HISTORYSCORE = "/api/app2.0.aspx?&key=%s&method=allanyletap&userid=%s";//获得考试列表
    public static final String URL_COMMIT = "/api/app2.0.aspx?&key=%s&method=cjkw&userid=%s";//成绩分析参数分析
    /**
     * The four personalinfo templates share key and userid and each sets a single field named in
     * the query.
     */
    public static final String URL_UPDATESEX = "/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&sex=%s";//更新性别
    public static final String URL_UPDATEMOBILE = "/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&Mobile=%s";//更新手机号
    public static final String URL_UPDAEMAIL = "/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&Email=%s";//更新邮箱
    public static final String URL_UPDATEJOBTEL = "/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&jobTel=%s";//更新固定电话

    //考勤
    public static final String URL_PUNCHCARD_DAY = "/api/app2.0.aspx?&key=%s&method=attesignlist&userid=%s&username=%s&currday=0";//日考勤
    /**
     * Same as the daily template, except currday is a slot instead of being fixed at 0.
     */
    public static final String URL_PUNCHCARD_ALL = "/api/app2.0.aspx?&key=%s&method=attesignlist&userid=%s&username=%s&currday=%s";//全部考勤

    //分析
    public static final String URL_ANALYSIS_UP = "/api/app2.0.aspx?&key=%s&method=AtteCount&userid=%s&username=%s&currday=%s";//当月上课下课统计
    /**
     * Only three slots and no username, unlike the two analysis templates around it.
     */
    public static final String URL_ANALYSIS_DOWN = "/api/app2.0.aspx?&key=%s&method=timetab&userid=%s&currday=%s";//当月上课下课统计
    public static final String URL_ANALYSIS_CENTER = "/api/app2.0.aspx?&key=%s&method=getAtteList&userid=%s&username=%s&currday=%s";//中间考勤汇
    /**
     * Complete address with no slots, used as written.
     */
    public static final String URL_GETVERSION = "http://school-api.example/api/GetAppVar.aspx?method=GetAppVar&typeVer=1";//版本更新
    /**
     * Banner and store use identical complete addresses with no slots.
     */
    public static final String URL_BANNER = "http://school-api.example/api/app2.0.aspx?key=YOUR_API_KEY&method=FocusPic&userid=1492";//图片轮播
    public static final String URL_STOREIMG = "http://school-api.example/api/app2.0.aspx?key=YOUR_API_KEY&method=FocusPic&userid=1492";//商店


    /**
     * 成绩
     */
    public static final String URLSCORE ="http://score-api.example";
    /**
     * Score pages are relative to the separate score base rather than the main one; each takes
     * userid then Key, with OS and VarNo fixed in the path.
     */
    public static final String URL_HISTORYDETIALSCORE = "/api/Html/cjzb_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s";//历史考试详情成绩详情页
    public static final String URL_ALLSCORES = "/api/Html/educjzb_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&ksid=%s";// 全部成绩
    /**
     * VarNo is 2.0 here but 1.0 in the neighbouring score pages.
     */
    public static final String URL_TEACHERALLSCORES = "/api/Html/educjzb_Show.html?userid=%s&Key=%s&OS=Android&VarNo=2.0&ksid=%s";//老师成绩经分
    /**
     * The subject slot comes before the exam slot here.
     */
    public static final String URL_ANILISIS = "/api/Html/anyle_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s&ksid=%s";// 成绩分析
    public static final String URL_SEARCHSCORE = "/api/Html/cjcx_Show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&kmid=%s";//成绩查询

    /**
     * Help pages fill only userid and Key; the article id is fixed in each template.
     */
    public static final String URL_DONATEHELP = "/api/Html/news_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&id=899";//捐赠帮助
    public static final String URL_WEAKHELP = "/api/Html/news_show.html?userid=%s&Key=%s&OS=Android&VarNo=1.0&id=898";//弱科帮助
}
