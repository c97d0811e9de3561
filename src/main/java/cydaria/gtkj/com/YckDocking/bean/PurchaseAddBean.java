/*
 * Assembles a new purchase request from three pieces set one by one: a head, a list of part lines
 * and a list of attachments. No class here has a getter, so Java code can fill these objects but
 * not read them back; the values leave through a JSON serializer that works on the fields.
 */
package cydaria.gtkj.com.YckDocking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of AddPartPurchase: the order head, its part lines and the uploaded attachments.
 * Field names are the JSON keys.
 */
public class PurchaseAddBean implements Serializable {

    /**
     * Stays null if setRequireOrderMain is never called; nothing here requires head, lines or
     * files to be present.
     */
    private PurchaseMainDTO requireOrderMain;
    private List<PurchaseDetailsDTO> requireOrderDetails;
    private List<PurchaseFileNamesDTO> fileNames;

    public void setRequireOrderMain(PurchaseMainDTO requireOrderMain) {
        this.requireOrderMain = requireOrderMain;
    }

    public void setRequireOrderDetails(List<PurchaseDetailsDTO> requireOrderDetails) {
        this.requireOrderDetails = requireOrderDetails;
    }

    public void setFileNames(List<PurchaseFileNamesDTO> fileNames) {
        this.fileNames = fileNames;
    }

    /**
     * Order head.
     */
    public static class PurchaseMainDTO implements Serializable {
        private String orderIndex;
        /**
         * ckId and depId are ints, so unset ids read 0 rather than missing.
         */
        private int ckId;
        private String ckName;
        private int depId;
        private String depName;
        private String purtype;
        private String sqr;
        private String reqDate;
        private String note;

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setCkId(int ckId) {
            this.ckId = ckId;
        }

        public void setCkName(String ckName) {
            this.ckName = ckName;
        }

        public void setDepId(int depId) {
            this.depId = depId;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setPurtype(String purtype) {
            this.purtype = purtype;
        }

        public void setSqr(String sqr) {
            this.sqr = sqr;
        }

        public void setReqDate(String reqDate) {
            this.reqDate = reqDate;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * One part line; filled from an EQSP01_YCK through JSON, so the part fields share its names.
     */
    public static class PurchaseDetailsDTO implements Serializable {
        /**
         * These five fields have no setter, so only the JSON copy fills them; a field renamed here
         * or in the source bean silently stays at its default.
         */
        private int hpid;
        private String hpbm;
        private String hpmc;
        private String ggxh;
        private String jldw;
        private double msl;

        /**
         * The only line field with a setter, so msl can be changed after a line has been built
         * from JSON.
         */
        public void setMsl(double msl) {
            this.msl = msl;
        }
    }

    /**
     * One attachment: the OSS object key and the name shown.
     */
    public static class PurchaseFileNamesDTO implements Serializable {
        private String saveName;
        private String showName;

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }
}
