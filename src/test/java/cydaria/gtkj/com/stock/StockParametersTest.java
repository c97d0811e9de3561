/*
 * Manages storages and out types from the settings' parameter screen. parameters() logs in, opens
 * the settings tab, taps the f_cssz entry and returns the screen that tap starts, so it can only
 * run after s is set. Each test lists the entries, tries an empty add that the screen refuses with
 * a toast, and adds one. It then renames one and deletes one, each by its id, the delete after a
 * confirm dialog, and checks each posted form.
 */
package cydaria.gtkj.com.stock;

import static cydaria.gtkj.com.start.StartSupport.awaitView;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.ParameterSetActivity;
import cydaria.gtkj.com.eqorm2017.SetOutInActivity;
import cydaria.gtkj.com.eqorm2017.SetStorageActivity;
import cydaria.gtkj.com.fragment.SettingFragment;
import cydaria.gtkj.com.start.StartSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Storages and out/in types from the settings' parameters: list, add, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp") // the parameter screen's shared layout leaves its grid no room on the small default
public class StockParametersTest {
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    private ParameterSetActivity parameters() {
        MainActivity main = s.logInFromStart();
        tap(main.findViewById(R.id.navigation_setting));
        tapRow(StartSupport.fragment(main, SettingFragment.class).getView().findViewById(R.id.recyclerView), "f_cssz");
        return follow(ParameterSetActivity.class);
    }

    @Test
    public void storagesListAddRenameDelete() throws Exception {
        s = StartSupport.start("stock/main");
        tapRow(parameters().findViewById(R.id.recyclerView), "str_1075");
        SetStorageActivity storages = follow(SetStorageActivity.class);
        // The storage list loads from page 1.
        assertEquals("1", s.awaitRequest("GetPartStorageDefinition").form.get("page"));
        RecyclerView list = storages.findViewById(R.id.recyclerView);
        s.waitFor("the storages", () -> rows(list).contains("Workshop store"));

        // add: an empty name is refused by the screen
        tap(storages, R.id.ll_add);
        // The empty name gets only the str_1553 toast. The same dialog's value3 field is then
        // filled and confirmed.
        tap(awaitView(R.id.btn_ok));
        assertEquals("str_1553", lastToast());
        ((EditText) awaitView(R.id.value3)).setText("Spare store");
        tap(awaitView(R.id.btn_ok));
        assertEquals("Spare store", s.awaitRequest("AddPartStorageDefinition").form.get("EQPS1702"));

        // A rename starts from the row's iv_edit and uses the same dialog fields, with value3
        // holding the name.
        tap(StockSupport.row(list, "Workshop store").findViewById(R.id.iv_edit));
        ((EditText) awaitView(R.id.value3)).setText("Workshop 2");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> renamed = s.awaitRequest("ModifyPartStorageDefinition").form;
        // A rename sends the storage id, 12 for Workshop store, together with the new name.
        assertEquals("12", renamed.get("EQPS1701"));
        assertEquals("Workshop 2", renamed.get("EQPS1702"));

        tap(StockSupport.row(list, "Main store").findViewById(R.id.iv_del));
        // Delete asks for confirmation. After com_ok the request carries the Main store's id, 11.
        tapText("com_ok");
        assertEquals("11", s.awaitRequest("DeletePartStorageDefinition").form.get("EQPS1701"));
    }

    @Test
    public void outTypesListAddRenameDelete() throws Exception {
        s = StartSupport.start("stock/main");
        tapRow(parameters().findViewById(R.id.recyclerView), "f_cklx");
        SetOutInActivity types = follow(SetOutInActivity.class);
        // The type list is requested with Direction "0"; the same 0 is posted as EQPS1603 when a
        // type is added.
        assertEquals("0", s.awaitRequest("GetOutInType").form.get("Direction"));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        s.waitFor("the types", () -> rows(list).contains("Scrapped ( CK-SC )"));
        assertTrue(rows(list).contains("Repair use ( CK-RU )"));

        tap(types, R.id.ll_add);
        tap(awaitView(R.id.btn_ok));
        // Here the empty name is refused with com_write_hint, a different key from the storage
        // dialog's, and the name goes in value2.
        assertEquals("com_write_hint", lastToast());
        ((EditText) awaitView(R.id.value2)).setText("Lent out");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> added = s.awaitRequest("AddOutInType").form;
        assertEquals("Lent out", added.get("EQPS1602"));
        assertEquals("0", added.get("EQPS1603"));
        // EQPS1604 is "CK-", the same prefix the listed types show in their codes.
        assertEquals("CK-", added.get("EQPS1604"));

        tap(StockSupport.row(list, "Scrapped ( CK-SC )").findViewById(R.id.iv_edit));
        ((EditText) awaitView(R.id.value2)).setText("Scrap");
        tap(awaitView(R.id.btn_ok));
        Map<String, String> renamed = s.awaitRequest("ModifyOutInType").form;
        // In this fixture Scrapped has id 2 and Repair use has id 1, so the rename and the delete
        // send those ids.
        assertEquals("2", renamed.get("EQPS1601"));
        assertEquals("Scrap", renamed.get("EQPS1602"));

        tap(StockSupport.row(list, "Repair use ( CK-RU )").findViewById(R.id.iv_del));
        tapText("com_ok");
        assertEquals("1", s.awaitRequest("DeleteOutInType").form.get("EQPS1601"));
    }
}
