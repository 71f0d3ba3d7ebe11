package cn.mivarex.rainbow.entity;

import java.util.List;

/**
 * 存款记录
 */
public class CunKuanBean {
    private List<CunKuanData> data;

    public List<CunKuanData> getData() {
        return data;
    }

    public static class CunKuanData {
        private String deposit;
        private String time;

        public String getDeposit() {
            return deposit;
        }

        public String getTime() {
            return time;
        }
    }
}
