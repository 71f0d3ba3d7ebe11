package cn.mivarex.rainbow.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户配置，保存在SharedPreferences中
 */
public class UserConfig {
    private static final String USER = "user_config";
    private static final String SJ = "sj_config";
    private static UserConfig instance;

    public String phone = "";
    public String password = "";
    public String uid = "";
    public boolean isLogin = false;
    public String nickname_l = "";
    public String user_icon_l = "";
    public String balance = "";
    public String hotline = "";
    public boolean isJD = true;

    // 商家/代理
    public boolean IsDL = false;
    public boolean SJisLogin = false;
    public String SJtrader_id = "";
    public String SJnick_name = "";
    public String SJlogin_name = "";
    public String SJpwd = "";
    public String SJcommission = "";
    public String agent_id = "";
    public String total = "null";
    public String effective = "null";
    public String settlement = "null";
    public String auditing = "null";

    // 用户返利
    public String user_total = "";
    public String user_effective = "";
    public String user_settlement = "";
    public String user_auditing = "";

    public static UserConfig instance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    public void getUserConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        phone = sp.getString("phone", "");
        password = sp.getString("password", "");
        uid = sp.getString("uid", "");
        isLogin = sp.getBoolean("isLogin", false);
        nickname_l = sp.getString("nickname_l", "");
        user_icon_l = sp.getString("user_icon_l", "");
        balance = sp.getString("balance", "");
        hotline = sp.getString("hotline", "");
        isJD = sp.getBoolean("isJD", true);
    }

    public void saveUserConfig(Context context) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit()
                .putString("phone", phone)
                .putString("password", password)
                .putString("uid", uid)
                .putBoolean("isLogin", isLogin)
                .putString("nickname_l", nickname_l)
                .putString("user_icon_l", user_icon_l)
                .putString("balance", balance)
                .putString("hotline", hotline)
                .putBoolean("isJD", isJD)
                .apply();
    }

    public void getSJConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SJ, Context.MODE_PRIVATE);
        IsDL = sp.getBoolean("IsDL", false);
        SJisLogin = sp.getBoolean("SJisLogin", false);
        SJtrader_id = sp.getString("SJtrader_id", "");
        SJnick_name = sp.getString("SJnick_name", "");
        SJlogin_name = sp.getString("SJlogin_name", "");
        SJpwd = sp.getString("SJpwd", "");
        SJcommission = sp.getString("SJcommission", "");
        agent_id = sp.getString("agent_id", "");
        total = sp.getString("total", "null");
        effective = sp.getString("effective", "null");
        settlement = sp.getString("settlement", "null");
        auditing = sp.getString("auditing", "null");
    }

    public void saveSJConfig(Context context) {
        context.getSharedPreferences(SJ, Context.MODE_PRIVATE).edit()
                .putBoolean("IsDL", IsDL)
                .putBoolean("SJisLogin", SJisLogin)
                .putString("SJtrader_id", SJtrader_id)
                .putString("SJnick_name", SJnick_name)
                .putString("SJlogin_name", SJlogin_name)
                .putString("SJpwd", SJpwd)
                .putString("SJcommission", SJcommission)
                .putString("agent_id", agent_id)
                .putString("total", total)
                .putString("effective", effective)
                .putString("settlement", settlement)
                .putString("auditing", auditing)
                .apply();
    }
}
