/*
 * Drives the base-parameter screens against the "settings/parameters" answers. setUp logs in and
 * opens the parameter tile list from the settings tab for every test. tree() runs the same browse,
 * add, rename and delete steps on each hierarchical list and returns the rename and delete forms
 * for per-tree checks. Other tests cover the flat common types, the custom fields (from the tile
 * and from the new-device form) and the point-inspection mode stored in preferences.
 */
package cydaria.gtkj.com.settings;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.AddDeviceActivity;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.eqorm2017.PointModeChooseActivity;
import cydaria.gtkj.com.eqorm2017.SetCommonTypeActivity;
import cydaria.gtkj.com.eqorm2017.SetCustomizeActivity;
import cydaria.gtkj.com.eqorm2017.SetDepartmentActivity;
import cydaria.gtkj.com.eqorm2017.SetDeviceTypeActivity;
import cydaria.gtkj.com.eqorm2017.SetPartTypeActivity;
import cydaria.gtkj.com.eqorm2017.SetTroubleTypeActivity;
import cydaria.gtkj.com.fragment.DeviceFragment;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.SPBean;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base parameters: the trees, common types, custom fields, fault types, the point-inspection mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // a phone's height: the parameter screen's shared layout needs it for its list
public class ParametersTest {
    /**
     * Rebuilt by setUp for every test; tearDown shuts it down.
     */
    private StartSupport s;
    private MainActivity main;
    /**
     * The parameter screen's list of tiles, from which every test opens its screen.
     */
    private RecyclerView tiles;

    @Before
    public void setUp() throws Exception {
        s = StartSupport.start("settings/parameters");
        main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        tapRow(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView), "f_cssz");
        tiles = follow(ParameterSetActivity.class).findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Opens the tree from its tile, goes one level down, adds (first with no name), renames the first row, deletes the second. */
    private Map<String, String>[] tree(String tile, Class<? extends Activity> screen, String list, String first, String firstId,
                                      String noName, String add, String modify, String delete) {
        // Opens the tree named by the tile and waits for its known first row before reading any
        // request.
        tapRow(tiles, tile);
        Activity set = follow(screen);
        RecyclerView rows = set.findViewById(R.id.recyclerView);
        s.waitFor(tile + "'s top level", () -> rows(rows).contains(first));
        // The top level is asked for with NodeId "0", and tapping the first row asks the same list
        // again with that row's id, which is why the count must reach 2.
        assertEquals("0", s.awaitRequest(list).form.get("NodeId"));
        tapRow(rows, first);
        s.waitFor("the level below", () -> s.count(list) == 2);
        assertEquals(firstId, s.awaitRequest(list).form.get("NodeId"));

        // Confirming the add dialog with an empty name shows the tree's own toast (noName), and
        // nothing is added.
        tap(set, R.id.ll_add);
        tap(awaitView(R.id.btn_ok));
        assertEquals(noName, lastToast());
        ((EditText) awaitView(R.id.value3)).setText("New one");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> added = s.awaitRequest(add).form;
        assertEquals("New one", added.get("AddName"));
        // The new node's parent is the level currently shown, which is the first row's id.
        assertEquals(firstId, added.get("ParentId"));

        tap(SettingsSupport.inRow(rows, 0, R.id.iv_edit));
        EditText name = (EditText) awaitView(R.id.value3);
        assertEquals(first, name.getText().toString()); // the one answer serves every level
        name.setText("Renamed");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> renamed = s.awaitRequest(modify).form;

        // The second row's delete needs the alert's positive button (button1) before the request
        // goes out.
        tap(SettingsSupport.inRow(rows, 1, R.id.iv_del));
        tap(awaitView(android.R.id.button1));
        Map<String, String> deleted = s.awaitRequest(delete).form;
        // The screen is finished so that the next tree() call opens its own screen from the tiles
        // again.
        set.finish();
        // Generic arrays cannot be created directly, so a raw Map array is used and cast; it holds
        // {rename form, delete form}.
        @SuppressWarnings("unchecked")
        Map<String, String>[] sent = new Map[]{renamed, deleted};
        return sent;
    }

    @Test
    public void treesBrowseAddRenameDelete() {
        Map<String, String>[] sent = tree("str_1072", SetDepartmentActivity.class, "GetDeparts", "Plant", "1",
                "str_1320", "AddDepartment", "ModifyDepartment", "DeleteDepartment");
        // The rename keeps the row's code ("P1") next to the new name, and the delete sends the
        // second row's id.
        assertEquals("1", sent[0].get("EQPS0501"));
        assertEquals("Renamed", sent[0].get("EQPS0502"));
        assertEquals("P1", sent[0].get("EQPS0509"));
        assertEquals("4", sent[1].get("DepartID"));

        sent = tree("f_sblb", SetDeviceTypeActivity.class, "GetDeviceTypes", "Pumps", "5",
                "str_1312", "AddDeviceType", "ModifyDeviceType", "DeleteDeviceType");
        assertEquals("5", sent[0].get("EQPS0701"));
        assertEquals("Renamed", sent[0].get("EQPS0702"));
        assertEquals("PU", sent[0].get("EQPS0708"));
        assertEquals("6", sent[1].get("DeviceTypeId"));

        sent = tree("f_bjlx", SetPartTypeActivity.class, "GetPartType", "Bearings", "61",
                "str_1325", "AddPartType", "ModifyPartType", "DeletePartType");
        assertEquals("61", sent[0].get("EQPS1801"));
        assertEquals("Renamed", sent[0].get("EQPS1802"));
        assertEquals("62", sent[1].get("TypeId"));

        sent = tree("f_gzlb", SetTroubleTypeActivity.class, "GetTroubleType", "Electrical", "71",
                "com_write_hint", "AddTroubleType", "ModifyTroubleType", "DeleteTroubleType");
        assertEquals("71", sent[0].get("EQPS1301"));
        assertEquals("Renamed", sent[0].get("EQPS1302"));
        assertEquals("72", sent[1].get("TypeId"));
    }

    @Test
    public void commonTypesAddRenameDelete() {
        tapRow(tiles, "f_sbbj");
        SetCommonTypeActivity marks = follow(SetCommonTypeActivity.class);
        RecyclerView rows = marks.findViewById(R.id.recyclerView);
        s.waitFor("the marks", () -> rows(rows).contains("Spare device"));
        // The category name is sent as EQPS0402 both when listing and when adding.
        assertEquals("设备标记", s.awaitRequest("GetNoTreeParameters").form.get("EQPS0402"));

        tap(marks, R.id.ll_add);
        tap(awaitView(R.id.btn_ok));
        assertEquals("com_write_hint", lastToast());
        ((EditText) awaitView(R.id.value3)).setText("Critical");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> added = s.awaitRequest("AddNoTreeParameters").form;
        assertEquals("设备标记", added.get("EQPS0402"));
        assertEquals("Critical", added.get("EQPS0404"));

        tap(SettingsSupport.inRow(rows, 0, R.id.iv_edit));
        ((EditText) awaitView(R.id.value3)).setText("Key");
        tap(awaitView(R.id.btn_ok));
        // The rename and the delete send the ids of the first and second rows, 81 and 82.
        assertEquals("81", s.awaitRequest("ModifyNoTreeParameters").form.get("EQPS0401"));

        tap(SettingsSupport.inRow(rows, 1, R.id.iv_del));
        tap(awaitView(android.R.id.button1));
        assertEquals("82", s.awaitRequest("DeleteNoTreeParameters").form.get("EQPS0401"));
    }

    @Test
    public void customFieldsNeedEveryName() {
        tapRow(tiles, "str_1073");
        SetCustomizeActivity fields = follow(SetCustomizeActivity.class);
        RecyclerView rows = fields.findViewById(R.id.recyclerView);
        s.waitFor("the fields", () -> rows(rows).contains("str_627"));
        // The type is sent as "DeviceFiled" in that spelling, under "type" when listing and "Type"
        // when saving.
        assertEquals("DeviceFiled", s.awaitRequest("GetCustomizeField").form.get("type"));

        tap(fields, R.id.right_image);
        // An emptied name in row 1 blocks the save with com_not_is_null.
        SettingsSupport.typeInRow(rows, 1, "");
        tap(fields, R.id.btn_ok);
        assertEquals("com_not_is_null", lastToast());
        SettingsSupport.typeInRow(rows, 1, "Power (kW)");
        tap(fields, R.id.btn_ok);
        Map<String, String> form = s.awaitRequest("ModifyCustomizeField").form;
        assertEquals("DeviceFiled", form.get("Type"));
        // The Form JSON must carry both the new name (EQPS0404) and the field key it belongs to
        // (EQPS0403).
        assertTrue(form.get("Form"), form.get("Form").contains("\"EQPS0404\":\"Power (kW)\"") && form.get("Form").contains("\"EQPS0403\":\"EQEQ0113\""));
    }

    @Test
    public void pointInspectionMode() {
        tapRow(tiles, "str_1079");
        PointModeChooseActivity mode = follow(PointModeChooseActivity.class);
        // The list checkbox stores POINT_IS_VERTICAL true, and the page checkbox stores it false.
        tap(mode, R.id.cb_list);
        assertTrue(MySPUtils.getBoolean(SPBean.POINT_IS_VERTICAL));
        tap(mode, R.id.cb_page);
        assertFalse(MySPUtils.getBoolean(SPBean.POINT_IS_VERTICAL));
        assertTrue(mode.<android.widget.CheckBox>findViewById(R.id.cb_page).isChecked());
    }

    @Test
    public void customFieldsFromTheNewDeviceForm() {
        tap(main.findViewById(R.id.navigation_dashboard));
        tapRow(StartSupport.fragment(main, DeviceFragment.class).getView().findViewById(R.id.recyclerView), "f_tjsb");
        AddDeviceActivity add = follow(AddDeviceActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        // scrollTo returns the title text, and the loop climbs to the row that is a direct child
        // of the form, because ll_set sits in that row.
        View title = StartSupport.scrollTo(form, "str_930");
        while (title.getParent() != form) {
            title = (View) title.getParent();
        }
        tap(title.findViewById(R.id.ll_set));
        Intent opened = StartSupport.awaitStarted(SetCustomizeActivity.class);
        // From the device form the field screen opens directly in edit mode (IS_EDIT), so the wait
        // also needs btn_ok to be shown.
        assertTrue(opened.getBooleanExtra("IS_EDIT", false));
        SetCustomizeActivity fields = StartSupport.launch(opened);
        RecyclerView rows = fields.findViewById(R.id.recyclerView);
        s.waitFor("the fields, ready to edit", () -> rows(rows).contains("str_627") && fields.findViewById(R.id.btn_ok).isShown());
        SettingsSupport.typeInRow(rows, 0, "Maker");
        tap(fields, R.id.btn_ok);
        assertTrue(s.awaitRequest("ModifyCustomizeField").form.get("Form").contains("\"EQPS0404\":\"Maker\""));
        // A save makes the field screen load its list again, which is the second
        // GetCustomizeField.
        s.waitFor("the fields to load again", () -> s.count("GetCustomizeField") == 2);
        // The count is taken before handing back, so the wait below sees the device form load its
        // fields again.
        int loads = s.count("GetFields_App");
        fields.finish();
        SettingsSupport.handBack(add, opened, fields);
        s.waitFor("the form's fields to load again", () -> s.count("GetFields_App") > loads);
    }
}
