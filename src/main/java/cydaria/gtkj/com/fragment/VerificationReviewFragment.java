/*
 * Shows the verification section of one repair or maintenance record passed in as a serialized
 * argument. On view creation it hides every pane, shows loading and fetches the record's workflow;
 * a multi-level workflow with nodes is drawn by VerificationUiUtils, otherwise the record's own
 * stored fields are shown. A request failure, unsuccessful response, null workflow, multi-level
 * workflow without nodes, or exception while binding shows the error pane, and tapping it repeats
 * the load. Callbacks check isAdded and that getView is still the same view, so results that
 * arrive after the view is destroyed or recreated are dropped.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.willy.ratingbar.ScaleRatingBar;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.GlideApp;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQPIC06;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.VerificationWorkflow;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ImageUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.utils.VerificationUiUtils;
import cydaria.gtkj.com.utils.VerificationWorkflowUtils;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 维修单/维保单验证信息展示：
 * 普通记录展示在库快照；多级记录以整张流程图渲染。
 */
public class VerificationReviewFragment extends Fragment {

    /**
     * Each factory stores only one of these two keys, which is how the fragment later tells repair
     * from maintenance.
     */
    private static final String ARG_REPAIR = "repair";
    private static final String ARG_MAINTAIN = "maintain";

    public static VerificationReviewFragment newRepairInstance(EQRP01 repair) {
        VerificationReviewFragment fragment = new VerificationReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_REPAIR, repair);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static VerificationReviewFragment newMaintainInstance(EQUP01 maintain) {
        VerificationReviewFragment fragment = new VerificationReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_MAINTAIN, maintain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;

        // With neither record present the fragment stays blank, since no load is started and no
        // retry listener is set.
        EQRP01 repair = (EQRP01) bundle.getSerializable(ARG_REPAIR);
        EQUP01 maintain = (EQUP01) bundle.getSerializable(ARG_MAINTAIN);
        if (repair == null && maintain == null) return;

        // The retry listener and error text are set once here and reused every time the error pane
        // reappears.
        view.findViewById(R.id.verification_review_error).setOnClickListener(
                v -> loadVerificationWorkflow(view, repair, maintain));
        ((TextView) view.findViewById(R.id.tv_error_tips)).setText(R.string.verification_flow_refresh_failed);
        loadVerificationWorkflow(view, repair, maintain);
    }

    private void loadVerificationWorkflow(View view, EQRP01 repair, EQUP01 maintain) {
        // All panes are reset on every load, so a retry first hides the error pane and any earlier
        // content.
        view.findViewById(R.id.verification_legacy_content).setVisibility(View.GONE);
        view.findViewById(R.id.verification_workflow_content).setVisibility(View.GONE);
        view.findViewById(R.id.verification_review_error).setVisibility(View.GONE);
        view.findViewById(R.id.verification_review_loading).setVisibility(View.VISIBLE);

        boolean isRepair = repair != null;
        // The maintain branch runs only when repair is null, and onViewCreated has already
        // returned if both are null.
        int recordId = isRepair ? repair.getEQRP0101() : maintain.getEQUP0101();
        String method = isRepair ? "api/EquipmentRepair/GetRepairVerificationWorkflow"
                : "api/EquipmentMaintain/GetMaintainVerificationWorkflow";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", recordId);
        OkhttpManager.postJsonAsyn(PathUtils.getBaseUrl(method), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // No attachment check is needed here because showWorkflowError does its own.
                showWorkflowError(view);
            }

            @Override
            public void onResponse(String json) {
                // A response for a view that has since been replaced would otherwise write into a
                // detached layout.
                if (!isAdded() || getView() != view) return;
                try {
                    if (!VerificationWorkflowUtils.isSuccess(json)) {
                        showWorkflowError(view);
                        return;
                    }
                    VerificationWorkflow workflow = VerificationWorkflowUtils.parseData(json,
                            VerificationWorkflow.class);
                    // A single-level workflow needs no Flow at all; only the multi-level case
                    // requires a non-null, non-empty node list.
                    if (workflow == null || (workflow.IsMultiLevel && (workflow.Flow == null
                            || workflow.Flow.Nodes == null || workflow.Flow.Nodes.isEmpty()))) {
                        showWorkflowError(view);
                        return;
                    }

                    if (workflow.IsMultiLevel) {
                        View workflowContent = view.findViewById(R.id.verification_workflow_content);
                        // 详情页只读：隐藏流程图内的关闭按钮。
                        workflowContent.findViewById(R.id.verification_close).setVisibility(View.GONE);
                        VerificationUiUtils.bindFlowDetails(workflowContent, workflow);
                        workflowContent.setVisibility(View.VISIBLE);
                    } else {
                        // The legacy pane is filled from the record passed in the arguments, not
                        // from the response.
                        bindLegacyReview(view, repair, maintain);
                        view.findViewById(R.id.verification_legacy_content).setVisibility(View.VISIBLE);
                    }
                    // Loading is hidden only after a pane is bound; if binding throws, the catch
                    // shows the error pane instead.
                    view.findViewById(R.id.verification_review_loading).setVisibility(View.GONE);
                } catch (Exception e) {
                    showWorkflowError(view);
                }
            }
        }, new Gson().toJson(paramMap));
    }

    private void showWorkflowError(View view) {
        // Same guard as onResponse, so a late failure for an old view changes nothing.
        if (!isAdded() || getView() != view) return;
        view.findViewById(R.id.verification_review_loading).setVisibility(View.GONE);
        view.findViewById(R.id.verification_legacy_content).setVisibility(View.GONE);
        view.findViewById(R.id.verification_workflow_content).setVisibility(View.GONE);
        view.findViewById(R.id.verification_review_error).setVisibility(View.VISIBLE);
    }

    private void bindLegacyReview(View view, EQRP01 repair, EQUP01 maintain) {
        boolean isRepair = repair != null;
        // State "4" selects status_ywc; any other value, including null, selects status_yzz.
        String state = isRepair ? repair.getEQRP0107() : maintain.getEQUP0107();
        ((TextView) view.findViewById(R.id.verification_status)).setText(
                getString("4".equals(state) ? R.string.status_ywc : R.string.status_yzz));

        TextView resultLabel = view.findViewById(R.id.verification_result_label);
        TextView result = view.findViewById(R.id.verification_result);
        resultLabel.setText(isRepair ? R.string.str_806 : R.string.str_771);
        // The shown answer inverts the stored flag: a true flag gives com_yes and a false one
        // gives com_no.
        boolean isReopen = isRepair ? !repair.isEQRP0139() : !maintain.isEQUP0137();
        result.setText(isReopen ? R.string.com_no : R.string.com_yes);

        TextView scoreLabel = view.findViewById(R.id.verification_score_label);
        ScaleRatingBar rating = view.findViewById(R.id.verification_rating);
        scoreLabel.setText(isRepair ? R.string.str_154 : R.string.str_1259);
        rating.setRating(isRepair ? repair.getEQRP0140() : maintain.getEQUP0138());

        TextView commentLabel = view.findViewById(R.id.verification_comment_label);
        commentLabel.setText(isRepair ? R.string.f_wxpj : R.string.str_1260);
        setValue(view, R.id.verification_comment, isRepair ? repair.getEQRP0141() : maintain.getEQUP0139());

        setValue(view, R.id.verification_person, isRepair ? repair.getEQRP0129() : maintain.getEQUP0128());
        setValue(view, R.id.verification_time, isRepair ? repair.getEQRP01CheckTime() : maintain.getEQUP01CheckTime());

        // The signature is requested only when the user's rights list holds the power string for
        // this record type; otherwise the signature views are left as the layout defines them.
        String checkSignPower = isRepair ? "RepairCheckSignature_1" : "MaintainCheckSignature_1";
        if (MySharedImport.getRightsList().contains(checkSignPower)) {
            loadSignature(view, isRepair, isRepair ? repair.getEQRP0101() : maintain.getEQUP0101());
        }
    }

    /**
     * Null values become an empty string, so a reused view never keeps stale text.
     */
    private void setValue(View view, int id, String value) {
        ((TextView) view.findViewById(id)).setText(value == null ? "" : value);
    }

    private void loadSignature(View view, boolean isRepair, int recordId) {
        // These method names are appended directly to MyApplication.URL, unlike the workflow call,
        // which goes through PathUtils.getBaseUrl.
        String method = isRepair ? "GetRepairSignatureImg" : "GetMaintainSignatureImg";
        String checkType = isRepair ? "EQRP01Check" : "EQUP01Check";
        OkhttpManager.postAsyn(MyApplication.URL + method, new OkhttpManager.StringCallback() {
            // A failed request is ignored, and the signature views are left untouched.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                // Any parse error or cast failure is swallowed, giving the same result as having
                // no pictures.
                try {
                    // A TypeToken carries the nested generic type, so Gson builds EQPIC06 objects
                    // inside the list.
                    Type type = new TypeToken<Result<List<EQPIC06>>>() {}.getType();
                    @SuppressWarnings("unchecked")
                    List<EQPIC06> pictures = (List<EQPIC06>) ((Result<?>) new Gson().fromJson(json, type)).getResData();
                    // Attachment is checked after parsing but before any view is touched.
                    if (pictures == null || !isAdded() || getView() != view) return;
                    for (EQPIC06 picture : pictures) {
                        String url = picture.getEQPIC0603();
                        // Only the first picture whose type equals checkType and whose URL is
                        // non-empty is shown; the break after it skips any later matches.
                        if (!checkType.equals(picture.getEQPIC0606()) || TextUtils.isEmpty(url)) continue;
                        view.findViewById(R.id.verification_signature_group).setVisibility(View.VISIBLE);
                        ImageView imageView = view.findViewById(R.id.verification_signature);
                        GlideApp.with(VerificationReviewFragment.this)
                                .load(url.startsWith("http") ? ImageUtils.getGlideUrl(url) : url)
                                .placeholder(R.mipmap.load_image)
                                .error(R.mipmap.fail_image)
                                .into(imageView);
                        // The full-size viewer gets the raw URL, not the wrapped Glide URL.
                        imageView.setOnClickListener(v -> DialogShowUtil.showBigImage(requireActivity(), url));
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
        }, new OkhttpManager.Param("id", String.valueOf(recordId)));
    }
}
