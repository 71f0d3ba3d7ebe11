package cn.mivarex.rainbow.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Random;

/** The backend stand-in's paths of the login job: login, SMS codes, registration, password reset. */
class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.on("User/userLogin", r -> {
            JsonObject u = b.need("users", "phone", r.get("phone"), "该手机号未注册");
            if (!u.get("pwd").getAsString().equals(r.get("pwd"))) {
                throw new Backend.Refused("密码错误");
            }
            return Collections.singletonMap("uid", u.get("uid").getAsString());
        });
        // the SMS gateway: the code is kept in the vcodes table and logged as the SMS it would send
        b.on("Msg/sendMsg", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = b.find("vcodes", "phone", r.get("phone"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", r.get("phone"));
                b.table("vcodes").add(row);
            }
            row.addProperty("code", code);
            Backend.log("SMS to " + r.get("phone") + ": 您的验证码是" + code);
            return "验证码已发送";
        });
        b.on("User/userReg", r -> {
            checkCode(b, r);
            if (b.find("users", "phone", r.get("phone")) != null) {
                throw new Backend.Refused("该手机号已注册");
            }
            int uid = 1000;
            for (JsonElement e : b.table("users")) {
                uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
            }
            JsonObject u = new JsonObject();
            u.addProperty("uid", String.valueOf(uid + 1));
            u.addProperty("phone", r.get("phone"));
            u.addProperty("pwd", r.get("pwd"));
            u.addProperty("nickname", "");
            u.addProperty("usericon", "");
            u.addProperty("inviter", "");
            b.table("users").add(u);
            return "注册成功";
        });
        b.on("User/findPwd", r -> {
            JsonObject u = r.user();
            checkCode(b, r);
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            u.addProperty("pwd", pwd);
            Backend.log("SMS to " + r.get("phone") + ": 您的新密码是" + pwd);
            return "新密码已发送到您的手机";
        });
    }

    /** The code sent to the phone must match vcode; a used code is gone. */
    private static void checkCode(Backend b, Backend.Request r) throws Backend.Refused {
        JsonObject row = b.find("vcodes", "phone", r.get("phone"));
        if (row == null || !row.get("code").getAsString().equals(r.get("vcode"))) {
            throw new Backend.Refused("验证码错误");
        }
        b.table("vcodes").remove(row);
    }
}
