/*
 * Holds the net layer's shared settings: key strings for request and JSON fields, int request
 * tags, ad callback result codes, and server URLs formed by appending a path to SERVER_HOST. The
 * URL fields are non-final statics whose initializers run once, at class load, with whatever
 * SERVER_HOST holds at that moment. Assigning a new SERVER_HOST later leaves them pointing at the
 * old host until refreshHost is called, which rebuilds every URL field from the current host. So
 * the required order is: assign SERVER_HOST first, then call refreshHost.
 */
package com.galnebex.unionsdk.platform.net;

/**
 * 属性常量
 */
public class Constants {	
	/**
	 * Not final, so it is read from the field on each use and a runtime change takes effect. The
	 * static final int and String constants here are instead compile-time constants copied into
	 * the classes that use them.
	 */
	public static boolean DEBUG = true;
	
	public static final int CODE_TYPE = 0;
	//渠道名
	public static final String CHANNE_LNAME = "huaweiv3";
	
	//合作ID
	public static final String GAME_ID = "appId";
	//合作名
	public static final String GAME_NAME = "game_name";
	//包名
	public static final String PKG_NAME = "pkg_name";
	//游戏版本int
	public static final String VERSION_INT = "version_int";
	//游戏版本名
	public static final String VERSION_NAME = "version_name";
	//合作数字签名
	public static final String GAME_SIGN = "game_sign";
	//回调api地址
	public static String SERVER_HOST = "http://sdk-host.example:9001/";
	public static final String JSONREQUESTTAG = "requestTag";
	
	public static final String CHANNEL_ID = "channel_id";
	public static final int TYPE_INTENT= 1;
	public static final String  DTYPE= "dtype";
	/**
	 * Same key text as JSON_EXT, so both constants name the same field.
	 */
	public static final String EXT= "ext";
	
	/**
	 * Request tags; all six values are distinct. Their int type fits the requestTag parameter of
	 * IHttpInterface.sendRequest and the reqId argument of INetListener callbacks.
	 */
	public static final int SIMPLE_REQUEST = 1005;	
	public static final int AD_INFO = 1006;
	public static final int ORDER_REQUEST = 1003;
	public static final int LOGIN_REQUEST = 1000;
	public static final int PAYMENT_DATA_VERIFY_REQUEST = 1007;
	public static final int PAYMENT_ORDER_VERIFY_REQUEST = 1008;
	
	/**
	 * SERVER_HOST is declared above these fields, so it is already set when their initializers run
	 * at class load. The qualified Constants.SERVER_HOST form would still compile if the host
	 * moved below them, but it would then read null and give "nullorder/caohua".
	 */
	public static String F3GAME_CAOHUA_URL=Constants.SERVER_HOST +"order/caohua";	//草花支付通知地址
	public static String F3GAME_GET_SDK_UID=Constants.SERVER_HOST +"user/getSdkUid";	//获取SDK用户ID地址
	public static String F3GAME_QUERY_GET_ALLORDER=Constants.SERVER_HOST +"order/getUserAllOrder";	//查询用户全部订单地址
	public static String SLIENTPROMOTION_SERVER = Constants.SERVER_HOST+"order/create";
	public static String TOKENVERIFICATION_SERVER = Constants.SERVER_HOST+"login/verify";
	public static String PAYMEN_DATA_VERIFY = Constants.SERVER_HOST+"advanceOrder/huawei";
	public static String PAYMEN_ORDER_VERIFY = Constants.SERVER_HOST+"checkOrder/huawei";
	public static String AD_INFO_SERVER = Constants.SERVER_HOST+"";
	public static String TOKENVERIFICATION_SERVER_FORTEST = Constants.SERVER_HOST+"logintest/verify";
	
	
	public static String F3GAME_WUFAN_URL=Constants.SERVER_HOST +"order/wufan_s";       //吾玩SDK支付通知地址
	public static String F3GAME_OPPO_URL=Constants.SERVER_HOST +"order/oppo";        //oppo支付通知地址
	public static String F3GAME_QIHOO_URL=Constants.SERVER_HOST +"order/qihoo";        //qihoo 360支付通知地址
	public static String F3GAME_AMIGO_URL=Constants.SERVER_HOST +"order/amigo";        //amigo 金立支付通知地址
	
	public static String F3GAME_OPPO_S_URL=Constants.SERVER_HOST +"order/oppo_s";        //oppo单机支付通知地址
	public static String F3GAME_LENOVO_S_URL=Constants.SERVER_HOST +"order/lenovo_s";        //联想单机支付通知地址
	public static String F3GAME_UC_S_URL=Constants.SERVER_HOST +"order/uc_s";               //UC单机支付通知地址
	public static String F3GAME_UC_URL=Constants.SERVER_HOST +"order/uc";               //UC支付通知地址
	public static String F3GAME_mumu_URL=Constants.SERVER_HOST +"sdknotify/mumu";               //mumu支付通知地址
	public static String F3GAME_VIVO_URL=Constants.SERVER_HOST +"order/vivo";        //vivo支付通知地址
	public static String F3GAME_VIVO_S_URL=Constants.SERVER_HOST +"order/vivo_s";        //vivo单机支付通知地址
	public static String F3GAME_NUBIA_S_URL=Constants.SERVER_HOST +"sdknotify/nubia_s";        //nubia单机支付通知地址
	public static String F3GAME_PAY_TEST_URL =Constants.SERVER_HOST + "notifyCpTest"; // 测试支付通知地址
	public static String F3GAME_QIHOO_S_URL=Constants.SERVER_HOST +"order/qihoo_s";        // 360 单机支付通知地址
	public static String F3GAME_BILILI_URL= Constants.SERVER_HOST +"order/bilibili";		//哔哩哔哩充值回调地址
	public static String F3GAME_MR_URL= Constants.SERVER_HOST +"order/maoer";		//猫耳充值回调地址
	public static String F3GAME_BEIYU_URL= Constants.SERVER_HOST +"order/beiyu";		//贝壳游戏回调
	public static String F3GAME_KUAIKAN_URL= Constants.SERVER_HOST +"order/kuaikan";		//快看支付回调
	public static String F3GAME_NOTICE_URL = Constants.SERVER_HOST + "limit/info";	//离线游戏的防沉迷信息
	public static String F3GAME_SOFT_URL = Constants.SERVER_HOST + "gift/verify";	//礼包码信息
	public static String F3GAME_TENCENT_NOTIFYSUCC_URL = Constants.SERVER_HOST + "tencent/notify";	//应用宝CP通知地址
	public static String F3GAME_QUERY_SUCC_URL = Constants.SERVER_HOST + "order/hdquery";
	public static String F3GAME_HULUXIA_URL = Constants.SERVER_HOST + "order/hulu";	//葫芦侠支付通知地址
	
	public static final String CHANNEL_INDENTIFY_KEY = "channel_indentify";
	
	/**
	 * Each String constant from here on is the name of a parameter or JSON field, not the value
	 * stored under it.
	 */
	public static final String SDK_APPID = "sdk_appid";
	public static final String SERVER_ID = "server_id";
	public static final String USER_ID = "uid";
	public static final String F3_ORDER = "f3_order";
	public static final String PRODUCT_NAME = "product_name";
	public static final String PRODUCT_ID = "product_id";
	public static final String MONEY = "money";
	public static final String CHANNEL = "channel";
	public static final String TOKEN = "token";
	public static final String JSON_APPID  = "appid";
	public static final String JSON_APPKEY  = "appkey";
	public static final String JSON_ORDERID  = "orderid";
	public static final String JSON_EXT   = "ext";
	/**
	 * Keys for the error code and its message in a JSON reply.
	 */
	public static final String JSON_ERROR_CODE  = "code";
	public static final String JSON_ERROR_MSG   = "msg";
	public static final String EXTENSION_JSON = "extensionJson";
	
	public static final String CHANNELApplyId = "channelApplyId";
	public static final String CAOHUA_CHANNELId = "channelId";
	
	
	public static final String GUID = "guid";
	public static final String PHONE_MODEL = "phone_model";
	public static final String SYSTEM_VERSION = "system_version";
	public static final String UDID = "udid";
	public static final String DEVICEID = "deviceid";
	
	public static final String NUMBER = "number";
	public static final String CP_ORDER_ID = "cp_order";
	
	public static final String DEVICE_CODE = "device_code";
	
	public static final String SPECIAL_JSON = "special_json";
	public static final String SDK_UID = "sdk_uid";
	public static final String RATE_ID = "rate_id";
	
	public static final String SDK_DATA = "data";
	
	/**
	 * Four distinct ad type strings, two under the INSPIRE prefix and two under the PLAQUE prefix.
	 */
	public static final String INSPIRE_ADVERT_ONE_TYPE = "jili1";
	public static final String INSPIRE_ADVERT_TWO_TYPE = "jili2";
	public static final String PLAQUE_ADVERT_ONE_TYPE = "chaping1";
	public static final String PLAQUE_ADVERT_TWO_TYPE = "chaping2";
	
	/**
	 * 华为支付回调信息 InAppPurchaseData
	 */
	public static final String PAYMENT_DATA = "payment_data";
	/**
	 * Keys that go with PAYMENT_DATA: the payment signature, open id and purchase token.
	 */
	public static final String PAYMENT_SIGNATURE = "payment_signature";
	public static final String OPEN_ID = "open_id";
	public static final String PURCHASE_TOKEN = "purchase_token";
	public static final String HUAWEI_CHECK_ORDER_TYPE = "check_order";
	
	// RESULT
	public static final int ONAD_CLICKED = 10003;
	/**
	 * The codes run from 10000 to 10007 with no repeats, but declaration order is not numeric
	 * order. Show start is 10000, show finish 10001, show fail 10002, clicked 10003 and closed
	 * 10004.
	 */
	public static final int ONAD_CLOSED = 10004;
	public static final int ONAD_SHOW_FAIL = 10002;
	public static final int ONAD_SHOW_FINISH = 10001;
	public static final int ONAD_SHOW_START = 10000;
	public static final int ONAD_INIT_FINISH = 10005;
	public static final int ONAD_INIT_FAILED = 10006;
	public static final int ONAD_EXTEND_CODE = 10007;
	
	public static void refreshHost() {
		// Every path here repeats the one in that field's initializer, so a refresh with an
		// unchanged host leaves every URL as it was. Any new URL field must be added both above
		// and here, or it keeps the old host after a refresh.
		SLIENTPROMOTION_SERVER = Constants.SERVER_HOST +"order/create";
		TOKENVERIFICATION_SERVER = Constants.SERVER_HOST +"login/verify";
		F3GAME_OPPO_URL=Constants.SERVER_HOST +"order/oppo";        //oppo支付通知地址
		F3GAME_VIVO_URL=Constants.SERVER_HOST +"order/vivo";        //vivo支付通知地址
		F3GAME_NOTICE_URL=Constants.SERVER_HOST +"limit/info";		//离线游戏的防沉迷信息
		F3GAME_SOFT_URL = Constants.SERVER_HOST + "gift/verify";	//礼包码信息
		F3GAME_UC_S_URL = Constants.SERVER_HOST + "order/uc_s";
		F3GAME_LENOVO_S_URL = Constants.SERVER_HOST + "order/lenovo_s";
		F3GAME_UC_S_URL = Constants.SERVER_HOST + "order/uc_s";
		F3GAME_QIHOO_S_URL = Constants.SERVER_HOST + "order/qihoo_s";
		F3GAME_VIVO_S_URL=Constants.SERVER_HOST +"order/vivo_s";        //vivo单机支付通知地址
		F3GAME_OPPO_S_URL=Constants.SERVER_HOST +"order/oppo_s";
		F3GAME_BILILI_URL= Constants.SERVER_HOST +"order/bilibili";
		F3GAME_KUAIKAN_URL= Constants.SERVER_HOST +"order/kuaikan";
		F3GAME_NUBIA_S_URL=Constants.SERVER_HOST +"sdknotify/nubia_s";
		F3GAME_AMIGO_URL=Constants.SERVER_HOST + "order/amigo";
		F3GAME_QIHOO_URL=Constants.SERVER_HOST + "order/qihoo";
		F3GAME_UC_URL=Constants.SERVER_HOST +"order/uc";  
		F3GAME_BEIYU_URL= Constants.SERVER_HOST +"order/beiyu";		//贝壳游戏回调
		F3GAME_TENCENT_NOTIFYSUCC_URL = Constants.SERVER_HOST + "tencent/notify";	//应用宝CP通知地址
		F3GAME_QUERY_SUCC_URL = Constants.SERVER_HOST + "order/hdquery";
		F3GAME_MR_URL= Constants.SERVER_HOST +"order/maoer";		//猫耳充值回调地址
		TOKENVERIFICATION_SERVER_FORTEST = Constants.SERVER_HOST+"logintest/verify";
		F3GAME_PAY_TEST_URL =Constants.SERVER_HOST + "notifyCpTest"; // 测试支付通知地址
		F3GAME_GET_SDK_UID=Constants.SERVER_HOST +"user/getSdkUid";	//获取SDK用户ID地址
		F3GAME_QUERY_GET_ALLORDER=Constants.SERVER_HOST +"order/getUserAllOrder";	//查询用户全部订单地址
		PAYMEN_DATA_VERIFY = Constants.SERVER_HOST+"advanceOrder/huawei";
		PAYMEN_ORDER_VERIFY = Constants.SERVER_HOST+"checkOrder/huawei";
		AD_INFO_SERVER = Constants.SERVER_HOST+"";
		F3GAME_CAOHUA_URL=Constants.SERVER_HOST +"order/caohua";	//草花支付通知地址
		F3GAME_WUFAN_URL=Constants.SERVER_HOST +"order/wufan_s";       //吾玩SDK支付通知地址
		F3GAME_mumu_URL=Constants.SERVER_HOST +"sdknotify/mumu";               //mumu支付通知地址
		F3GAME_HULUXIA_URL = Constants.SERVER_HOST + "order/hulu";	//葫芦侠支付通知地址
	}
}
