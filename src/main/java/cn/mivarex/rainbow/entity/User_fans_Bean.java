package cn.mivarex.rainbow.entity;

import java.util.List;

/**
 * 分销粉丝
 */
public class User_fans_Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String nickname;
        private String icon;
        private String time;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }
    }
}
