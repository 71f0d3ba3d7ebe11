package cn.mivarex.rainbow.entity;

/**
 * 用户存款
 */
public class UserDepositBean {
    private DepositData data;

    public DepositData getData() {
        return data;
    }

    public static class DepositData {
        private String deposit;
        private String y_interest;
        private String all_interest;
        private String k_interest;

        public String getDeposit() {
            return deposit;
        }

        public String getY_interest() {
            return y_interest;
        }

        public String getAll_interest() {
            return all_interest;
        }

        public String getK_interest() {
            return k_interest;
        }
    }
}
