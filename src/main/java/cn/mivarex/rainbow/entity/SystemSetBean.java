package cn.mivarex.rainbow.entity;

/**
 * 存款设置
 */
public class SystemSetBean {
    private SettingData data;

    public SettingData getData() {
        return data;
    }

    public static class SettingData {
        private String interest_rates;
        private String tx_set;

        public String getInterest_rates() {
            return interest_rates;
        }

        public String getTx_set() {
            return tx_set;
        }
    }
}
