package cn.mivarex.rainbow.entity;

import java.util.List;

/**
 * 京东分类商品
 */
public class JinDMeuaGoodsBean {
    private List<GoodsDataBean> data;

    public List<GoodsDataBean> getData() {
        return data;
    }

    public static class GoodsDataBean {
        private String skuId;
        private String goodsName;
        private String price;
        private String imgUrl;
        private String sales;

        public String getSkuId() {
            return skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSales() {
            return sales;
        }
    }
}
