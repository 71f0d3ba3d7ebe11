package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The backend stand-in's paths of the more tab (see Backend): the "more" links, help and about
 * texts, feedback, news, Taobao coupons, the call log, the user's cards and card recharge.
 * Tables: more_links {title, icon, url}, more_texts {key "help"/"about", title, content},
 * feedback {phone, contents, time} (written), news {title, content, time},
 * tb_coupons {phone, title, price, end_time}, call_log {phone, called, call_time, duration},
 * user_cards {phone, number, nick_name, title, price, valid_time, consume "1" consumed, logo},
 * cards {cardnum, cardpwd, value, used} (recharge cards; a recharge adds value to the balance of
 * the phone's row of wallets, CentreApi's table).
 */
class MoreApi {

    static void register(Backend b) {
        b.on("More/moreIco", r -> b.table("more_links"));
        b.on("More/help", r -> b.need("more_texts", "key", "help", "暂无内容"));
        b.on("More/aboutUs", r -> b.need("more_texts", "key", "about", "暂无内容"));
        b.on("More/feedBack", r -> {
            String phone = r.user().get("phone").getAsString();
            String contents = r.get("contents").trim();
            if (contents.isEmpty()) {
                throw new Backend.Refused("反馈内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("contents", contents);
            row.addProperty("time", Backend.now());
            b.table("feedback").add(row);
            return "提交成功，感谢您的反馈";
        });
        b.on("Ad/getNews", r -> b.table("news"));
        b.on("Datk/getCoupons", r -> Backend.page(mine(b, r, "tb_coupons"),
                r.getInt("page", 1), r.getInt("page_size", 10)));
        b.on("Voip/callLog", r -> Backend.page(mine(b, r, "call_log"),
                r.getInt("p", 1), r.getInt("num", 20)));
        b.on("User/getCouponList", r -> mine(b, r, "user_cards"));
        b.on("Pay/recharge", r -> {
            String phone = r.user().get("phone").getAsString();
            JsonObject card = b.find("cards", "cardnum", r.get("cardnum"));
            if (card == null || !card.get("cardpwd").getAsString().equals(r.get("cardpwd"))) {
                throw new Backend.Refused("卡号或密码错误");
            }
            if (card.get("used").getAsBoolean()) {
                throw new Backend.Refused("该充值卡已使用");
            }
            JsonObject wallet = b.need("wallets", "phone", phone, "账户不存在");
            BigDecimal value = new BigDecimal(card.get("value").getAsString());
            BigDecimal balance = new BigDecimal(wallet.get("balance").getAsString()).add(value);
            wallet.addProperty("balance", balance.setScale(2).toPlainString());
            card.addProperty("used", true);
            return "充值成功，到账" + value.toPlainString() + "元";
        });
    }

    /** The caller's rows of a table, by phone. */
    private static JsonArray mine(Backend b, Backend.Request r, String table) throws Backend.Refused {
        return b.filter(table, "phone", r.user().get("phone").getAsString());
    }
}
