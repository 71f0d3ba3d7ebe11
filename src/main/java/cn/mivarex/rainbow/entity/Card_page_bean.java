package cn.mivarex.rainbow.entity;

import java.util.List;

/**
 * 我的卡包
 */
public class Card_page_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String number;
        private String nick_name;
        private String title;
        private String price;
        private String valid_time;
        private String consume;
        private String logo;

        public String getNumber() {
            return number;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getConsume() {
            return consume;
        }

        public String getLogo() {
            return logo;
        }
    }
}
