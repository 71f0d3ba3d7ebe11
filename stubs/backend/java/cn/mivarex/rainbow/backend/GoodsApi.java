package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The backend stand-in's paths of the main screen: home banner ads, JD categories and goods, goods details. */
class GoodsApi {

    static void register(Backend b) {
        b.on("Ad/getIndexPic", r -> b.table("ads"));
        b.on("Jdk/getCate", r -> b.table("jd_cates"));
        // goods of cate_id; order "sale": by sales, highest first; empty or "no": as stored
        b.on("Jdk/getCateGoods", r -> {
            JsonArray rows = b.filter("jd_goods", "cate_id", r.get("cate_id"));
            if (r.get("order").equals("sale")) {
                List<JsonElement> sorted = new ArrayList<>();
                rows.forEach(sorted::add);
                sorted.sort(Comparator.comparingInt(
                        (JsonElement e) -> e.getAsJsonObject().get("sales").getAsInt()).reversed());
                rows = new JsonArray();
                sorted.forEach(rows::add);
            }
            return Backend.page(rows, r.getInt("page", 1), r.getInt("page_size", 10));
        });
        b.on("Jdk/getGoodsDetail", r -> goods(b, "jd_goods", "skuId", r.get("gid")));
        b.on("Datk/getGoodsDetail", r -> goods(b, "tb_goods", "id", r.get("gid")));
    }

    private static JsonObject goods(Backend b, String table, String field, String gid) throws Backend.Refused {
        JsonObject row = b.find(table, field, gid);
        if (row == null) {
            throw new Backend.Refused("商品不存在");
        }
        return row;
    }
}
