/*
 * Holds the server base addresses as constants; the API group paths are built by appending to
 * HEAD.
 */
package cn.mivarex.rainbow.net;

/**
 * Api：接口配置
 */

public class Api {
    /*
    基地址
     */
    public static final String HEAD = "http://203.0.113.10/";
    public static final String DOWNLOAD = "http://api.shop.example/";      //下载地址
    public static final String SHARE_URL = "http://shop.example/";         //分享地址
    public static final String URL_Link = "http://203.0.113.10/help";
    /**
     * Endpoint paths are appended to these, e.g. BIZ + "Fenxiao/UserFxFans".
     */
    public static final String BIZ = HEAD + "api/";
    public static final String SJDL = HEAD + "api/Trader/";
    public static final String SJDL_daili = HEAD + "api/Agent/";
    public static final String JD = HEAD + "api/Jdk/";
    public static final String PDD = HEAD + "api/Pinduoduo/";
}
