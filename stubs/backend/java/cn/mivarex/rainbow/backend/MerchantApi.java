package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's paths of the agents' and merchants' side (see Backend): Agent/ and
 * Trader/ login, commission figures, ads, withdrawals and settlement account, by login_name.
 * Tables: agents, traders (login_name, pwd, commission, total, effective, settlement, auditing),
 * trader_ads, settle_accounts and settle_withdrawals (each row with its role and login_name).
 */
class MerchantApi {

    static void register(Backend b) {
        b.on("Agent/agentLogin", r -> Backend.pick(login(b, "agents", r),
                "agent_id", "p_agent_id", "login_name", "pwd", "commission"));
        b.on("Trader/traderLogin", r -> Backend.pick(login(b, "traders", r),
                "trader_id", "nick_name", "login_name", "pwd", "commission"));
        side(b, "Agent", "agents", "agent");
        side(b, "Trader", "traders", "trader");
    }

    private static JsonObject login(Backend b, String table, Backend.Request r) throws Backend.Refused {
        JsonObject row = b.find(table, "login_name", r.get("login_name"));
        if (row == null || !row.get("pwd").getAsString().equals(r.get("pwd"))) {
            throw new Backend.Refused("账号或密码错误");
        }
        return row;
    }

    /** The paths that Agent/ and Trader/ share, over the module's own table and role. */
    private static void side(Backend b, String module, String table, String role) {
        b.on(module + "/getCommission", r -> Backend.pick(account(b, table, r),
                "total", "effective", "settlement", "auditing"));
        b.on(module + "/getTraderAd", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject ad : rows(b, table, role, r, "trader_ads")) {
                data.add(Backend.pick(ad, "img", "link"));
            }
            return data;
        });
        b.on(module + "/submitSettle", r -> {
            JsonObject row = account(b, table, r);
            BigDecimal bill;
            try {
                bill = new BigDecimal(r.get("bill")).setScale(2, java.math.RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Backend.Refused("提现金额有误");
            }
            BigDecimal effective = new BigDecimal(row.get("effective").getAsString());
            if (bill.signum() <= 0) {
                throw new Backend.Refused("提现金额有误");
            }
            if (bill.compareTo(effective) > 0) {
                throw new Backend.Refused("可提现金额不足");
            }
            BigDecimal auditing = new BigDecimal(row.get("auditing").getAsString());
            row.addProperty("effective", effective.subtract(bill).setScale(2).toPlainString());
            row.addProperty("auditing", auditing.add(bill).setScale(2).toPlainString());
            JsonArray all = b.table("settle_withdrawals");
            int id = 0;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", id + 1);
            w.addProperty("role", role);
            w.addProperty("login_name", r.get("login_name"));
            w.addProperty("type", r.get("type"));
            w.addProperty("bill", bill.toPlainString());
            w.addProperty("status", "审核中");
            w.addProperty("addtime", Backend.now());
            all.add(w);
            return "提现申请已提交";
        });
        b.on(module + "/getSettleInfo", r -> {
            List<JsonObject> mine = rows(b, table, role, r, "settle_accounts");
            if (mine.isEmpty()) {
                throw new Backend.Refused("尚未设置结算账户");
            }
            return Backend.pick(mine.get(0), "type", "account", "realname", "bank");
        });
        b.on(module + "/setSettleInfo", r -> {
            List<JsonObject> mine = rows(b, table, role, r, "settle_accounts");
            JsonObject row;
            if (mine.isEmpty()) {
                row = new JsonObject();
                row.addProperty("role", role);
                row.addProperty("login_name", r.get("login_name"));
                b.table("settle_accounts").add(row);
            } else {
                row = mine.get(0);
            }
            for (String f : new String[]{"type", "account", "realname", "bank"}) {
                row.addProperty(f, r.get(f));
            }
            return "保存成功";
        });
        b.on(module + "/getWithdraw", r -> {
            JsonArray all = Backend.sorted(rows(b, table, role, r, "settle_withdrawals"),
                    (x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
            return Backend.page(all, r.getInt("p", 1), r.getInt("pageSize", 20));
        });
    }

    /** The caller's row of the module's table, by login_name. */
    private static JsonObject account(Backend b, String table, Backend.Request r) throws Backend.Refused {
        return b.need(table, "login_name", r.get("login_name"), "账号不存在");
    }

    /** The rows of the table `of` that belong to this role's caller (an account of the module's table). */
    private static List<JsonObject> rows(Backend b, String table, String role, Backend.Request r, String of)
            throws Backend.Refused {
        account(b, table, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.filter(of, "login_name", r.get("login_name"))) {
            if (role.equals(e.getAsJsonObject().get("role").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
