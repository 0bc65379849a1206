/*
 * Declares the integer result codes passed to onCallBack alongside a message string, so one
 * listener serves every SDK operation and tells them apart by code alone. Codes sit in
 * per-operation bands: -1 and 1–2 for parameters and initialization, 11–13 login, 31–42 payment,
 * 61 user info, 81–83 account switch, 91–93 exit, 101–104 order query, 112 gift, 201–202 recharge
 * list and 301–307 real-name certification.
 */
package com.galnebex.unionsdk.platform.callbacks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付回调监听
 */
@SuppressWarnings("unused")
public interface F3UnionPayListener {
    /** 参数错误 */
    int PARAM_ERROR = -1;
    /** 初始化成功 */
    int INIT_SUCCESS = 1;
    /** 初始化失败 */
    int INIT_FAIL = 2;

    /****************登录回调*****************/
    /** 成功*/
    int LOGIN_SUCCESS = 11;
    /** 失败*/
    int LOGIN_FAIL = 12;
    /** 取消*/
    int LOGIN_CANCEL = 13;

    /****************切换账号回调*****************/
    /** 成功*/
    int ACCOUNTSWITCH_SUCCESS = 81;
    /** 失败*/
    int ACCOUNTSWITCH_FAIL = 82;
    /** 取消*/
    int ACCOUNTSWITCH_CANCEL = 83;

    /****************退出回调*****************/
    /** 退出游戏 */
    int EXIT_GAME = 91;
    /** 失败*/
    int EXIT_GAME_FAIL = 93;
    /** 成功*/
    int EXIT_GAME_SUCCESS = 92;

    /****************支付回调*****************/
    /** 成功，发货 */
    int PAYMENT_SUCCESS = 31;
    /** 替单成功，发货 */
    int REPLACEMENT_SUCCESS = 32;
    /** 失败 */
    int PAYMENT_FAIL = 33;
    /** 失败，获取不到单号 */
    int PAYMENT_FAIL_GET_ORDERNO = 34;
    /** 失败，重复支付 */
    int PAYMENT_FAIL_REPEAT = 35;
    /** 未知 */
    int PAYMENT_FAIL_UNKNOWN = 36;
    /** 支付等待 */
    int PAYMENT_WAITING = 41;
    /** 支付取消 */
    int PAYMENT_CANCEL = 42;

    /****************订单确认回调******************/
    /** 成功，发货 */
    int QUERY_ORDER_STATUS_SUCCESS = 101;
    /** 失败 */
    int QUERY_ORDER_STATUS_FAIL = 102;
    /** 处理中 */
    int QUERY_ORDER_STATUS_DEALING = 103;
    /** 未知 */
    int QUERY_ORDER_STATUS_UNKNOWN = 104;

    /****************用户信息验证回调*****************/
    /** 有效*/
    int USERINFO_VALID = 61;

    /**
     * 礼包结果回调
     */
    int ONGIFT_RESULT = 112;


    /**
     * Success and failure results for fetching the recharge list.
     */
    int GET_RECHARGE_LIST_SUCESS = 201;
    int GET_RECHARGE_LIST_FAIL = 202;
    // 实名认证查询结果
    int QUERY_CERTIFICATE_STATUS_NO = 301;
    /**
     * The certification codes continue consecutively from 301, up to 307.
     */
    int QUERY_CERTIFICATE_STATUS_YES = 302;
    int QUERY_CERTIFICATE_STATUS_NOADAULT = 303;
    int QUERY_CERTIFICATE_STATUS_ADAULT = 304;
    int QUERY_CERTIFICATE_STATUS_NOSUPPORT = 305;
    int QUERY_CERTIFICATE_STATUS_ERROR = 306;
    int QUERY_CERTIFICATE_STATUS_FINISH = 307;
    /**
     * 回调信息
     * @param funcCode 功能码，本接口中定义的常量，用于区分这个回调是哪个接口的回调
     * @param msg 消息字符串
     */
    void onCallBack(int funcCode, String msg);

    /**
     * Annotation with no members and source retention, so it is dropped at compile time and has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NavigationMode {
    }

}
