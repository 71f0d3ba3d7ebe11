package cn.mivarex.rainbow.entity;

import java.util.List;

/**
 * 提现记录
 */
public class DepositTXBean {
    private List<TXdata> data;

    public List<TXdata> getData() {
        return data;
    }

    public static class TXdata {
        private String money;
        private String status;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
