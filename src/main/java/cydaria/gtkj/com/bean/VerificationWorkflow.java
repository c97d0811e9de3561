/*
 * Holds one record's verification workflow as plain public-field data: top-level state with round,
 * node index, version and current values, a Flow that lists sign mode, fields and nodes, and a
 * list of per-user tasks. Nested types are static, so each can be built or read on its own.
 */
package cydaria.gtkj.com.bean;

import java.util.List;
import java.util.Map;

/**
 * 维修/维保多级验证流程契约。
 */
public class VerificationWorkflow {

    /**
     * When false, the review fragment ignores Flow and shows the record's own stored review; when
     * true, it needs Flow with at least one node, or it shows its error pane.
     */
    public boolean IsMultiLevel;
    public String State;
    public int Round;
    public boolean CanVerify;
    public int CurrentTaskId;
    public int NodeIndex;
    public int Version;
    public int Revision;
    public Map<String, String> CurrentValues;
    public VerificationFlow Flow;
    public List<VerificationTask> Tasks;

    public static class VerificationFlow {
        public int SignMode;
        /**
         * Each node declares its own per-field show, edit and required flags through
         * VerificationNodeField.
         */
        public List<VerificationField> Fields;
        public List<VerificationNode> Nodes;
    }

    public static class VerificationField {
        public String Key;
        public String Name;
        public String Type;
        public List<String> Options;
    }

    public static class VerificationNode {
        public String Key;
        public String Name;
        public String ActorType;
        public String Mode;
        public String Description;
        public List<VerificationNodeField> Fields;
    }

    public static class VerificationNodeField {
        public String Key;
        public boolean Show;
        public boolean Edit;
        public boolean Required;
    }

    public static class VerificationTask {
        public int Id;
        public int UserId;
        public boolean ReRepair;
        public boolean ReMaintain;
        public int Round;
        public int NodeIndex;
        public String UserName;
        public String State;
        public String SignatureUrl;
        public String SubmittedAt;
        public String Reason;
        public Map<String, String> Values;
    }
}
