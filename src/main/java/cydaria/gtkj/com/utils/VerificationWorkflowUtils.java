/*
 * Reads server JSON responses and inspects a VerificationWorkflow to work out what each flow node
 * shows. Each JSON helper parses the body on its own and falls back across alternate key
 * spellings. The workflow helpers scan Tasks and match them by Round and NodeIndex against the
 * workflow's own Round, NodeIndex, CurrentTaskId and State. The signature helpers check an image
 * file's size, format and pixel bounds by decoding only its header. compressSignatureIfNeeded runs
 * that check both before and after calling ImageUtils.compressToFile.
 */
package cydaria.gtkj.com.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cydaria.gtkj.com.bean.VerificationWorkflow;

import java.io.File;
import java.lang.reflect.Type;
import java.util.UUID;

/**
 * 验证工作流相关工具方法。
 */
public final class VerificationWorkflowUtils {

    /**
     * Signature limits: 2 * 1024 * 1024 = 2,097,152 bytes, and at most 2048 pixels on each side.
     */
    private static final int MAX_SIGNATURE_BYTES = 2 * 1024 * 1024;
    private static final int MAX_SIGNATURE_WIDTH = 2048;
    private static final int MAX_SIGNATURE_HEIGHT = 2048;

    private VerificationWorkflowUtils() {
    }

    /**
     * Unlike isSuccess and getMessage, nothing is caught here, so a body that is not a JSON object
     * throws. ResData is read only when Data is absent or JSON null. If neither holds a value, the
     * result is null rather than an empty object.
     */
    public static <T> T parseData(String body, Type type) {
        JsonObject root = new JsonParser().parse(body).getAsJsonObject();
        JsonElement dataElement = root.get("Data");
        if (dataElement == null || dataElement.isJsonNull()) {
            dataElement = root.get("ResData");
        }
        if (dataElement == null || dataElement.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(dataElement, type);
    }

    public static boolean isSuccess(String body) {
        try {
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            // Lowercase status is tried only when the Status key is missing. "Status": null still
            // ends as false, and so does any parse failure.
            JsonElement statusElement = root.get("Status");
            if (statusElement == null) {
                statusElement = root.get("status");
            }
            return statusElement != null
                    && !statusElement.isJsonNull()
                    && statusElement.getAsBoolean();
        } catch (Exception ignored) {
            return false;
        }
    }

    public static String getMessage(String body) {
        try {
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            JsonElement msgElement = root.get("Msg");
            // An empty Msg counts as missing and falls back to ErrorMsg, then to message. An
            // ErrorMsg that is an empty string is returned as it is. A non-primitive value makes
            // getAsString throw, which gives "".
            if (msgElement == null
                    || msgElement.isJsonNull()
                    || TextUtils.isEmpty(msgElement.getAsString())) {
                msgElement = root.get("ErrorMsg");
            }
            if (msgElement == null || msgElement.isJsonNull()) {
                msgElement = root.get("message");
            }
            return msgElement != null && !msgElement.isJsonNull() ? msgElement.getAsString() : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String newRequestId() {
        // A random UUID with its hyphens removed gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getCurrentSignatureUrl(VerificationWorkflow workflow) {
        if (workflow == null || workflow.Tasks == null) {
            return "";
        }
        for (VerificationWorkflow.VerificationTask task : workflow.Tasks) {
            // A task must match all three: the current task id, round and node index. The first
            // such task wins, and a null URL becomes "".
            if (task != null
                    && task.Id == workflow.CurrentTaskId
                    && task.Round == workflow.Round
                    && task.NodeIndex == workflow.NodeIndex) {
                return task.SignatureUrl == null ? "" : task.SignatureUrl;
            }
        }
        return "";
    }

    public static boolean hasPreviousRoundRework(VerificationWorkflow workflow) {
        // Round 1 has no earlier round. For Round 3, only tasks from Round 2 with ReRepair or
        // ReMaintain set count.
        if (workflow == null || workflow.Round <= 1 || workflow.Tasks == null) {
            return false;
        }

        int previousRound = workflow.Round - 1;
        for (VerificationWorkflow.VerificationTask task : workflow.Tasks) {
            if (task != null && task.Round == previousRound && (task.ReRepair || task.ReMaintain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * States are checked in priority order: Rejected, then Passed, Pending, Cancelled, and finally
     * NotStarted. Task states other than these four are ignored.
     */
    public static String getNodeState(VerificationWorkflow workflow, int round, int nodeIndex) {
        if (workflow == null
                || round <= 0
                || workflow.Flow == null
                || workflow.Flow.Nodes == null
                || nodeIndex < 0
                || nodeIndex >= workflow.Flow.Nodes.size()) {
            return "NotStarted";
        }

        boolean hasPassed = false;
        boolean hasPending = false;
        boolean hasRejected = false;
        boolean hasCancelled = false;
        if (workflow.Tasks != null) {
            for (VerificationWorkflow.VerificationTask task : workflow.Tasks) {
                if (task == null || task.Round != round || task.NodeIndex != nodeIndex) {
                    continue;
                }
                if ("Rejected".equalsIgnoreCase(task.State)) {
                    hasRejected = true;
                } else if ("Passed".equalsIgnoreCase(task.State)) {
                    hasPassed = true;
                } else if ("Pending".equalsIgnoreCase(task.State)) {
                    hasPending = true;
                } else if ("Cancelled".equalsIgnoreCase(task.State)) {
                    hasCancelled = true;
                }
            }
        }

        VerificationWorkflow.VerificationNode node = workflow.Flow.Nodes.get(nodeIndex);
        boolean isOrNode = node != null && "OR".equalsIgnoreCase(node.Mode);

        if (hasRejected) {
            return "Rejected";
        }
        // An OR node passes once any task passes. Any other node needs no Pending or Cancelled
        // task beside the Passed one. For example, an AND node with one Passed and one Pending
        // task does not return Passed here.
        if (hasPassed && (isOrNode || (!hasPending && !hasCancelled))) {
            return "Passed";
        }
        // Pending is reported only for the workflow's current round and node while it is Active.
        // Otherwise a pending task falls through to Cancelled or NotStarted.
        if (hasPending
                && round == workflow.Round
                && nodeIndex == workflow.NodeIndex
                && "Active".equalsIgnoreCase(workflow.State)) {
            return "Pending";
        }
        if (hasCancelled) {
            return "Cancelled";
        }
        return "NotStarted";
    }

    /**
     * A node with an assigned task in that round (UserId > 0 or a non-empty UserName) is never
     * skipped. In the current round, unassigned nodes before the current NodeIndex are skipped. In
     * earlier rounds, a node is skipped only if a later node in that round was Passed or Rejected.
     * Later rounds return false.
     */
    public static boolean isSkippedNode(VerificationWorkflow workflow, int round, int nodeIndex) {
        if (workflow == null
                || round <= 0
                || workflow.Flow == null
                || workflow.Flow.Nodes == null
                || nodeIndex < 0
                || nodeIndex >= workflow.Flow.Nodes.size()) {
            return false;
        }

        boolean hasCurrentRoundAssignment = false;
        boolean hasLaterResolvedNode = false;
        if (workflow.Tasks != null) {
            for (VerificationWorkflow.VerificationTask task : workflow.Tasks) {
                if (task == null || task.Round != round) {
                    continue;
                }
                if (task.NodeIndex == nodeIndex) {
                    hasCurrentRoundAssignment |= task.UserId > 0
                            || (task.UserName != null && !task.UserName.isEmpty());
                } else if (task.NodeIndex > nodeIndex) {
                    hasLaterResolvedNode |= "Passed".equalsIgnoreCase(task.State)
                            || "Rejected".equalsIgnoreCase(task.State);
                }
            }
        }

        if (hasCurrentRoundAssignment) {
            return false;
        }
        if (round == workflow.Round) {
            return nodeIndex < workflow.NodeIndex;
        }
        return round < workflow.Round && hasLaterResolvedNode;
    }

    public static boolean isValidSignature(File file) {
        if (file == null || !file.isFile() || file.length() > MAX_SIGNATURE_BYTES) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated. An undecodable file leaves
        // outMimeType null and the dimensions non-positive, so the check fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        boolean formatOk = "image/png".equals(options.outMimeType)
                || "image/jpeg".equals(options.outMimeType);
        return formatOk
                && options.outWidth > 0
                && options.outHeight > 0
                && options.outWidth <= MAX_SIGNATURE_WIDTH
                && options.outHeight <= MAX_SIGNATURE_HEIGHT;
    }

    /**
     * Returns the original file when it is already valid and null when it is missing. The
     * compressed file is checked again and discarded if it still breaks the limits. Any exception
     * also yields null.
     */
    public static File compressSignatureIfNeeded(File originalFile) {
        if (isValidSignature(originalFile)) {
            return originalFile;
        }
        if (originalFile == null || !originalFile.isFile()) {
            return null;
        }
        try {
            String compressedPath = ImageUtils.compressToFile(originalFile.getAbsolutePath(), 300);
            File compressedFile = TextUtils.isEmpty(compressedPath)
                    ? null
                    : new File(compressedPath);
            return isValidSignature(compressedFile) ? compressedFile : null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
