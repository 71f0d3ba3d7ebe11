package cn.mivarex.rainbow.entity;

import java.io.Serializable;

/**
 * 返利信息
 */
public class CommissionBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String total;
        private String effective;
        private String settlement;
        private String auditing;

        public String getTotal() {
            return total;
        }

        public String getEffective() {
            return effective;
        }

        public String getSettlement() {
            return settlement;
        }

        public String getAuditing() {
            return auditing;
        }
    }
}
