/*
 * Hosts one of three device screens, documents, details or spare parts, in a single frame. The
 * title, device object, screen type and type id are read from the launching intent, and the type
 * decides which fragment is added.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.EQEQ01;
import cydaria.gtkj.com.fragment.DeviceDocFragment;
import cydaria.gtkj.com.fragment.DeviceInfoFragment;
import cydaria.gtkj.com.fragment.DevicePartFragment;
import cydaria.gtkj.com.utils.MyTextUtils;

/**
 * @Description 设备文档、设备详情、设备备件
 **/
public class DeviceInfoFragmentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Values for the TYPE extra, each selecting one fragment in init.
     */
    public static final int TYPE_DOC = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_PART = 3;
    public static final String TYPE = "TYPE";//1为文档，2为设备详情，3为备件
    public static final String TITLE = "TITLE";
    private EQEQ01 info;

    private int type;
    private String typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_fragment);
        init();
    }

    private void init() {
        setBaseTitle(MyTextUtils.getValue(getIntent().getStringExtra(TITLE), com.blankj.utilcode.util.StringUtils.getString(R.string.str_957)));
        // Without the extra, getSerializableExtra returns null and the fragment receives null.
        info = (EQEQ01) getIntent().getSerializableExtra("DeviceInfo");
        // A missing TYPE extra opens the details screen.
        type = getIntent().getIntExtra(TYPE, TYPE_INFO);
        // Only the details fragment receives this type id.
        typeId = getIntent().getStringExtra("TypeId");
        // When the frame already holds a fragment, adding another would stack a duplicate over it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) return;
        switch (type) {
            case TYPE_DOC:
                // The fragment is added only when the frame holds no restored fragment.
                getSupportFragmentManager().beginTransaction().add(R.id.frame, DeviceDocFragment.newInstance(info)).commit();
                break;
            case TYPE_INFO:
                getSupportFragmentManager().beginTransaction().add(R.id.frame, DeviceInfoFragment.newInstance(info, typeId)).commit();
                break;
            case TYPE_PART:
                getSupportFragmentManager().beginTransaction().add(R.id.frame, DevicePartFragment.newInstance(info)).commit();
                break;
            // An unknown type adds no fragment, leaving the frame empty.
            default:
                break;
        }
    }
}
