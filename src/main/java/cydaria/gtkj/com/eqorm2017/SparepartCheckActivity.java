/*
 * Stock-take screen that makes the user pick a warehouse in a modal dialog, then shows two
 * fragment pages in a pager kept in step with a radio group. Tapping the dialog's storage field
 * fetches the warehouse list over HTTP and opens CommonChooseActivity. The choice comes back
 * through onActivityResult into storageInfo, which the dialog, the top bar and the two getters
 * read. Codes from the scanner broadcast or from QRCodeActivity are posted on EventBus with the
 * tag "SPAREPART_CHECK" after the pager is switched to its first page. Both launched activities
 * use request code 1 and are told apart by result code.
 */
package cydaria.gtkj.com.eqorm2017;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MainFragmentPagesAdapter;
import cydaria.gtkj.com.application.BaseNFCActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.CangKuInfo;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.event.MessageEvent;
import cydaria.gtkj.com.fragment.SparepartCheckFragment1;
import cydaria.gtkj.com.fragment.SparepartCheckFragment2;
import cydaria.gtkj.com.dialog.DialogShowUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.CommonDialog;
import cydaria.gtkj.com.view.NoScrollViewPager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 盘点
 */

public class SparepartCheckActivity extends BaseNFCActivity {
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Stays null until a warehouse is picked in CommonChooseActivity; getStorageName and
     * getStorageId fall back to "" and "0" while it is null.
     */
    private ComChooseInfo storageInfo;
    private BasePopupView mProgressDialog;
    /**
     * Assigned only when the dialog content is built; onActivityResult writes to it, which works
     * because onCreate builds the dialog before any chooser can be opened.
     */
    private TextView tvDialogStorage;
    private ImageView ivQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sparepart_check, true);
        ButterKnife.bind(this);
        init();
        listener();
        // The dialog opens at once; only its OK button makes the QR icon, top bar and pager
        // visible.
        showChooseDialog();
    }

    private void init() {
        setBaseTitle("盘点列表");
        // The title bar's right image becomes the QR-scan launcher wired up in listener().
        ivQRCode = getBaseRightImage();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SparepartCheckFragment1());
        fragments.add(new SparepartCheckFragment2());
        // Page order matters: index 0 is SparepartCheckFragment1, and both scan paths switch to
        // index 0 before posting their code.
        viewpager.setAdapter(new MainFragmentPagesAdapter(getSupportFragmentManager(), fragments));
        // The radio listener is registered later in listener(), so this only sets the first
        // button's checked state.
        rg.check(R.id.rb0);
    }

    private void listener() {
        ivQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SparepartCheckActivity.this, QRCodeActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // This listener and the page listener below update each other. RadioGroup.check on the
        // already checked id and setCurrentItem on the current page both return without firing
        // again, so the exchange ends after one round.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb0:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb1:
                        viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        // Reflects every page change, including programmatic ones from the scan paths, back into
        // the radio group.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rg.check(R.id.rb0);
                        break;
                    case 1:
                        rg.check(R.id.rb1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getBroadcastResult(boolean isOK, String scanResult) {
        viewpager.setCurrentItem(0);
        scanResult = MyTextUtils.getDeviceCode(scanResult);
        EventBus.getDefault().post(new MessageEvent("SPAREPART_CHECK", scanResult));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the QR scanner and the warehouse chooser use request code 1, so the result code
        // decides the branch; a null data intent is ignored.
        if (data != null && requestCode == 1) {
            if (resultCode == CommonChooseActivity.ResultCode) {
                // The chosen storage goes into the dialog's text view; the top bar only
                // shows it after OK is pressed.
                storageInfo = (ComChooseInfo) data.getSerializableExtra("ChooseData");
                tvDialogStorage.setText(storageInfo.getName());
            } else if (resultCode == QRCodeActivity.ResultCode) {
                // Unlike the broadcast path, the QR code is posted as returned, without
                // getDeviceCode.
                viewpager.setCurrentItem(0);
                String code = data.getStringExtra("QRCode");
                EventBus.getDefault().post(new MessageEvent("SPAREPART_CHECK", code));
            }
        }
    }

    private void showChooseDialog() {
        // Touches outside the dialog do not close it, so the OK button is the way through.
        CommonDialog chooseDialog = new CommonDialog(SparepartCheckActivity.this, R.layout.layout_dialog_choose_storage, R.style.TransparentDialog);
        chooseDialog.setCanceledOnTouchOutside(false);
        chooseDialog.setDialogContentListener(new CommonDialog.DialogContentListener() {
            @Override
            public void contentExecute(View view, Dialog dialog, Object[] result) {
                tvDialogStorage = view.findViewById(R.id.storage);
                Button btnOK = view.findViewById(R.id.btn_ok);
                // Prefills the field when a warehouse was already chosen.
                tvDialogStorage.setText(storageInfo == null ? "" : storageInfo.getName());
                tvDialogStorage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the field starts the fetch, which ends by opening the chooser.
                        getStorageOkHttp();
                    }
                });
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK is refused until a warehouse is chosen; after that it reveals the
                        // content, copies the name to the top bar and closes the dialog.
                        if (storageInfo == null) {
                            ToastUtils.showShort("请选择盘点仓库");
                        } else {
                            ivQRCode.setVisibility(View.VISIBLE);
                            rlTop.setVisibility(View.VISIBLE);
                            viewpager.setVisibility(View.VISIBLE);
                            tvStorage.setText(storageInfo.getName());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        chooseDialog.show();
    }

    private void getStorageOkHttp() {
        mProgressDialog = DialogShowUtil.showLoadingDialog(this, "获取数据中...", false);
        // Posts RequestType=Storage to the GetDeviceType endpoint.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceType", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mProgressDialog.smartDismiss();
                ToastUtils.showShort("获取仓库信息失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    mProgressDialog.dismiss();
                    // The TypeToken keeps the generic type Result<List<CangKuInfo>> so Gson can
                    // build the nested list.
                    Type type = new TypeToken<Result<List<CangKuInfo>>>() {
                    }.getType();
                    Result<List<CangKuInfo>> result = new Gson().fromJson(response, type);
                    List<CangKuInfo> resData = result.getResData();
                    List<ComChooseInfo> chooseInfos = new ArrayList<>();
                    for (CangKuInfo cangKuInfo : resData) {
                        // Each warehouse is mapped to a choice row; for example an entry with id 3
                        // and text "A" becomes ComChooseInfo(3, "A").
                        chooseInfos.add(new ComChooseInfo(cangKuInfo.getId(), cangKuInfo.getText()));
                    }
                    Intent intent = new Intent(SparepartCheckActivity.this, CommonChooseActivity.class);
                    intent.putExtra("Title", "仓库选择");
                    intent.putExtra("DataList", (Serializable) chooseInfos);
                    // The result returns to onActivityResult with CommonChooseActivity.ResultCode
                    // and the pick under "ChooseData".
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // Parse errors are only logged; the loading dialog was already dismissed at
                    // the top of the try.
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("RequestType", "Storage"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still open so it does not outlive the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public String getStorageName() {
        return storageInfo == null ? "" : storageInfo.getName();
    }

    public String getStorageId() {
        // The id is returned as a string, for example ID 12 gives "12", and "0" when nothing is
        // chosen.
        return storageInfo == null ? "0" : "" + storageInfo.getID();
    }
}
