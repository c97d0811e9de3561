/*
 * Drives the docking edition's purchase request screens under Robolectric against recorded server
 * answers, which StartSupport.start picks by name. Each test logs in with docking on, opens the
 * list from the Spare parts tab through YckSupport.openFromTab, then taps through the screens as a
 * user would. Every check reads either the JSON body the app sent to an endpoint, through json
 * from SparepartYckTest, or the rows and toasts a screen shows. Sub-screens are started for a
 * result, launched by hand, and their result is handed back to the form with returnResult, so the
 * form's state carries across them.
 */
package cydaria.gtkj.com.yck;

import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static cydaria.gtkj.com.start.StartSupport.returnResult;
import static cydaria.gtkj.com.yck.SparepartYckTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.activity.AddPurchaseYckActivity;
import cydaria.gtkj.com.YckDocking.activity.ChooseGoodsYckActivity;
import cydaria.gtkj.com.YckDocking.activity.DepartChooseYckActivity;
import cydaria.gtkj.com.YckDocking.activity.PurchaseDetailYckActivity;
import cydaria.gtkj.com.YckDocking.activity.PurchaseListYckActivity;
import cydaria.gtkj.com.YckDocking.adapter.AddPurchaseYckAdapter;
import cydaria.gtkj.com.YckDocking.fragment.PurchaseDetail1YckFragment;
import cydaria.gtkj.com.YckDocking.fragment.PurchaseDetail2YckFragment;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.eqorm2017.CommonChooseActivity;
import cydaria.gtkj.com.start.StartSupport;
import cydaria.gtkj.com.utils.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Purchase requests in docking mode: the list, one request's details and lines, adding one. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseYckTest {
    /**
     * Set by the first line of every test; all waits and request reads go through it.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passing or failing, and ends the StartSupport that test started.
        s.shutdown();
    }

    // The request's tabs share their placeholder layout with several other screens' views: a tall screen leaves
    // their lists room.
    @Test
    @Config(qualifiers = "h1000dp")
    public void listShowsARequestsDetailsAndLines() throws Exception {
        // The "yck" answers grant docking mode, which openFromTab waits for before it opens the
        // list.
        s = StartSupport.start("yck");
        PurchaseListYckActivity list = YckSupport.openFromTab(s, "str_1679", PurchaseListYckActivity.class);
        // The list's first load asks for page "1".
        assertEquals("1", json(s, "GetPurchaseDemandMain").get("page").getAsString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        s.waitFor("the requests", () -> rows(rows).contains("CG-2026-092"));

        // the filter: a state the server knows by another code
        tap(list, R.id.iv_filter);
        // The filter's state field opens a choice of states; the test picks the one shown as
        // status_wtg and confirms it with btn_ok.
        tap(StartSupport.awaitView(R.id.ll_state));
        StartSupport.awaitText("status_wtg");
        tapText("status_wtg");
        tap(StartSupport.awaitView(R.id.btn_ok));
        // Two requests in all: the first load, and the reload that confirming the filter starts.
        s.waitFor("the filtered list", () -> s.count("GetPurchaseDemandMain") == 2);
        // The chosen state reaches the server as "-1" in purchaeRequireStatus, not as the text
        // shown; the key is spelt as the app sends it.
        assertEquals("-1", json(s, "GetPurchaseDemandMain").get("purchaeRequireStatus").getAsString());

        tapRow(rows, "CG-2026-091");
        PurchaseDetailYckActivity detail = follow(PurchaseDetailYckActivity.class);
        // Opening a row loads its header by the numeric id, so CG-2026-091 is sent as 91.
        assertEquals(91, json(s, "GetPurchaseDemandFile").get("id").getAsInt());
        List<String> head = rows(StartSupport.fragment(detail, PurchaseDetail1YckFragment.class).getView().findViewById(R.id.recyclerView));
        // Passing head.toString() as the message prints every row shown when one of the six
        // expected texts is missing.
        assertTrue(head.toString(), head.containsAll(List.of("CG-2026-091", "Main store", "Maintenance", "Urgent", "2026-12-20", "before shutdown")));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        // idle after moving to the second page lets the page change's work run, so the detail
        // request for id 91 is there to read.
        StartSupport.idle();
        assertEquals(91, json(s, "GetPurchaseDemandDetail").get("id").getAsInt());
        // The lines tab asks for a summary as well as the lines, and both answers are awaited
        // before the views are read.
        s.awaitRequest("GetPurchaseDemandSummarize");
        android.view.View lines = StartSupport.fragment(detail, PurchaseDetail2YckFragment.class).getView();
        RecyclerView lineRows = lines.findViewById(R.id.recyclerView);
        s.waitFor("the lines", () -> rows(lineRows).contains("V-belt"));
        // number4 is polled because its text appears only once the summary answer is shown; "74"
        // is the value the recorded answer gives.
        s.waitFor("the summary", () -> "74".equals(((TextView) lines.findViewById(R.id.number4)).getText().toString()));
    }

    @Test
    public void addsARequestWithItsLines() throws Exception {
        s = StartSupport.start("yck");
        PurchaseListYckActivity list = YckSupport.openFromTab(s, "str_1679", PurchaseListYckActivity.class);
        tap(list, R.id.iv_add);
        AddPurchaseYckActivity add = follow(AddPurchaseYckActivity.class);
        // ListCkInfo is the request the form makes on opening, and the test awaits it before the
        // first tap.
        s.awaitRequest("ListCkInfo");
        RecyclerView form = add.findViewById(R.id.recyclerView);

        // Submitting with no part lines is turned down with the str_1124 toast, whatever else is
        // filled in.
        tap(add, R.id.btn_submit);
        assertEquals("no lines yet", "str_1124", lastToast());

        // The f_ck row starts CommonChooseActivity for a result; the test launches it from the
        // recorded intent, picks Line store and hands the result back through returnResult, as the
        // system would.
        tapRow(form, "f_ck");
        Intent asked = StartSupport.awaitStarted(CommonChooseActivity.class);
        CommonChooseActivity warehouses = StartSupport.launch(asked);
        tapRow(warehouses.findViewById(R.id.recyclerView), "Line store");
        returnResult(add, asked, warehouses);

        // The f_sqbm row works the same way with DepartChooseYckActivity, whose tree loads from
        // the server; the choice is confirmed with btn_ok before the result goes back.
        tapRow(form, "f_sqbm");
        asked = StartSupport.awaitStarted(DepartChooseYckActivity.class);
        DepartChooseYckActivity departs = StartSupport.launch(asked);
        RecyclerView tree = departs.findViewById(R.id.recyclerView);
        s.waitFor("the departments", () -> rows(tree).contains("Assembly"));
        tapRow(tree, "Assembly");
        tap(departs, R.id.btn_ok);
        returnResult(add, asked, departs);

        // The str_1690 row loads its choices with GetPurchaseType and shows them in place, and
        // Urgent is picked by its text.
        tapRow(form, "str_1690");
        s.awaitRequest("GetPurchaseType");
        StartSupport.awaitText("Urgent");
        tapText("Urgent");

        // Parts are added after the warehouse is chosen, and the parts query carries it: Line
        // store gives ckid "6", the same id sent later as ckId.
        tap(add, R.id.ll_add);
        asked = StartSupport.awaitStarted(ChooseGoodsYckActivity.class);
        ChooseGoodsYckActivity goods = StartSupport.launch(asked);
        assertEquals("6", json(s, "AppSelectSparePart").get("ckid").getAsString());
        RecyclerView goodsRows = goods.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(goodsRows).contains("V-belt"));
        tapRow(goodsRows, "V-belt");
        ((TextView) StartSupport.awaitView(R.id.ed_number)).setText("3");
        // The amount typed into ed_number, 3, becomes the line's msl of 3.0 in the sent request.
        tap(StartSupport.awaitView(R.id.btn_ok));
        // btn_submit on the parts screen ends the choice, and returnResult brings the chosen line
        // back to the form.
        tap(goods, R.id.btn_submit);
        returnResult(add, asked, goods);

        tap(add, R.id.btn_submit);
        // The body holds requireOrderMain for the header, requireOrderDetails with one object per
        // line, and fileNames with one entry per picture.
        JsonObject sent = json(s, "AddPartPurchase");
        JsonObject main = sent.getAsJsonObject("requireOrderMain");
        assertEquals(6, main.get("ckId").getAsInt());
        assertEquals("Line store", main.get("ckName").getAsString());
        // The ids asserted here, 4 for Assembly and 32 for V-belt, are the ones the recorded
        // answers give those entries.
        assertEquals(4, main.get("depId").getAsInt());
        assertEquals("Urgent", main.get("purtype").getAsString());
        JsonObject line = sent.getAsJsonArray("requireOrderDetails").get(0).getAsJsonObject();
        assertEquals(32, line.get("hpid").getAsInt());
        assertEquals(3.0, line.get("msl").getAsDouble(), 0);
        // No picture was added, so fileNames is sent as an empty array; if it were left out,
        // getAsJsonArray would return null and this line would fail.
        assertEquals(0, sent.getAsJsonArray("fileNames").size());
        // The form closes on a successful save; the toast is read only after that, so it is the
        // one the save left.
        s.waitFor("the form to close", add::isFinishing);
        assertEquals("Purchase request saved", lastToast());
    }

    @Test
    public void aPictureIsKeptInTheStorageAndNamedInTheRequest() throws Exception {
        // The "yck-one-store" answers list a single warehouse, Main store, whose id is sent as
        // ckid "5".
        s = StartSupport.start("yck-one-store");
        PurchaseListYckActivity list = YckSupport.openFromTab(s, "str_1679", PurchaseListYckActivity.class);
        tap(list, R.id.iv_add);
        AddPurchaseYckActivity add = follow(AddPurchaseYckActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        // the only warehouse is filled in at once
        s.waitFor("the warehouse", () -> rows(form).contains("Main store"));

        tap(add, R.id.ll_add);
        Intent asked = StartSupport.awaitStarted(ChooseGoodsYckActivity.class);
        ChooseGoodsYckActivity goods = StartSupport.launch(asked);
        assertEquals("5", json(s, "AppSelectSparePart").get("ckid").getAsString());
        RecyclerView goodsRows = goods.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(goodsRows).contains("Bearing"));
        tapRow(goodsRows, "Bearing");
        // Confirming without typing an amount leaves the part at 0: ll_bottom stays GONE and the
        // form's submit is again turned down with str_1124.
        tap(StartSupport.awaitView(R.id.btn_ok));
        assertEquals("0 is kept off the list", View.GONE, goods.findViewById(R.id.ll_bottom).getVisibility());
        tap(goods, R.id.btn_submit);
        returnResult(add, asked, goods);
        tap(add, R.id.btn_submit);
        assertEquals("str_1124", lastToast());

        // The part is chosen a second time, now with an amount of 4, so the form gets one line.
        tap(add, R.id.ll_add);
        asked = StartSupport.awaitStarted(ChooseGoodsYckActivity.class);
        goods = StartSupport.launch(asked);
        RecyclerView again = goods.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(again).contains("Bearing"));
        tapRow(again, "Bearing");
        ((TextView) StartSupport.awaitView(R.id.ed_number)).setText("4");
        tap(StartSupport.awaitView(R.id.btn_ok));
        tap(goods, R.id.btn_submit);
        returnResult(add, asked, goods);

        // a photo comes back from the picker
        File photo = new File(add.getCacheDir(), "pump.png");
        // A 40 by 30 blue PNG is written to the cache dir; it is the file whose Uri the picker's
        // result carries.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permissions PermissionHelper.getPermissionWithImage gives for CAMERA are granted
        // before the picture row is tapped.
        shadowOf(add.getApplication()).grantPermissions(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA));
        // Row 7 of the form is the picture row; scrolling and laying out makes its view holder
        // exist, because findViewHolderForAdapterPosition returns null for a position that is not
        // laid out.
        form.scrollToPosition(7);
        StartSupport.layout(form);
        RecyclerView pictures = form.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.recyclerView);
        StartSupport.layout(pictures);
        // The first child is tapped because no picture has been added yet; addPicture taps the
        // last child instead.
        tap(pictures.getChildAt(0));
        tap(StartSupport.awaitView(R.id.tv_photo));
        // Robolectric records the picker's intent instead of starting it, and receiveResult
        // answers it with RESULT_OK and the photo's file Uri.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture is in the form once the image data of row 7 is not empty.
        s.waitFor("the picture in the form", () -> !((AddPurchaseYckAdapter) form.getAdapter()).getData().get(7).getImageData().isEmpty());

        tap(add, R.id.btn_submit);
        // Submitting with a picture first asks for GetOssStsToken, and only then is
        // AddPartPurchase read.
        s.awaitRequest("GetOssStsToken");
        JsonObject file = json(s, "AddPartPurchase").getAsJsonArray("fileNames").get(0).getAsJsonObject();
        // showName ends with _pump.jpg: the picture is sent as a JPEG named after the picked
        // file's base name, with a prefix before the underscore.
        assertTrue("the compressed picture's name", file.get("showName").getAsString().endsWith("_pump.jpg"));
        // The kept copy is looked for under files/oss at any depth, by the saveName the request
        // gave.
        File kept = new File(add.getFilesDir(), "oss");
        assertTrue("the storage keeps the picture under the name sent",
                java.nio.file.Files.walk(kept.toPath()).anyMatch(f -> f.toString().endsWith(file.get("saveName").getAsString())));
    }

    @Test
    public void aPictureAddedAfterARefusedRequestIsSentWithTheFirst() throws Exception {
        // A copy of the one-store answers, in which AddPartPurchase is answered with Status false,
        // so the first submit is refused; start reads the copy by its path.
        File answers = StartSupport.copyOf("yck-one-store");
        StartSupport.answer(answers, "AddPartPurchase", "{\"Status\": false, \"Msg\": \"Budget closed\", \"Data\": null}");
        s = StartSupport.start(answers.getPath());
        PurchaseListYckActivity list = YckSupport.openFromTab(s, "str_1679", PurchaseListYckActivity.class);
        tap(list, R.id.iv_add);
        AddPurchaseYckActivity add = follow(AddPurchaseYckActivity.class);
        RecyclerView form = add.findViewById(R.id.recyclerView);
        s.waitFor("the warehouse", () -> rows(form).contains("Main store"));
        tap(add, R.id.ll_add);
        Intent asked = StartSupport.awaitStarted(ChooseGoodsYckActivity.class);
        ChooseGoodsYckActivity goods = StartSupport.launch(asked);
        RecyclerView goodsRows = goods.findViewById(R.id.recyclerView);
        s.waitFor("the parts", () -> rows(goodsRows).contains("Bearing"));
        tapRow(goodsRows, "Bearing");
        ((TextView) StartSupport.awaitView(R.id.ed_number)).setText("4");
        tap(StartSupport.awaitView(R.id.btn_ok));
        tap(goods, R.id.btn_submit);
        returnResult(add, asked, goods);

        addPicture(add, form, "pump.png");
        tap(add, R.id.btn_submit);
        // The refused request already carries the one picture added so far.
        s.waitFor("the refused request", () -> s.count("AddPartPurchase") == 1);
        assertEquals(1, json(s, "AddPartPurchase").getAsJsonArray("fileNames").size());

        // The form stays open after the refusal, and a second picture is added to the same row.
        addPicture(add, form, "valve.png");
        tap(add, R.id.btn_submit);
        s.waitFor("the second request", () -> s.count("AddPartPurchase") == 2);
        com.google.gson.JsonArray files = json(s, "AddPartPurchase").getAsJsonArray("fileNames");
        // Two files, pump first and then valve: the picture sent with the refused request is sent
        // again with the new one, in the order they were added.
        assertEquals(2, files.size());
        assertTrue(files.get(0).getAsJsonObject().get("showName").getAsString().endsWith("_pump.jpg"));
        assertTrue(files.get(1).getAsJsonObject().get("showName").getAsString().endsWith("_valve.jpg"));
    }

    /** A picture comes back from the picker into the form's picture row. */
    private static void addPicture(AddPurchaseYckActivity add, RecyclerView form, String name) throws Exception {
        File photo = new File(add.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add.getApplication()).grantPermissions(PermissionHelper.getPermissionWithImage(Manifest.permission.CAMERA));
        form.scrollToPosition(7);
        StartSupport.layout(form);
        // row is the picture row's data, and its size is read before the tap so the wait below has
        // a count to compare against.
        Form1Multiple row = ((AddPurchaseYckAdapter) form.getAdapter()).getData().get(7);
        int before = row.getImageData().size();
        RecyclerView pictures = form.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.recyclerView);
        StartSupport.layout(pictures);
        // The last child is tapped, whatever pictures the row already holds.
        tap(pictures.getChildAt(pictures.getChildCount() - 1));
        tap(StartSupport.awaitView(R.id.tv_photo));
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait ends once the image list grows past its earlier size, so a second call works
        // the same way as a first.
        StartSupport.waitFor("the picture in the form", () -> row.getImageData().size() > before);
    }
}
