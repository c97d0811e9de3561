/*
 * Read-only result pairing an EQEQ01 device record with AiFaultData. Gson fills AiFaultData's
 * fields from the snake_case JSON keys given in @SerializedName, and no setters exist.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.annotations.SerializedName;

public class AiFaultParseResult {

    private EQEQ01 eqeq01;
    private AiFaultData faultData;

    public EQEQ01 getEqeq01() {
        return eqeq01;
    }

    public AiFaultData getFaultData() {
        return faultData;
    }

    public static class AiFaultData {

        @SerializedName("contact_phone")
        private String contactPhone;
        @SerializedName("fault_description")
        private String faultDescription;
        @SerializedName("fault_level")
        private String faultLevel;
        @SerializedName("fault_time")
        private String faultTime;
        /**
         * Boxed Boolean, so a missing is_shutdown key leaves null rather than false. Check for
         * null before unboxing.
         */
        @SerializedName("is_shutdown")
        private Boolean shutdown;
        /**
         * Has no annotation, so under Gson's default naming the JSON key must be spelled like the
         * field.
         */
        private String urgency;
        @SerializedName("repair_team")
        private String repairTeam;
        @SerializedName("fault_category")
        private String faultCategory;
        /**
         * Primitive int, so an absent key leaves 0, which cannot be told apart from a real id of
         * 0.
         */
        @SerializedName("fault_categoryId")
        private int faultCategoryId;
        @SerializedName("fault_categoryIndex")
        private String faultCategoryIndex;

        public String getContactPhone() {
            return contactPhone;
        }

        public String getFaultDescription() {
            return faultDescription;
        }

        public String getFaultTime() {
            return faultTime;
        }

        public Boolean getShutdown() {
            return shutdown;
        }

        public String getUrgency() {
            return urgency;
        }

        public String getRepairTeam() {
            return repairTeam;
        }

        public String getFaultCategory() {
            return faultCategory;
        }

        public int getFaultCategoryId() {
            return faultCategoryId;
        }

        public String getFaultCategoryIndex() {
            return faultCategoryIndex;
        }

        public String getFaultLevel() {
            return faultLevel;
        }
    }
}
