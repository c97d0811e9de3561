/*
 * Renders a multi-step verification workflow as plain text lines in a LinearLayout.
 * bindFlowDetails first removes every child except the close button, so it can be called again on
 * the same view to redraw. It then adds a title and a progress line. For each node of the flow it
 * adds a state line, followed by that node's tasks from the current round. Field keys in task
 * values are shown by the flow's field names where a name exists.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.VerificationWorkflow;

import java.util.HashMap;
import java.util.Map;

/**
 * 多级验证流程的展示：把整张流程（各节点、其状态与签核记录）画进流程区域。
 */
public final class VerificationUiUtils {

    private VerificationUiUtils() {
    }

    /**
     * Fills the flow area (a LinearLayout that keeps its own close button) with the flow's title and
     * progress, then one block per node: its name and state in the current round, and under it each
     * of that node's tasks in the round: who, when, the rejection reason and the values by field name.
     */
    public static void bindFlowDetails(View content, VerificationWorkflow workflow) {
        // content must be a LinearLayout, and workflow.Flow and its Nodes must be non-null, or
        // this method throws.
        LinearLayout flow = (LinearLayout) content;
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = flow.getChildCount() - 1; i >= 0; i--) {
            if (flow.getChildAt(i).getId() != R.id.verification_close) {
                flow.removeViewAt(i);
            }
        }
        Context context = content.getContext();
        int total = workflow.Flow.Nodes.size();
        VerificationWorkflow.VerificationNode current = VerificationFormUtils.getCurrentNode(workflow);
        String currentName = current == null || current.Name == null
                ? StringUtils.getString(R.string.verification_flow_current_node) : current.Name;
        addLine(flow, context, StringUtils.getString(R.string.verification_flow_title));
        // NodeIndex is zero-based, so it is shown plus one; e.g. NodeIndex 1 with 4 nodes reads as
        // step 2 of 4.
        addLine(flow, context, StringUtils.getString(R.string.verification_flow_progress, workflow.NodeIndex + 1, total, currentName));

        // Key-to-name lookup built once for all tasks; a later field with the same Key overwrites
        // the earlier name.
        Map<String, String> fieldNames = new HashMap<>();
        if (workflow.Flow.Fields != null) {
            for (VerificationWorkflow.VerificationField field : workflow.Flow.Fields) {
                fieldNames.put(field.Key, field.Name);
            }
        }
        for (int index = 0; index < total; index++) {
            VerificationWorkflow.VerificationNode node = workflow.Flow.Nodes.get(index);
            addLine(flow, context, (index + 1) + ". " + MyTextUtils.getValue(node.Name) + "  "
                    + VerificationWorkflowUtils.getNodeState(workflow, workflow.Round, index));
            if (workflow.Tasks == null) {
                continue;
            }
            for (VerificationWorkflow.VerificationTask task : workflow.Tasks) {
                // Tasks from other rounds or nodes are skipped, so the whole task list is scanned
                // once per node.
                if (task == null || task.Round != workflow.Round || task.NodeIndex != index) {
                    continue;
                }
                addLine(flow, context, MyTextUtils.getValue(task.UserName) + "  " + MyTextUtils.getValue(task.SubmittedAt));
                if (task.Reason != null && !task.Reason.isEmpty()) {
                    addLine(flow, context, StringUtils.getString(R.string.verification_flow_rejection_reason) + ": " + task.Reason);
                }
                if (task.Values != null) {
                    for (Map.Entry<String, String> value : task.Values.entrySet()) {
                        String name = fieldNames.get(value.getKey());
                        // A key with no matching field is shown as the raw key.
                        addLine(flow, context, (name == null ? value.getKey() : name) + ": " + MyTextUtils.getValue(value.getValue()));
                    }
                }
            }
        }
    }

    private static void addLine(LinearLayout flow, Context context, String text) {
        TextView line = new TextView(context);
        line.setText(text);
        flow.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
