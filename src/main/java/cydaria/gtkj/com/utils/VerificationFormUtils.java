/*
 * Builds and maintains the verification section of a form held as a flat List<Form1Multiple>.
 * replaceVerificationItems cuts the list after the item whose name matches keySource. It then
 * appends a progress row, a pass choice, a return-for-rework choice, a rejection reason, the
 * current node's custom fields and a signature. Later calls work on that same list by item tag and
 * read or rewrite each item's show, must and enabled flags. updateReturnChoice and
 * applyWorkflowPermissions recompute those flags from the pass choice and the node rules, and
 * firstMissingRequired and collectValues read only shown and enabled items, so the flags must be
 * current before values are checked or gathered.
 */
package cydaria.gtkj.com.utils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.VerificationWorkflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 校验流程渲染到现有表单 list<Form1Multiple> 的工具类。
 */
public final class VerificationFormUtils {

    /**
     * Every item this class creates is tagged with this 13-character prefix; substring(13)
     * elsewhere strips it to get the key, e.g. "verification:reason" becomes "reason".
     */
    private static final String PREFIX = "verification:";
    /**
     * Placeholder content for custom fields shown read-only while another verifier holds the node.
     */
    private static final String EMPTY_DISPLAY_VALUE = "—";

    private VerificationFormUtils() {
    }

    /**
     * Drops everything after the first item whose name equals keySource, so a repeated call
     * replaces the earlier verification rows instead of stacking them; when no name matches, the
     * list is left untouched.
     */
    public static void replaceVerificationItems(List<Form1Multiple> dataList,
                                                 String keySource,
                                                 VerificationWorkflow workflow,
                                                 boolean isRepair) {
        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (keySource.equals(dataList.get(i).getName())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Removes from the end until the match is last; with 8 items and a match at index 3, four
        // items remain.
        while (dataList.size() > index + 1) {
            dataList.remove(dataList.size() - 1);
        }

        VerificationWorkflow.VerificationNode currentNode = getCurrentNode(workflow);
        // Falls back to a generic label when the node is missing (e.g. NodeIndex out of range) or
        // has no name.
        String nodeName = currentNode == null || isEmpty(currentNode.Name)
                ? StringUtils.getString(R.string.verification_flow_current_node)
                : currentNode.Name;
        int total = workflow.Flow == null || workflow.Flow.Nodes == null ? 0 : workflow.Flow.Nodes.size();
        String title = StringUtils.getString(R.string.verification_flow_title);
        // Position is shown one-based: NodeIndex 0 in a flow of three nodes gives 1 of 3; the
        // total is 0 when the flow has no node list.
        String content = StringUtils.getString(R.string.verification_flow_progress, workflow.NodeIndex + 1, total, nodeName);
        dataList.add(new Form1Multiple(18, PREFIX + "flow", title, content));

        // While another verifier holds the pending node, the pass choice is hidden and custom
        // fields are rendered read-only.
        boolean readOnlyNode = isWaitingForOtherVerifier(workflow);
        Form1Multiple confirm = new Form1Multiple(10, PREFIX + "passed", StringUtils.getString(R.string.str_771), "");
        confirm.setMust(true);
        confirm.setEnabled(workflow.CanVerify);
        confirm.setShow(!readOnlyNode);
        dataList.add(confirm);

        // Label and tag depend on isRepair, giving "verification:reRepair" or
        // "verification:reMaintain"; it starts hidden and disabled and is revealed only once the
        // pass choice is false.
        Form1Multiple rework = new Form1Multiple(10, isRepair ? StringUtils.getString(R.string.str_807) : StringUtils.getString(R.string.verification_flow_return_maintain), "");
        rework.setItemTag(PREFIX + (isRepair ? "reRepair" : "reMaintain"));
        rework.setSingleChoose(false);
        rework.setShow(false);
        rework.setEnabled(false);
        dataList.add(rework);

        // Hidden until the pass choice is false; updateReturnChoice and applyWorkflowPermissions
        // then also mark it required.
        Form1Multiple reason = new Form1Multiple(12, PREFIX + "reason", StringUtils.getString(R.string.verification_flow_rejection_reason), "");
        reason.setInputLength(2000);
        reason.setEnabled(workflow.CanVerify);
        reason.setShow(false);
        dataList.add(reason);

        // Custom fields go between the reason and the signature, which fixes their display order.
        dataList.addAll(createCustomFields(workflow));

        Form1Multiple signature = new Form1Multiple(16, PREFIX + "signature", StringUtils.getString(R.string.str_1676), VerificationWorkflowUtils.getCurrentSignatureUrl(workflow));
        applySignaturePermissions(signature, workflow);
        dataList.add(signature);
    }

    /**
     * Walks the flow-level field definitions in their own order and keeps only those the current
     * node lists with Show set, so the node decides which fields appear and the flow decides order
     * and type. Returns an empty list when there is no current node or either field list is null;
     * a non-null node means workflow.Flow is non-null here.
     */
    public static List<Form1Multiple> createCustomFields(VerificationWorkflow workflow) {
        List<Form1Multiple> items = new ArrayList<>();
        VerificationWorkflow.VerificationNode currentNode = getCurrentNode(workflow);
        if (currentNode == null || currentNode.Fields == null || workflow.Flow.Fields == null) {
            return items;
        }
        boolean readOnly = isWaitingForOtherVerifier(workflow);

        // Indexes node rules by key; if two node entries share a key, the later one wins.
        Map<String, VerificationWorkflow.VerificationNodeField> nodeFields = new LinkedHashMap<>();
        for (VerificationWorkflow.VerificationNodeField field : currentNode.Fields) {
            if (field != null) {
                nodeFields.put(field.Key, field);
            }
        }

        for (VerificationWorkflow.VerificationField field : workflow.Flow.Fields) {
            if (field == null || isEmpty(field.Key)) {
                continue;
            }
            VerificationWorkflow.VerificationNodeField nodeField = nodeFields.get(field.Key);
            // Score fields are also dropped for an active verifier after an earlier round went
            // back for rework.
            if (nodeField == null || !nodeField.Show || shouldHideScore(workflow, field)) {
                continue;
            }
            if (readOnly) {
                addReadOnlyField(items, field);
            } else {
                addField(items, field, nodeField, workflow.CurrentValues, workflow.CanVerify);
            }
        }
        return items;
    }

    /**
     * Shows only the field name and a dash, disabled and not required, without the stored value.
     */
    private static void addReadOnlyField(List<Form1Multiple> items,
                                         VerificationWorkflow.VerificationField field) {
        Form1Multiple item = new Form1Multiple(1, PREFIX + field.Key, field.Name, EMPTY_DISPLAY_VALUE);
        item.setEnabled(false);
        item.setMust(false);
        items.add(item);
    }

    private static void addField(List<Form1Multiple> items,
                                 VerificationWorkflow.VerificationField field,
                                 VerificationWorkflow.VerificationNodeField nodeField,
                                 Map<String, String> current,
                                 boolean canEdit) {
        String type = isEmpty(field.Type) ? "text" : field.Type.toLowerCase(Locale.ROOT);
        // A stored value is prefilled only for fields the node does not let the user edit;
        // editable fields start empty.
        String value = !nodeField.Edit && current != null && current.get(field.Key) != null
                ? current.get(field.Key) : "";
        Form1Multiple item;
        if ("confirm".equals(type)) {
            item = new Form1Multiple(10, field.Name, "");
            // Only "1" or "0" set the choice; any other value leaves it unset so the user must
            // pick.
            if ("1".equals(value) || "0".equals(value)) {
                item.setSingleChoose("1".equals(value));
            }
        } else if ("score".equals(type)) {
            item = new Form1Multiple(4, field.Name, "");
            try {
                // The score sits in the item's id: "3" gives 3, while "7", an empty value or "abc"
                // (via the caught parse error) all give 0, meaning no score.
                int score = isEmpty(value) ? 0 : Integer.parseInt(value);
                item.setId(score >= 1 && score <= 5 ? score : 0);
            } catch (NumberFormatException e) {
                item.setId(0);
            }
        } else if ("evaluation".equals(type)) {
            item = new Form1Multiple(17, field.Name, value);
            // Options are stored as a JSON array, which getSelectOptions parses back; null options
            // become an empty array.
            item.setSelectValues(new Gson().toJson(field.Options == null ? Collections.emptyList() : field.Options));
        } else if ("select".equals(type)) {
            item = new Form1Multiple(17, field.Name, value);
            item.setSelectValues(new Gson().toJson(field.Options == null ? Collections.emptyList() : field.Options));
        } else {
            // Any other or missing type is treated as text: "textarea" gets the multiline kind
            // with a 2000-character limit, everything else single line with 200.
            boolean multiline = "textarea".equals(type);
            item = new Form1Multiple(multiline ? 12 : 3, field.Name, value);
            item.setInputLength(multiline ? 2000 : 200);
        }
        item.setItemTag(PREFIX + field.Key);
        // Required and enabled both need the node to show and allow editing; enabled also needs
        // the user's CanVerify.
        item.setMust(nodeField.Show && nodeField.Edit && nodeField.Required);
        item.setEnabled(nodeField.Show && nodeField.Edit && canEdit);
        items.add(item);
    }

    /**
     * Returns null for a missing workflow, flow or node list, or an index out of range, e.g.
     * NodeIndex 3 with three nodes.
     */
    public static VerificationWorkflow.VerificationNode getCurrentNode(VerificationWorkflow workflow) {
        if (workflow == null || workflow.Flow == null || workflow.Flow.Nodes == null
                || workflow.NodeIndex < 0 || workflow.NodeIndex >= workflow.Flow.Nodes.size()) {
            return null;
        }
        return workflow.Flow.Nodes.get(workflow.NodeIndex);
    }

    /**
     * True only when the user cannot verify, the workflow state is "Active" in any letter case,
     * and the current node in the current round is exactly "Pending".
     */
    public static boolean isWaitingForOtherVerifier(VerificationWorkflow workflow) {
        return workflow != null
                && !workflow.CanVerify
                && "Active".equalsIgnoreCase(workflow.State)
                && "Pending".equals(VerificationWorkflowUtils.getNodeState(workflow, workflow.Round, workflow.NodeIndex));
    }

    /**
     * Returns the first match in list order, or null; every item needs a non-null tag argument to
     * compare against.
     */
    public static Form1Multiple findByTag(List<Form1Multiple> dataList, String itemTag) {
        for (Form1Multiple item : dataList) {
            if (itemTag.equals(item.getItemTag())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Re-evaluates the flags of every verification item already in the list against the current
     * node and the pass choice, so it can run again after the user toggles a choice.
     */
    public static void applyWorkflowPermissions(List<Form1Multiple> dataList,
                                                VerificationWorkflow workflow) {
        VerificationWorkflow.VerificationNode currentNode = getCurrentNode(workflow);
        Map<String, VerificationWorkflow.VerificationNodeField> nodeFields = new LinkedHashMap<>();
        if (currentNode != null && currentNode.Fields != null) {
            for (VerificationWorkflow.VerificationNodeField field : currentNode.Fields) {
                if (field != null && field.Key != null && !field.Key.isEmpty()) {
                    nodeFields.put(field.Key, field);
                }
            }
        }
        // Falls back to an item tagged "verification:confirm" when no pass item exists.
        Form1Multiple passedItem = findByTag(dataList, PREFIX + "passed");
        if (passedItem == null) {
            passedItem = findByTag(dataList, PREFIX + "confirm");
        }
        for (Form1Multiple item : dataList) {
            String itemTag = item.getItemTag();
            // verification:flow 只用于展示进度，跳过；其余 verification:* 去掉前缀后得到字段 Key。
            if (!itemTag.startsWith(PREFIX) || (PREFIX + "flow").equals(itemTag)) {
                continue;
            }
            // Strips the 13-character prefix to get the field key.
            String key = itemTag.substring(13);
            if ("reRepair".equals(key) || "reMaintain".equals(key)) {
                // Rework appears only when the pass choice is explicitly false; an unset (null)
                // choice keeps it hidden.
                item.setShow(passedItem != null && Boolean.FALSE.equals(passedItem.getSingleChoose()));
                item.setEnabled(workflow != null && workflow.CanVerify && passedItem != null && Boolean.FALSE.equals(passedItem.getSingleChoose()));
                continue;
            }
            if ("signature".equals(key)) {
                applySignaturePermissions(item, workflow);
                continue;
            }
            if ("reason".equals(key) || "passed".equals(key)) {
                if ("reason".equals(key)) {
                    boolean returnedToRework = passedItem != null && Boolean.FALSE.equals(passedItem.getSingleChoose());
                    item.setShow(returnedToRework);
                    item.setMust(returnedToRework);
                }
                // The pass item keeps its visibility and only has enabled refreshed; the reason
                // additionally follows the pass choice.
                item.setEnabled(workflow != null && workflow.CanVerify);
                continue;
            }
            VerificationWorkflow.VerificationNodeField nodeField = nodeFields.get(key);
            // Without a workflow only enabled is cleared; show and must keep their earlier values.
            if (workflow == null) {
                item.setEnabled(false);
            } else {
                // A key the node does not list gives show false, which also clears must and
                // enabled; short-circuiting keeps nodeField from being read then.
                boolean show = nodeField != null && nodeField.Show && !shouldHideScore(workflow, item, key);
                item.setShow(show);
                item.setMust(show && nodeField.Edit && nodeField.Required);
                item.setEnabled(show && nodeField.Edit && workflow.CanVerify);
            }
        }
    }

    /**
     * Hides score fields from an active verifier once an earlier round was sent back for rework.
     */
    private static boolean shouldHideScore(VerificationWorkflow workflow,
                                           VerificationWorkflow.VerificationField field) {
        return workflow != null && workflow.CanVerify
                && isScoreField(field)
                && VerificationWorkflowUtils.hasPreviousRoundRework(workflow);
    }

    private static boolean isScoreField(VerificationWorkflow.VerificationField field) {
        return field != null && "score".equalsIgnoreCase(field.Type);
    }

    /**
     * Item-based variant: type-4 items count as scores directly; otherwise the first flow field
     * with the same key decides, and an unknown key is not hidden.
     */
    private static boolean shouldHideScore(VerificationWorkflow workflow,
                                           Form1Multiple item,
                                           String key) {
        if (workflow == null
                || !workflow.CanVerify
                || !VerificationWorkflowUtils.hasPreviousRoundRework(workflow)) {
            return false;
        }
        if (item.getItemType() == 4) {
            return true;
        }
        if (workflow.Flow == null || workflow.Flow.Fields == null) {
            return false;
        }
        for (VerificationWorkflow.VerificationField field : workflow.Flow.Fields) {
            if (field != null && key.equals(field.Key)) {
                return isScoreField(field);
            }
        }
        return false;
    }

    /**
     * SignMode 1 shows an optional signature, 2 a required one, and 0 or any other value hides it;
     * a missing flow counts as 0. It is also hidden while another verifier holds the node, and
     * enabled only when shown and the user can verify.
     */
    private static void applySignaturePermissions(Form1Multiple item,
                                                  VerificationWorkflow workflow) {
        if (workflow == null) {
            item.setEnabled(false);
            // Without a workflow only enabled is cleared; show and must are left as they were.
            return;
        }
        int signMode = workflow.Flow == null ? 0 : workflow.Flow.SignMode;
        item.setShow((signMode == 1 || signMode == 2)
                && !isWaitingForOtherVerifier(workflow));
        item.setMust(signMode == 2);
        item.setEnabled(item.isShow() && workflow.CanVerify);
    }

    /**
     * Gathers custom field values keyed without the prefix, skipping the fixed rows and anything
     * hidden or disabled; map order follows the list.
     */
    public static Map<String, String> collectValues(List<Form1Multiple> dataList) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Form1Multiple item : dataList) {
            String itemTag = item.getItemTag();
            if (!itemTag.startsWith(PREFIX)
                    || "verification:flow".equals(itemTag)
                    || "verification:signature".equals(itemTag)
                    || "verification:reason".equals(itemTag)
                    || "verification:passed".equals(itemTag)
                    || "verification:reRepair".equals(itemTag)
                    || "verification:reMaintain".equals(itemTag)
                    || !item.isShow() || !item.isEnabled()) {
                continue;
            }
            String key = itemTag.substring(13);
            // A two-way item with exactly two options maps true to the first and false to the
            // second, e.g. ["Yes","No"] with true gives "Yes"; otherwise it yields "1" or "0", and
            // an unset choice is left out.
            if (item.getItemType() == 10) {
                if (item.getSingleChoose() == null) {
                    continue;
                }
                List<String> options = getSelectOptions(item);
                if (options.size() == 2) {
                    values.put(key, options.get(Boolean.TRUE.equals(item.getSingleChoose()) ? 0 : 1));
                } else {
                    values.put(key, Boolean.TRUE.equals(item.getSingleChoose()) ? "1" : "0");
                }
            } else if (item.getItemType() == 4) {
                // Scores outside 1 to 5, including 0 for none, are left out of the map.
                if (item.getId() >= 1 && item.getId() <= 5) {
                    values.put(key, String.valueOf(item.getId()));
                }
            } else {
                // Null content is sent as an empty string rather than omitted.
                values.put(key, item.getContent() == null ? "" : item.getContent());
            }
        }
        return values;
    }

    /**
     * Parses selectValues as a JSON string array; empty input, a parse failure or a null result
     * all give an immutable empty list.
     */
    public static List<String> getSelectOptions(Form1Multiple item) {
        if (item == null || isEmpty(item.getSelectValues())) {
            return Collections.emptyList();
        }
        try {
            List<String> options = new Gson().fromJson(
                    item.getSelectValues(),
                    new TypeToken<List<String>>() {}.getType());
            return options == null ? Collections.<String>emptyList() : options;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns the name of the first shown, required and enabled verification item still unfilled,
     * or an empty string when none is; text counts as unfilled when blank after trimming, e.g. "
     * ".
     */
    public static String firstMissingRequired(List<Form1Multiple> dataList) {
        for (Form1Multiple item : dataList) {
            // 只检查 verification:* 字段；按字段类型分别判断是否已填写：
            // itemType=10 为二选一，itemType=4 为评分（id 为 1~5），其余看 content。
            if (!item.getItemTag().startsWith(PREFIX)
                    || !item.isShow()
                    || !item.isMust()
                    || !item.isEnabled()) {
                continue;
            }
            if (item.getItemType() == 10) {
                if (item.getSingleChoose() == null) {
                    return item.getName();
                }
                continue;
            }
            if (item.getItemType() == 4) {
                // Only the lower bound is checked here; collectValues separately drops ids above
                // 5.
                if (item.getId() < 1) {
                    return item.getName();
                }
                continue;
            }
            if (isEmpty(item.getContent()) || item.getContent().trim().isEmpty()) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * A missing item or an unset choice both read as false.
     */
    public static boolean getBoolean(List<Form1Multiple> dataList, String itemTag) {
        Form1Multiple item = findByTag(dataList, itemTag);
        return item != null && Boolean.TRUE.equals(item.getSingleChoose());
    }

    public static String getContent(List<Form1Multiple> dataList, String itemTag) {
        Form1Multiple item = findByTag(dataList, itemTag);
        return item == null || item.getContent() == null ? "" : item.getContent();
    }

    /**
     * Applies the user's pass or return choice to the pass item (or its "confirm" fallback), the
     * rework choice, and the reason's visibility and required flag.
     */
    public static void updateReturnChoice(List<Form1Multiple> dataList, boolean isRepair, boolean confirm) {
        Form1Multiple rework = findByTag(
                dataList,
                PREFIX + (isRepair ? "reRepair" : "reMaintain"));
        Form1Multiple passedItem = findByTag(dataList, PREFIX + "passed");
        if (passedItem == null) {
            passedItem = findByTag(dataList, PREFIX + "confirm");
        }
        if (passedItem != null) {
            passedItem.setSingleChoose(confirm);
        }
        // A "confirm"-tagged item is set again only when shown and enabled; when it is the
        // fallback it was already set above.
        Form1Multiple confirmItem = findByTag(dataList, PREFIX + "confirm");
        if (confirmItem != null && confirmItem.isShow() && confirmItem.isEnabled()) {
            confirmItem.setSingleChoose(confirm);
        }
        if (rework != null) {
            rework.setSingleChoose(!confirm);
            rework.setShow(!confirm);
            // Rework is editable only when returning and the pass item itself is enabled.
            rework.setEnabled(!confirm && passedItem != null && passedItem.isEnabled());
        }
        Form1Multiple reason = findByTag(dataList, PREFIX + "reason");
        if (reason != null) {
            reason.setShow(!confirm);
            reason.setMust(!confirm);
            // Passing clears any reason already typed; returning keeps it.
            if (confirm) {
                reason.setContent("");
            }
        }
    }

    /**
     * Adds a "confirm" entry of "1" or "0" only when the current node has a shown, editable field
     * keyed exactly "confirm"; otherwise values is unchanged, and the first such field ends the
     * search.
     */
    public static void addLegacyConfirmValue(Map<String, String> values,
                                             VerificationWorkflow workflow,
                                             boolean confirm) {
        VerificationWorkflow.VerificationNode currentNode = getCurrentNode(workflow);
        if (currentNode == null || currentNode.Fields == null) {
            return;
        }
        for (VerificationWorkflow.VerificationNodeField field : currentNode.Fields) {
            if (field != null && "confirm".equals(field.Key) && field.Show && field.Edit) {
                values.put("confirm", confirm ? "1" : "0");
                return;
            }
        }
    }

    /**
     * Null and "" count as empty; whitespace-only strings do not.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
