package cn.mivarex.rainbow.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;

/** The backend stand-in's paths of the main screen: home banner ads, JD categories and goods, goods details. */
class GoodsApi {

    static void register(Backend b) {
        b.on("Ad/getIndexPic", r -> b.table("ads"));
        b.on("Jdk/getCate", r -> b.table("jd_cates"));
        // goods of cate_id; order "sale": by sales, highest first; empty or "no": as stored
        b.on("Jdk/getCateGoods", r -> {
            JsonArray rows = b.filter("jd_goods", "cate_id", r.get("cate_id"));
            if (r.get("order").equals("sale")) {
                rows = Backend.sorted(rows,
                        Comparator.comparingInt((JsonObject o) -> o.get("sales").getAsInt()).reversed());
            }
            return Backend.page(rows, r.getInt("page", 1), r.getInt("page_size", 10));
        });
        b.on("Jdk/getGoodsDetail", r -> b.need("jd_goods", "skuId", r.get("gid"), "商品不存在"));
        b.on("Datk/getGoodsDetail", r -> b.need("tb_goods", "id", r.get("gid"), "商品不存在"));
    }
}
