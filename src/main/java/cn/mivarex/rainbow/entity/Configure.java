package cn.mivarex.rainbow.entity;

/**
 * 应用配置
 */
public class Configure {
    public static String agent_id = "1";
    public static String sign_key = "rainbow";
    public static String vcode_time = "60";
    // 新闻接口的key（没有申请，留空）
    public static String news_app_key = "";
}
