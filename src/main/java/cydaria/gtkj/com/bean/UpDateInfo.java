/*
 * Holds the reply to an update check: a status string, a message and a DataBean with the update
 * details. Status stays a plain string, and nothing in this class decides success, so callers
 * compare it themselves. DataBean carries the update text, the APK link and name, the version name
 * and code, and a force-update flag. The version code and the flag are both strings and read null
 * when missing.
 */
package cydaria.gtkj.com.bean;

//检查更新实体类
public class UpDateInfo {

    private String Status;
    private String Message;
    /**
     * Null when the reply carries no details, so check it before reading any DataBean field.
     */
    private DataBean Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String UpdateTxt;
        private String ApkUrl;
        private String versionName;
        /**
         * Text, not a number. Comparing it with an installed integer code needs parsing first,
         * because text ordering puts "10" before "9".
         */
        private String versioncode;
        private String ApkName;
        /**
         * A string, not a boolean. Which value means a forced update is left to the caller.
         */
        private String forceUpdate;

        public String getUpdateTxt() {
            return UpdateTxt;
        }

        public void setUpdateTxt(String UpdateTxt) {
            this.UpdateTxt = UpdateTxt;
        }

        public String getApkUrl() {
            return ApkUrl;
        }

        public void setApkUrl(String ApkUrl) {
            this.ApkUrl = ApkUrl;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
        }

        public String getApkName() {
            return ApkName;
        }

        public void setApkName(String ApkName) {
            this.ApkName = ApkName;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
