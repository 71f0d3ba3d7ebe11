package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The backend stand-in's paths of the personal centre (see Backend): the user's info, wallet,
 * commission, income, fans and orders. Tables: users (shared), wallets {phone, balance, gold},
 * fx_orders {order_id, phone, title, price, commission, status "1" paid / "2" settled, time},
 * commissions {phone, effective, settlement: what can be withdrawn and what was}, incomes {phone, rank, thismonth_jiesuan_balance, lastmonth_jiesuan_balance}.
 */
class CentreApi {

    static void register(Backend b) {
        b.on("Fx/getUser", r -> {
            JsonObject u = r.user();
            JsonObject data = Backend.pick(u, "uid", "phone", "nickname");
            data.addProperty("icon", u.get("usericon").getAsString());
            return data;
        });
        b.on("Fx/uploadUserInfo", r -> {
            JsonObject u = r.user();
            String nickname = r.get("nickname").trim();
            if (nickname.isEmpty() || nickname.equals("null")) {
                throw new Backend.Refused("昵称不能为空");
            }
            u.addProperty("nickname", nickname);
            String icon = r.get("usericon");
            if (!icon.isEmpty() && !icon.equals("null")) {
                u.addProperty("usericon", icon);
            }
            return "修改成功";
        });
        b.on("User/getUser", r -> {
            JsonObject u = r.user();
            JsonObject w = b.find("wallets", "phone", u.get("phone").getAsString());
            JsonObject data = Backend.pick(u, "uid", "phone");
            data.addProperty("balance", w == null ? "0.00" : w.get("balance").getAsString());
            data.addProperty("gold", w == null || !w.has("gold") ? "0.00" : w.get("gold").getAsString());
            return data;
        });
        b.on("Fenxiao/getCommission", r -> {
            String phone = r.user().get("phone").getAsString();
            JsonObject c = b.find("commissions", "phone", phone);
            JsonObject data = new JsonObject();
            data.addProperty("total", sum(b, phone, null));
            data.addProperty("effective", c == null ? "0.00" : c.get("effective").getAsString());
            data.addProperty("settlement", c == null ? "0.00" : c.get("settlement").getAsString());
            data.addProperty("auditing", sum(b, phone, "1"));
            return data;
        });
        b.on("Fenxiao/UserFxIncome", r -> {
            String phone = r.user().get("phone").getAsString();
            JsonObject i = b.find("incomes", "phone", phone);
            JsonObject data = new JsonObject();
            data.addProperty("rank", i == null ? "1" : i.get("rank").getAsString());
            data.addProperty("thismonth_jiesuan_balance",
                    i == null ? "0.00" : i.get("thismonth_jiesuan_balance").getAsString());
            data.addProperty("lastmonth_jiesuan_balance",
                    i == null ? "0.00" : i.get("lastmonth_jiesuan_balance").getAsString());
            data.addProperty("commission", sum(b, phone, null));
            return data;
        });
        b.on("Fenxiao/UserFxFans", r -> {
            String phone = r.user().get("phone").getAsString();
            JsonArray fans = new JsonArray();
            for (JsonElement e : b.filter("users", "inviter", phone)) {
                JsonObject u = e.getAsJsonObject();
                JsonObject fan = Backend.pick(u, "phone", "nickname");
                fan.addProperty("icon", u.get("usericon").getAsString());
                fans.add(fan);
            }
            return Backend.page(fans, r.getInt("p", 1), r.getInt("pageSize", 10));
        });
        b.on("Fenxiao/UserFxOrder", r -> {
            String phone = r.user().get("phone").getAsString();
            String status = r.get("status");
            if (!status.equals("1") && !status.equals("2") && !status.equals("3")) {
                throw new Backend.Refused("订单状态错误");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.filter("fx_orders", "phone", phone)) {
                if (status.equals("3") || e.getAsJsonObject().get("status").getAsString().equals(status)) {
                    rows.add(e);
                }
            }
            return Backend.page(rows, r.getInt("p", 1), r.getInt("pageSize", 10));
        });
    }

    /** The commission of the user's orders of a status (null: all), as "0.00". */
    private static String sum(Backend b, String phone, String status) {
        BigDecimal total = new BigDecimal("0.00");
        for (JsonElement e : b.filter("fx_orders", "phone", phone)) {
            JsonObject o = e.getAsJsonObject();
            if (status == null || o.get("status").getAsString().equals(status)) {
                total = total.add(new BigDecimal(o.get("commission").getAsString()));
            }
        }
        return total.toPlainString();
    }
}
