/*
 * Runs the offline maintenance and sync flow under Robolectric against a stub server answering
 * from a folder. syncOrders logs in and picks repair and maintenance on the sync screen. It then
 * waits for the three downloads and the success toast, filling the local tables that every test
 * reads afterwards. From the keep list the tests open an order, where saving writes only locally,
 * and the upload centre, which sends orders or pictures and clears what was sent. Some tests edit
 * a copy of the answers to set one field or force a refusal. The class swaps in ShadowNetworkUtils
 * and instruments com.blankj.utilcode.util so that shadow can apply inside that library package.
 */
package cydaria.gtkj.com.offline;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.rows;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.database.DaoUtils;
import cydaria.gtkj.com.eqorm2017.OfflineKeepActivity;
import cydaria.gtkj.com.eqorm2017.OfflineKeepListActivity;
import cydaria.gtkj.com.eqorm2017.OfflineSyncActivity;
import cydaria.gtkj.com.eqorm2017.OfflineUploadActivity;
import cydaria.gtkj.com.fragment.OfflineKeepDetailFragment;
import cydaria.gtkj.com.webservice.OfflineImageService;
import cydaria.gtkj.com.webservice.SyncRepairFilesService;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.JsonFolderDispatcher;

/**
 * The offline work that came into the build. The download for offline work fills the local
 * database; offline maintenance reads it, and only an order's main maintainer saves. No screen in the build opens
 * the sync or the offline lists: the test opens them after the login, as the manifest declares them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class OfflineKeepTest {
    /**
     * Set by each test from its own answer folder and closed in tearDown.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        s.shutdown();
    }

    /** Logs in and downloads the settings, the repair and the maintenance orders for offline work. */
    static void syncOrders(StartSupport s) {
        s.logInFromStart();
        OfflineSyncActivity sync = launch(new Intent(StartSupport.app(), OfflineSyncActivity.class));
        tap(sync, R.id.ll_repair);
        tap(sync, R.id.ll_keep);
        tap(sync, R.id.btn_ok);
        s.awaitRequest("GetOfflineSetting");
        s.awaitRequest("GetOfflineRepair_HZSL");
        s.awaitRequest("GetOfflineMaintain");
        // The success toast marks the end of the local writes, so callers read the tables right
        // after this returns.
        StartSupport.waitFor("the sync to end", () -> "数据同步成功".equals(lastToast()));
    }

    @Test
    public void ordersAreDownloadedAndTheMainMaintainerSavesOffline() throws Exception {
        s = StartSupport.start("offline/sync");
        syncOrders(s);
        // Matches the sync folder's answers: two maintenance orders, two repair orders and three
        // check items.
        assertEquals(2, DaoUtils.getOffEQUP01Instance().queryAll().size());
        assertEquals(2, DaoUtils.getOffEQRP01Instance().queryAll().size());
        assertEquals(3, DaoUtils.getOffEQUP06Instance().queryAll().size());
        // the repair orders' files are fetched by their own service once the orders are in
        OfflineSupport.awaitService(SyncRepairFilesService.class);

        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        RecyclerView orders = OfflineSupport.list(list, R.id.recyclerView);
        // The list fills after opening, so the test polls for a known order name.
        s.waitFor("the orders", () -> rows(orders).contains("Press P2"));

        // the user (7) is listed second on this order: it opens read-only
        tapRow(orders, "Press P2");
        // The read-only toast comes when the order opens, before any tap on it.
        OfflineKeepActivity other = launch(awaitStarted(OfflineKeepActivity.class));
        assertEquals("您不是主保养人，只具有查看权限！", lastToast());
        // isShown is false when the button or any of its parents is hidden, so the hidden save bar
        // counts as well.
        assertFalse(other.findViewById(R.id.btn_submit).isShown());
        other.finish();

        // the user is the main maintainer of this one: saving keeps the order and its check items offline
        tapRow(orders, "Lathe L1");
        OfflineKeepActivity keep = launch(awaitStarted(OfflineKeepActivity.class));
        // For the main maintainer the save button is showing.
        assertTrue(keep.findViewById(R.id.btn_submit).isShown());
        // the detail tab's shared list layout holds its own btn_cancel: the user taps the bar's "保存"
        StartSupport.tapText("保存");
        // Saving closes the screen. Its finishing is the only sign the local write is done.
        StartSupport.waitFor("the save", keep::isFinishing);
        assertEquals("提交成功", lastToast());
        // Order 41 keeps two check items locally after the save.
        assertEquals(2, DaoUtils.getOffEQUP06Instance().queryListById(41).size());
        // The people field still lists both users, 7 before 8.
        assertEquals("7,8", DaoUtils.getOffEQUP01Instance().queryAll().get(0).getEQUP0119());
        // Saving offline sends nothing: no upload request was made.
        assertEquals(0, s.count("UploadOfflineMaintain"));
    }

    /**
     * Opens the upload centre from the keep list's submit button and checks it was sent DocType 2;
     * the repair list sends 3.
     */
    private OfflineUploadActivity openUpload() {
        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        tap(list, R.id.btn_submit);
        Intent upload = awaitStarted(OfflineUploadActivity.class);
        assertEquals(2, upload.getIntExtra("DocType", 0));
        return launch(upload);
    }

    @Test
    public void maintenanceDoneOfflineIsSentAndCleared() throws Exception {
        s = StartSupport.start("offline/sync");
        syncOrders(s);
        // Orders are sent from the upload centre at once, with no service started by hand as the
        // pictures and repairs need.
        tap(openUpload(), R.id.btn_data);
        java.util.Map<String, String> form = s.awaitRequest("UploadOfflineMaintain").form;
        // Both orders, 41 and 42, go in the one request.
        assertTrue(form.get("data"), form.get("data").contains("\"EQUP0101\":41") && form.get("data").contains("\"EQUP0101\":42"));
        assertTrue(form.get("DetailList"), form.get("DetailList").contains("oil level"));
        assertTrue(form.get("person"), form.get("person").contains("Wang Wu"));
        StartSupport.waitFor("the upload to end", () -> "数据上传成功".equals(lastToast()));
        // An accepted upload empties the local maintenance table.
        assertTrue(DaoUtils.getOffEQUP01Instance().queryAll().isEmpty());
    }

    @Test
    public void aRefusedUploadKeepsTheOrders() throws Exception {
        // The refused folder answers the upload with an error message, which becomes the toast
        // awaited below.
        s = StartSupport.start("offline/sync-refused");
        syncOrders(s);
        tap(openUpload(), R.id.btn_data);
        s.awaitRequest("UploadOfflineMaintain");
        StartSupport.waitFor("the refusal", () -> "order BY-041 is locked".equals(lastToast()));
        // The refusal leaves both orders stored.
        assertEquals(2, DaoUtils.getOffEQUP01Instance().queryAll().size());
    }

    /** The detail tab's list layout is shared with screens whose views take the first 400 dp of it. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aPictureTakenOfflineIsUploadedAndCleared() throws Exception {
        s = StartSupport.start("offline/sync");
        syncOrders(s);
        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        RecyclerView orders = OfflineSupport.list(list, R.id.recyclerView);
        s.waitFor("the orders", () -> rows(orders).contains("Lathe L1"));
        tapRow(orders, "Lathe L1");
        OfflineKeepActivity keep = launch(awaitStarted(OfflineKeepActivity.class));

        // the detail tab: a picture before the work on the first check item, picked from the gallery
        TabLayout tabs = keep.findViewById(R.id.tabLayout);
        // The second tab holds the detail fragment with the check items.
        tap(tabs.getTabAt(1).view);
        RecyclerView items = StartSupport.fragment(keep, OfflineKeepDetailFragment.class).getView().findViewById(R.id.recyclerView);
        View row = StartSupport.scrollTo(items, "oil level");
        // scrollTo returns the matching text view. Climbing to the recycler's direct child gives
        // the whole row, where rv_before is found.
        while (row.getParent() != items) {
            row = (View) row.getParent();
        }
        RecyclerView before = row.findViewById(R.id.rv_before);
        // Laid out so its first child exists to tap. Its item count starts at 1 and grows with
        // each picture.
        StartSupport.layout(before);
        // With both permissions granted, the tap goes on to the photo choice without a permission
        // request.
        shadowOf(StartSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(before.getChildAt(0));
        // tv_photo appears only after the tap. Choosing it starts a picker with
        // ACTION_GET_CONTENT, whose intent is captured next.
        tap(StartSupport.awaitView(R.id.tv_photo));
        Intent picker = OfflineSupport.awaitStartedAction(Intent.ACTION_GET_CONTENT);
        // A real 40 by 30 PNG file is written so the app can read the picked picture from its URI.
        File photo = new File(StartSupport.app().getCacheDir(), "belt.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(keep).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture shows in the row once the app has taken the file, raising the count above
        // the one starting item.
        s.waitFor("the picture in the row", () -> before.getAdapter().getItemCount() > 1);
        StartSupport.tapText("保存");
        s.waitFor("the save", keep::isFinishing);
        // After the save, one picture is stored for order 41.
        assertEquals(1, DaoUtils.getImageInstance().queryListByEQUP0101(2, 41).size());

        // the upload centre sends the picture with its order and check item, then drops the local copy
        OfflineUploadActivity upload = openUpload();
        tap(upload, R.id.btn_image);
        // The service is built from the captured intent and its onStart is called by hand, so the
        // upload runs in the test's thread now.
        Intent service = OfflineSupport.awaitService(OfflineImageService.class);
        Robolectric.buildIntentService(OfflineImageService.class, service).create().get().onStart(service, 1);
        JsonFolderDispatcher.ReceivedRequest sent = s.awaitRequest("AddDataCenterPic_HZSL");
        // DocId is the order and DetailId the check item the picture was taken on.
        assertEquals("41", sent.form.get("DocId"));
        assertEquals("401", sent.form.get("DetailId"));
        assertEquals(1, sent.files.get("picture").size());
        StartSupport.waitFor("the upload to end", () -> "图片上传成功".equals(lastToast()));
        // The accepted picture's local copy is dropped.
        assertTrue(DaoUtils.getImageInstance().queryListByEQUP0101(2, 41).isEmpty());
    }

    /** An order downloaded with an experience code, saved offline with no experience chosen, keeps its code. */
    @Test
    public void savingOfflineKeepsTheOrdersExperienceCode() throws Exception {
        // A copy of the folder is edited so order 41 arrives with EQUP0111 set to JY-41. The
        // replace needs the exact text "EQUP0101":41, followed by a comma in the answer file, or
        // nothing changes.
        File answers = StartSupport.copyOf("offline/sync");
        String orders = new String(Files.readAllBytes(new File(answers, "GetOfflineMaintain.json").toPath()), "UTF-8");
        StartSupport.answer(answers, "GetOfflineMaintain", orders.replace("\"EQUP0101\":41,", "\"EQUP0101\":41,\"EQUP0111\":\"JY-41\","));
        s = StartSupport.start(answers.getPath());
        syncOrders(s);
        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        RecyclerView shown = OfflineSupport.list(list, R.id.recyclerView);
        s.waitFor("the orders", () -> rows(shown).contains("Lathe L1"));
        tapRow(shown, "Lathe L1");
        OfflineKeepActivity keep = launch(awaitStarted(OfflineKeepActivity.class));
        // Saved without choosing any experience.
        StartSupport.tapText("保存");
        StartSupport.waitFor("the save", keep::isFinishing);
        // The first stored order is the edited one, 41, and it keeps JY-41.
        assertEquals("JY-41", DaoUtils.getOffEQUP01Instance().queryAll().get(0).getEQUP0111());
    }

    /** A double tap on the image upload queues two runs on the one service: the second counts only its own pictures. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aSecondPictureUploadReportsOnlyItsOwnPictures() throws Exception {
        File answers = StartSupport.copyOf("offline/sync");
        // Every picture upload is answered with Status false and "busy", so each run reports its
        // picture as failed.
        StartSupport.answer(answers, "AddDataCenterPic_HZSL", "{\"Status\":false,\"ResData\":[],\"ErrorMsg\":\"busy\"}");
        s = StartSupport.start(answers.getPath());
        syncOrders(s);
        OfflineKeepListActivity list = launch(new Intent(StartSupport.app(), OfflineKeepListActivity.class));
        RecyclerView orders = OfflineSupport.list(list, R.id.recyclerView);
        tapRow(orders, "Lathe L1");
        OfflineKeepActivity keep = launch(awaitStarted(OfflineKeepActivity.class));
        TabLayout tabs = keep.findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).view);
        RecyclerView items = StartSupport.fragment(keep, OfflineKeepDetailFragment.class).getView().findViewById(R.id.recyclerView);
        // inRow finds rv_before inside the row holding "oil level", in place of climbing the
        // parents by hand.
        RecyclerView before = (RecyclerView) StartSupport.inRow(items, "oil level", R.id.rv_before);
        StartSupport.layout(before);
        shadowOf(StartSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(before.getChildAt(0));
        tap(StartSupport.awaitView(R.id.tv_photo));
        Intent picker = OfflineSupport.awaitStartedAction(Intent.ACTION_GET_CONTENT);
        File photo = new File(StartSupport.app().getCacheDir(), "belt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(keep).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        s.waitFor("the picture in the row", () -> before.getAdapter().getItemCount() > 1);
        StartSupport.tapText("保存");
        s.waitFor("the save", keep::isFinishing);

        // the server turns the picture down both times; each run has the one picture to report
        OfflineUploadActivity upload = openUpload();
        tap(upload, R.id.btn_image);
        // Both taps start the service before either intent runs, so both are captured first.
        Intent first = OfflineSupport.awaitService(OfflineImageService.class);
        tap(upload, R.id.btn_image);
        Intent second = OfflineSupport.awaitService(OfflineImageService.class);
        // One service instance handles both starts, with ids 1 and 2, as queued runs on a single
        // service would.
        OfflineImageService service = Robolectric.buildIntentService(OfflineImageService.class, first).create().get();
        service.onStart(first, 1);
        service.onStart(second, 2);
        // Needs both requests and both messages. If the second run also counted the first run's
        // picture, its message would read 2, not 1.
        StartSupport.waitFor("both runs to report", () -> s.count("AddDataCenterPic_HZSL") == 2 && reports().size() == 2);
        String one = "有1项保养明细图片上传异常，请重试或联系管理员！";
        assertEquals(List.of(one, one), reports());
    }

    /** The messages the upload centre shows about pictures the server turned down. */
    private static List<String> reports() {
        // Keeps every visible text holding that part of the message, so two equal messages count
        // as two.
        return StartSupport.visibleTexts().stream().filter(t -> t.contains("项保养明细图片上传异常")).collect(java.util.stream.Collectors.toList());
    }
}
