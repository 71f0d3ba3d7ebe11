package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The backend stand-in's paths of the vault (小金库): deposit settings, the user's deposit and
 * interest, the interest/deposit/withdrawal logs, withdrawals, the withdrawal account, order
 * claims, the share text and the user's invitees. Tables: deposit_settings, deposits, lixi_log,
 * cunkuan_log, shenqin_log, union_orders (and the shared users).
 */
class VaultApi {

    static void register(Backend b) {
        b.on("Union/getSystem", r -> {
            return Backend.pick(settings(b), "interest_rates", "tx_set");
        });
        b.on("Union/getLiXiLog", r -> userLog(b, r, "lixi_log"));
        b.on("Union/getCunKuanLog", r -> userLog(b, r, "cunkuan_log"));
        b.on("Union/getShenQinLog", r -> userLog(b, r, "shenqin_log"));
        b.on("Union/getUserInfo", r -> Backend.pick(deposit(b, r),
                "deposit", "y_interest", "all_interest", "k_interest"));
        b.on("Union/applyTx", r -> {
            JsonObject d = deposit(b, r);
            BigDecimal price;
            try {
                price = new BigDecimal(r.get("price"));
            } catch (NumberFormatException e) {
                throw new Backend.Refused("提现金额有误");
            }
            BigDecimal left = new BigDecimal(d.get("k_interest").getAsString());
            BigDecimal least = new BigDecimal(settings(b).get("tx_set").getAsString());
            if (price.compareTo(left) > 0) {
                throw new Backend.Refused("可用利息不足，最多可提现" + money(left) + "元");
            }
            if (price.compareTo(least) < 0) {
                throw new Backend.Refused("提现金额不能少于" + money(least) + "元");
            }
            d.addProperty("k_interest", money(left.subtract(price)));
            JsonObject row = new JsonObject();
            row.addProperty("phone", r.get("phone"));
            row.addProperty("money", money(price));
            row.addProperty("time", Backend.now());
            row.addProperty("status", "0");
            b.table("shenqin_log").add(row);
            Backend.log("applyTx " + r.get("phone") + " " + money(price));
            return "提现申请已提交，等待审核";
        });
        b.on("Union/setAccount", r -> {
            JsonObject d = deposit(b, r);
            d.addProperty("account", r.get("account"));
            d.addProperty("account_user", r.get("user"));
            d.addProperty("account_type", r.get("type"));
            return "提现账号设置成功";
        });
        b.on("User/getRechargeShara", r -> {
            JsonObject u = r.user();
            JsonObject s = settings(b);
            JsonObject data = new JsonObject();
            data.addProperty("content", s.get("share_text").getAsString());
            data.addProperty("url", s.get("share_link").getAsString() + u.get("uid").getAsString());
            return data;
        });
        b.on("Fx/getUserLower", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(b.filter("users", "inviter", r.get("phone")),
                    r.getInt("page", 1), r.getInt("page_size", 20))) {
                out.add(Backend.pick(e.getAsJsonObject(), "uid", "phone", "nickname", "usericon"));
            }
            return out;
        });
        b.on("Union/getOrderUnion", r -> {
            JsonObject d = deposit(b, r);
            JsonObject o = order(b, r);
            if (o.get("claimed").getAsString().equals("1")) {
                throw new Backend.Refused("该订单已领取过存款");
            }
            BigDecimal amount = new BigDecimal(o.get("deposit").getAsString());
            d.addProperty("deposit", money(new BigDecimal(d.get("deposit").getAsString()).add(amount)));
            JsonObject row = new JsonObject();
            row.addProperty("phone", r.get("phone"));
            row.addProperty("order_sn", o.get("order_sn").getAsString());
            row.addProperty("deposit", money(amount));
            row.addProperty("time", Backend.now());
            b.table("cunkuan_log").add(row);
            o.addProperty("claimed", "1");
            return "领取成功，存款增加" + money(amount) + "元";
        });
        b.on("Datk/getOrderInfo", r -> {
            r.user();
            JsonObject o = order(b, r);
            return "订单" + o.get("order_sn").getAsString() + "：" + o.get("title").getAsString()
                    + "，存款" + o.get("deposit").getAsString() + "元，"
                    + (o.get("claimed").getAsString().equals("1") ? "已领取" : "未领取");
        });
    }

    private static JsonObject settings(Backend b) {
        return b.table("deposit_settings").get(0).getAsJsonObject();
    }

    /** The caller's deposits row, made with zeros for a user who has none yet. */
    private static JsonObject deposit(Backend b, Backend.Request r) throws Backend.Refused {
        r.user();
        JsonObject d = b.find("deposits", "phone", r.get("phone"));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("phone", r.get("phone"));
            for (String f : new String[]{"deposit", "y_interest", "all_interest", "k_interest"}) {
                d.addProperty(f, "0.00");
            }
            for (String f : new String[]{"account", "account_user", "account_type"}) {
                d.addProperty(f, "");
            }
            b.table("deposits").add(d);
        }
        return d;
    }

    /** The caller's order of union_orders by order_sn. */
    private static JsonObject order(Backend b, Backend.Request r) throws Backend.Refused {
        JsonObject o = b.find("union_orders", "order_sn", r.get("order_sn").trim());
        if (o == null || !o.get("phone").getAsString().equals(r.get("phone"))) {
            throw new Backend.Refused("未找到该订单");
        }
        return o;
    }

    /** The caller's rows of a log table, newest first, page by page. */
    private static JsonArray userLog(Backend b, Backend.Request r, String table) throws Backend.Refused {
        r.user();
        JsonArray sorted = Backend.sorted(b.filter(table, "phone", r.get("phone")),
                (x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
        return Backend.page(sorted, r.getInt("page", 1), r.getInt("page_size", 20));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
