/*
 * Maps a paged inspection response: a total and a rows list of InspectBean. Gson fills the beans
 * by field name, so each field is spelled exactly like its JSON key, and SerializedName marks the
 * one field whose key differs. InspectBean only stores values: times stay strings and statuses
 * stay raw integers, so any parsing or mapping happens in the code that reads them.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInspectInfo {

    /**
     * total : 93
     * rows : [{"EQEQ0101":15198,"EQSI0501":2117,"EQSI05_EQSI0702":"","EQSI0507":1,"EQSI0506":0,"EQSI0505":null,"EQSI05_EQSI0401":12,"EQEQ0102":"toot","EQSI0102":"巡视","EQSI0415":"2020-01-20 16:16:04"}]
     */

    private int total;
    /**
     * The sample pairs total 93 with a single row, so total counts more than the rows in one
     * response and is not the same as rows.size().
     */
    private List<InspectBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<InspectBean> getRows() {
        return rows;
    }

    public void setRows(List<InspectBean> rows) {
        this.rows = rows;
    }

    /**
     * Row keys with no matching field, such as EQEQ0102 or EQSI0102 in the sample, are skipped
     * when Gson reads the row, so a new value is picked up only by adding a field with that exact
     * name.
     */
    public static class InspectBean {
        private int EQSI0501;    //巡视单Id
        /**
         * EQEQ0101 : 15198
         * EQEQ0102 : toot
         * EQSI0102 : 巡视
         * EQSI0415 : 2020-01-20 16:16:04
         */
        private String EQSI0415;//要求完成时间
        /**
         * The sample key is EQEQ0101; the prefixed key EQSI05_EQEQ0101 is read as well.
         */
        @SerializedName(value = "EQEQ0101", alternate = "EQSI05_EQEQ0101")
        private int EQSI05_EQEQ0101;//设备Id
        /**
         * In the sample, EQSI05_EQSI0401 receives 12 and EQSI0501 receives 2117; both are
         * primitive ints, so a missing key leaves them at 0.
         */
        private int EQSI05_EQSI0401;   //巡视任务单Id
        private String EQSI05_EQSI0702;//执行人（人员名称）

        private int EQSI0507;//状态（1巡视中，2待接收.3已接收，4转巡，5已完成）
        private int EQSI0506;//失败标志 1为失败
        /**
         * EQSI0505 is an Integer rather than an int, so the sample's null stays null, and callers
         * need a null check before unboxing it.
         */
        private Integer EQSI0505;//接受任务时间

        /**
         * EQSI0403, EQSI0404 and EQSI0405 carry no note and do not appear in the sample, so they
         * stay null unless the response includes those keys.
         */
        private String EQSI0403;
        private String EQSI0404;

        private String EQSI0416;//任务要求
        private String EQSI0405;

        private String EQSI0422;//执行时开始任务时间
        private String EQSI0423;//执行时结束任务时间

        public int getEQSI05_EQEQ0101() {
            return EQSI05_EQEQ0101;
        }

        public void setEQSI05_EQEQ0101(int EQSI05_EQEQ0101) {
            this.EQSI05_EQEQ0101 = EQSI05_EQEQ0101;
        }

        public int getEQSI0501() {
            return EQSI0501;
        }

        public void setEQSI0501(int EQSI0501) {
            this.EQSI0501 = EQSI0501;
        }

        public String getEQSI05_EQSI0702() {
            return EQSI05_EQSI0702;
        }

        public void setEQSI05_EQSI0702(String EQSI05_EQSI0702) {
            this.EQSI05_EQSI0702 = EQSI05_EQSI0702;
        }

        public int getEQSI0507() {
            return EQSI0507;
        }

        public void setEQSI0507(int EQSI0507) {
            this.EQSI0507 = EQSI0507;
        }

        public int getEQSI0506() {
            return EQSI0506;
        }

        public void setEQSI0506(int EQSI0506) {
            this.EQSI0506 = EQSI0506;
        }

        public Integer getEQSI0505() {
            return EQSI0505;
        }

        public void setEQSI0505(Integer EQSI0505) {
            this.EQSI0505 = EQSI0505;
        }

        public int getEQSI05_EQSI0401() {
            return EQSI05_EQSI0401;
        }

        public void setEQSI05_EQSI0401(int EQSI05_EQSI0401) {
            this.EQSI05_EQSI0401 = EQSI05_EQSI0401;
        }

        public String getEQSI0415() {
            return EQSI0415;
        }

        public void setEQSI0415(String EQSI0415) {
            this.EQSI0415 = EQSI0415;
        }

        public String getEQSI0403() {
            return EQSI0403;
        }

        public void setEQSI0403(String EQSI0403) {
            this.EQSI0403 = EQSI0403;
        }

        public String getEQSI0404() {
            return EQSI0404;
        }

        public void setEQSI0404(String EQSI0404) {
            this.EQSI0404 = EQSI0404;
        }

        public String getEQSI0416() {
            return EQSI0416;
        }

        public void setEQSI0416(String EQSI0416) {
            this.EQSI0416 = EQSI0416;
        }

        public String getEQSI0405() {
            return EQSI0405;
        }

        public void setEQSI0405(String EQSI0405) {
            this.EQSI0405 = EQSI0405;
        }

        public String getEQSI0422() {
            return EQSI0422;
        }

        public void setEQSI0422(String EQSI0422) {
            this.EQSI0422 = EQSI0422;
        }

        public String getEQSI0423() {
            return EQSI0423;
        }

        public void setEQSI0423(String EQSI0423) {
            this.EQSI0423 = EQSI0423;
        }
    }
}
