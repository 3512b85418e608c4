package com.bririvan.yalebao.http;

public class AppConstants {
	//保存的key
	public static String LOGIN_USERNAME = "Login_Username";
	/**
	 * Key under which the login token is stored; RequestNet reads it in its static initializer to
	 * seed accessToken before any user is loaded.
	 */
	public static String LOGIN_PWD = "Login_Pwd";
	public static String LOGIN_TOKEN = "Login_Token";
	public static String WX_NAME = "wx_name";
	public static String WX_OPID = "wx_opid";
	public static String WX_HEAD_IMG = "wx_img";
	public static String LOGIN_TYPE = "login_type";
	/**
	 * RequestNet places this after Bearer in the Authorization header for the login, register,
	 * config, ad-list and password endpoints, in place of the user's token.
	 */
	public static String NO_LOGIN_TOKEN = "";
	public static String BASEXIEYI = "http://";
	public static String IP = System.getProperty("yalebao.ip", "1.1.1.1");//服务器地址：运行和测试用 -Dyalebao.ip 指向本机
	public static String BASEIP =  BASEXIEYI + IP;
	/**
	 * Reads the same property with the same fallback as IP, so both hosts match unless one field
	 * is reassigned at runtime.
	 */
	public static String IMIP = System.getProperty("yalebao.ip", "1.1.1.1");
	/**
	 * Holds the port without a colon, while BASEPORT_IMG below includes it; the concatenations add
	 * the colon only for this one.
	 */
	public static String BASEPORT = "5566";
	public static String BASEPORT_IMG = ":8888";
	public static String BASE_URL = BASEIP + ":"+BASEPORT+ "/Api";
	public static String BASE_URL_IMG = BASEIP + BASEPORT_IMG;
	public static String URL_LOGOUT = "/User/logout";
	/**
	 * RequestNet.post gives this path its own branch. It sends the stored accessToken and the
	 * no-login bearer value, without a Session-Token header.
	 */
	public static String URL_LOGIN =  "/User/login";
	public static String URL_REGISTER =  "/User/Register";
	public static String URL_CHANGE_PSW = "/User/ChangePwd";
	public static String URL_CHANGE_USER_INFO = "/User/ChangeUserInfo";
	public static String URL_POST_USER_PIC = "/User/PostPic";
	public static String URL_GET_CURRENT_ISSUE = "/Betting/GetCurrentIssue";
	public static String URL_GET_NEXT_ISSUE = "/Betting/GetNextIssue";
	public static String URL_GET_PRE_ISSUE = "/Betting/GetPreIssue";
	public static String URL_GET_CURRENT_SECOND = "/Betting/GetCurrSecond";
	public static String URL_GET_ISSUE_RESULT_LIST = "/Betting/GetIssueResultList";
	public static String URL_BETTING_ORDER = "/Betting/BettingOrder";
	public static String URL_GET_RECORDLIST = "/Betting/GetBettingRecordList";
	public static String URL_GET_PLAYLIST = "/Betting/GetPlayList";
	public static String URL_GET_RULELIST = "/Betting/GetruleList";
	public static String URL_GET_ROOMBYPARENTID = "/Room/GetRoomByParentID";
	public static String URL_RECHARGE = "/User/ReCharge";
	public static String URL_CHANGE_PAY_PSW = "/User/ChangePayPassword";
	public static String URL_CHANGE_BANK_CARD = "/User/ChangeBankCard";
	public static String URL_GET_USER_AMOUNT = "/User/GetUserAmount";	
	public static String URL_GET_RECHARGE_STATUS = "/User/GetRechargeStatus";	
	public static String URL_GET_CHECKING = "/User/Checking";	
	public static String URL_GET_RECHARGE_RESULT_LIST = "/User/GetReChargeResultList";	
	public static String URL_GET_IS_EXIST_USER = "/User/IsExistUser";	
	public static String URL_GET_AD_LIST = "/User/getad";	
	public static String URL_GET_CONFIG = "/User/getconfig";
	/**
	 * Paths here mix /User and /user. RequestNet's equals checks are case-sensitive, so a
	 * special-cased path matches only in the exact form declared here.
	 */
	public static String URL_GET_RETURN_WATER_LIST = "/user/GetrReturnWaterList";//返点流水记录
	public static String URL_GET_WITHDRAW_RESULT_LIST = "/user/GetrDrawRecordList";//提现结果
	public static String URL_GET_DRAWMONEY = "/user/drawmoney";//提出余额
	public static String URL_GET_ISSETPAYPASSWORD = "/user/IsSetPayPassword";//是否设置提现密码
	public static String URL_GET_ISSETBANKCARD = "/user/IsSetBankCard";//是否绑定过银行卡
	public static String URL_GET_VERIYCODE = "/user/GetVeriyCode";
	public static String URL_GET_CHANGEMOBILE = "/user/ChangeMobile";//修改手机号
	public static String URL_GET_ROOM_TOP_TEN_CHATS = "/Room/GetRoomTop10Chats";//获取聊天列表
	public static String URL_GET_SETPAYPASSWORD = "/user/SetPayPassword";//设置提现密码
	/**
	 * RequestNet.get shortens the connect timeout to 5000 ms for this path, against 20000 ms for
	 * the rest.
	 */
	public static String URL_GET_GETAPPVERISON = "/user/GetAppVersion";
	public static String URL_GET_VERYPASSWORD = "/user/VeryPassword";
	public static String URL_GET_FINDPASSWORD = "/user/FindPassword";//找回
	public static String URL_GET_ISENTERROOM = "/user/GetIsEnterRoom";//进房密码
	public static String URL_GET_AOMUNT_RECORD_LIST = "/user/GetAmountRecordList";//账户记录	
	public static String URL_GET_RULE_INFO_LIST = "/betting/GetRuleInfoList";
	public static String URL_GET_PREPROFIT_AND_LOSSMONEY = "/user/GetPreProfitAndLossMoney";//昨日涨跌金额
	public static String URL_ROOM_SETROOMNOWORD = "/room/SetRoomNoWord";//静言退广
	public static String URL_USER_GETMESSAGELIST = "/user/GetMessageList";//获取消息
	public static String URL_USER_UPDATEISREAD = "/user/UpdateIsRead";//标记已读
	public static String URL_GET_TOP10NOWORDSUSER = "/Room/GetTop10NoWordsUser";//静言退广名单
	public static String URL_GET_ZZZHLIST = "/user/GetBankList";//转账至帐户中的列表
	public static String URL_GET_GETTRANSRECORDLIST = "/user/GetTransRecordList";//转账记录
	public static String URL_GET_SUBMITTRANSMONEY = "/user/SubmitTransMoney";//转入帐户
	public static String URL_GET_NOWORD_USER_STATE = "/room/GetNoWordUserStatus";
	public static String URL_GET_GETSHORTURL = "/user/GetShortUrl";//获取链接
	public static String URL_GET_GETROOMRULE = "/room/GetRoomRule";//获取房间规则
	
	public static String URL_GET_GETROOMRULEINFO = "/betting/GetRoomRuleInfo";//获取房间规则
	public static String URL_GET_GETAGENTPROFITLIST = "/user/GetAgentProfitList";//获取代理汇总
	public static String URL_GET_GETAGENTUSERLIST = "/user/GetAgentUserList";//获取可转账的代理名单
	public static String URL_GET_GETCHILDUSERLIST = "/user/GetchildUserList";//获取下级用户名单
	public static String URL_GET_GETUSERCOUNT = "/user/GetUserCount";//获取用户总数
	public static String URL_GET_ABOUT = "/user/GetAbout";//关于APP
	public static String URL_GET_GETDRAWTIMES = "/user/GetDrawTimes";//提现是否收费
	public static String URL_GET_ISSUE_CHART_LIST = "/Betting/GetIssueChartList";
	public static String URL_GET_USER_GETUSERGROUPTYPE = "/User/GetUserGroupType";//获取VIP信息
	public static String URL_GET_USER_GETVIPLISTPROFITLIST = "/User/GetVipListProfitList";//vip回馈
	
	public static String URL_GET_GETNEWAGENTPROFITLIST = "/user/GetNewAgentProfitList";//代理彩金汇总
	public static String URL_GET_GETWATERRATELIST = "/user/GetWaterRateList";//返点分红
	public static String URL_GET_GETTRANSBANKRATE = "/user/GetTransBankRate";//获取汇出手续费
	
	/**
	 * One of the paths RequestNet.get matches exactly to swap the Authorization header to the
	 * no-login value; it must be passed as the bare constant for that match to happen.
	 */
	public static String WX_LOGIN = "/Oauth/WeixinLogin";//微信登录
	public static String URL_GET_GETOAUTHUSERSTATE = "/user/GetOauthUserState";//获取微信用户状态
	public static String URL_GET_CHANGEUSERINFO = "/Oauth/ChangeUserInfo";//修改微信用户信息
	public static String URL_GET_NEWWEXINLOGIN = "/Oauth/NewWeiXinLogin";//检测新的微信登录状态
	public static String URL_GET_OLDUSERLOGIN = "/Oauth/OldUserLogin";//老用户登录
	public static String URL_GET_GETSHAREURL = "/user/GetShareUrl";//获取分享链接
	
	public static String URL_GETTOKEN = "/Token";//获取Token
	public static String URL_GET_TELEPHONESTATE= "/betting/GetTelephoneState";

	public static String URL_GETPAYSTATE= "/Betting/GetPayState";//有没有未处理的投注
	public static String URL_GETTOPMESSAGE= "/user/GetTopMessage";//用户消息滚动
	public static String URL_GETTOTALINFO= "/betting/GetTotalInfo";//房间统计和大家都在玩
	public static String URL_GETCHECKSTATE= "/user/GetCheckState";//检测账号
	public static String URL_GETOAUTHANDRETURNRULEINFO= "/Oauth/GetOauthAndReturnRuleInfo";//彩金返点规则
	
	public static String URL_GETRETURNWATERSTATE= "/Betting/GetReturnWaterState";//检测返点
	public static String URL_GETGIFTCOUNT= "/User/GetGiftCount";//返回领取数量
	public static String URL_GETALLGIFTS= "/User/GetPulledGifts";//返回乐币领取列表
	public static String URL_GETGIFT= "/User/GetGift";//领取乐币
	public static String URL_GIFTCALLBACK= "/User/PullGiftCallback";//领取乐币回调
	public static String URL_GETGIFTHISTORY= "/User/GetPulledRecords";//领取记录
	public static String URL_BEFOREOPENGIFT= "/User/BeforeOpenGift";
	public static String URL_GETRULECONTENT= "/User/GetRuleContent";//规则内容
	public static String URL_GETORDERDETAIL= "/Betting/GetOrderDetail";//订单详情
	public static String URL_GETLOTTERYDESCRIPTION= "/room/GetLotteryDescription";
	/**
	 * Like every path here, this is a non-final public static field, so any code can reassign it,
	 * and such a change only affects requests built afterwards.
	 */
	public static String URL_GETMISSNUM= "/betting/getMissingNumbers";
}
