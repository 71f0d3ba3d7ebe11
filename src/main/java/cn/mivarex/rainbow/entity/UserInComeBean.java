package cn.mivarex.rainbow.entity;

import java.io.Serializable;

/**
 * 分销收益
 */
public class UserInComeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String rank;
        private String thismonth_jiesuan_balance;
        private String lastmonth_jiesuan_balance;
        private String commission;

        public String getRank() {
            return rank;
        }

        public String getThismonth_jiesuan_balance() {
            return thismonth_jiesuan_balance;
        }

        public String getLastmonth_jiesuan_balance() {
            return lastmonth_jiesuan_balance;
        }

        public String getCommission() {
            return commission;
        }
    }
}
