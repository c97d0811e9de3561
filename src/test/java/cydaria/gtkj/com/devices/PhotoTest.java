/*
 * Drives the picture and video screens under Robolectric through the shared StartSupport harness,
 * which each test starts from an answers folder before anything else and tearDown shuts down. One
 * test walks from the device list into a device's details, taps the banner page on screen, and
 * checks the picture viewer's counter, zoom and close. The other tests launch the camera screen
 * directly and feed its preview a bitmap or an empty temp file, as the camera callbacks would.
 * Each then taps confirm and hands the preview's result back to the camera by hand, because
 * Robolectric records started activities but does not route their results.
 */
package cydaria.gtkj.com.devices;

import static cydaria.gtkj.com.start.StartSupport.awaitStarted;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.launch;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.CameraActivity;
import cydaria.gtkj.com.eqorm2017.CameraPreviewActivity;
import cydaria.gtkj.com.eqorm2017.DeviceDetailsActivity;
import cydaria.gtkj.com.eqorm2017.DeviceListActivity;
import cydaria.gtkj.com.eqorm2017.LookPhotoActivity;
import cydaria.gtkj.com.eqorm2017.VideoPreviewActivity;
import cydaria.gtkj.com.start.StartSupport;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Pictures looked through, zoomed and closed; a taken picture and a recorded video kept and handed back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * Set by the first line of every test; tearDown uses it, so a test must assign it before
     * anything can fail.
     */
    private StartSupport s;

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, passed or failed, so each test's harness is ended
        // before the next one starts.
        s.shutdown();
    }

    @Test
    public void picturesAreLookedThroughZoomedAndClosed() throws Exception {
        s = StartSupport.start("devices/ledger");
        DeviceListActivity list = DevicesSupport.openDeviceList(s);
        tapRow(list.findViewById(R.id.recyclerView), "EQ-0101");
        DeviceDetailsActivity details = follow(DeviceDetailsActivity.class);
        TextView number = details.findViewById(R.id.banner_number);
        // The counter reads "1/2" only once both of the device's pictures are known, so the banner
        // is read after this wait and not before.
        s.waitFor("the pictures", () -> "1/2".equals(number.getText().toString()));
        // The banner widget holds its ViewPager as its first child, and this cast depends on that
        // layout.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) details.findViewById(R.id.banner)).getChildAt(0);
        // Pages only get left edges once laid out, and shownChild needs those edges to tell which
        // page is on screen.
        layout(banner);
        tap(shownChild(banner));

        // awaitStarted returns the intent that the details screen started, not an activity; launch
        // builds the viewer from that intent.
        Intent opened = awaitStarted(LookPhotoActivity.class);
        // The viewer receives both picture addresses in banner order.
        assertEquals(Arrays.asList("http://127.0.0.1:1/pic1.jpg", "http://127.0.0.1:1/pic2.jpg"), opened.getStringArrayListExtra("PhotoUrls"));
        LookPhotoActivity look = launch(opened);
        TextView count = look.findViewById(R.id.tv_num);
        assertEquals("1/2", count.getText().toString());
        ViewPager pages = look.findViewById(R.id.viewpager);
        // Switching pages without smooth scrolling updates the counter at once, so it can be read
        // right away.
        pages.setCurrentItem(1, false);
        assertEquals("2/2", count.getText().toString());

        // The page has changed, so the pager is laid out again before shownChild looks for the
        // visible page.
        layout(pages);
        PhotoView photo = (PhotoView) shownChild(pages);
        // A two-finger spread zooms the photo, after which it is drawn through its matrix scale
        // type.
        pinch(photo);
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        // A single tap on the photo closes the viewer.
        tap(photo);
        assertTrue(look.isFinishing());
    }

    @Test
    public void aTakenPictureIsKeptAndHandedToTheScreenThatAskedForIt() throws Exception {
        s = StartSupport.start("devices/ledger");
        s.logInFromStart();
        // as the photo dialog of the report screens opens the camera
        CameraActivity camera = launch(new Intent(StartSupport.app(), CameraActivity.class).putExtra("CAN_VIDEO", false));
        // the camera hands its picture to the preview as its picture callback does (no camera opens here)
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The picture is handed over through static state, so it must be set before the preview is
        // launched.
        CameraPreviewActivity.setImage(picture);
        // Robolectric records this start with request code 1 but does not create the activity; the
        // next line takes the recorded intent.
        camera.startActivityForResult(new Intent(camera, CameraPreviewActivity.class), 1);
        // getNextStartedActivityForResult removes the recorded start from the queue, so it can be
        // read only once.
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        CameraPreviewActivity preview = launch(shown);
        tap(preview, R.id.btn_ok);
        // The picture preview confirms with result code 2 and an extra that holds the saved file's
        // path.
        assertEquals(2, shadowOf(preview).getResultCode());
        String path = shadowOf(preview).getResultIntent().getStringExtra(CameraActivity.CameraPath);
        // File.length is 0 for both a missing file and an empty one, so this checks that the
        // picture was really written; the path is the failure message.
        assertTrue(path, new File(path).length() > 0);

        // The preview's answer is delivered to the camera with the same intent that opened the
        // preview, just as onActivityResult would receive it.
        shadowOf(camera).receiveResult(shown, 2, shadowOf(preview).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera wraps the single path in a list under the selection key and finishes with
        // RESULT_OK.
        assertEquals(Arrays.asList(path), shadowOf(camera).getResultIntent().getStringArrayListExtra("extra_result_selection_path"));
    }

    @Test
    public void aTakenPictureIsStillHandedBackAfterTheScreenTurns() throws Exception {
        s = StartSupport.start("devices/ledger");
        s.logInFromStart();
        CameraActivity camera = launch(new Intent(StartSupport.app(), CameraActivity.class).putExtra("CAN_VIDEO", false));
        CameraPreviewActivity.setImage(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888));
        camera.startActivityForResult(new Intent(camera, CameraPreviewActivity.class), 1);
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        // turning the screen destroys the preview and builds it anew
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, shown).setup().recreate().get();
        tap(preview, R.id.btn_ok);
        // After the rebuild, confirming still gives code 2, so the picture set before the first
        // creation survives recreate.
        assertEquals(2, shadowOf(preview).getResultCode());
    }

    @Test
    public void aRecordedVideoPlaysAndIsHandedToTheScreenThatAskedForIt() throws Exception {
        s = StartSupport.start("devices/ledger");
        s.logInFromStart();
        CameraActivity camera = launch(new Intent(StartSupport.app(), CameraActivity.class).putExtra("CAN_VIDEO", true));
        // the camera hands its recording to the preview as its video callback does (no camera opens here)
        File video = File.createTempFile("recorded", ".mp4", StartSupport.app().getCacheDir());
        // The recording goes to the preview as a file Uri under "video". The file is empty, so the
        // playback facts come from the shadow media info registered below.
        camera.startActivityForResult(new Intent(camera, VideoPreviewActivity.class).putExtra("video", Uri.fromFile(video)), 1);
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        VideoPreviewActivity preview = launch(shown);
        VideoView player = preview.findViewById(R.id.video);
        // The preview sets that same Uri on its VideoView.
        assertEquals(Uri.fromFile(video).toString(), shadowOf(player).getVideoURIString());
        // the player is a device: a three-second recording
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video.getPath());
        // The view's prepared listener is called directly, as the platform would call it once the
        // media is ready; the preview reads the duration and starts playback here.
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        // A duration of 3000 ms is shown as "00:03".
        assertEquals("00:03", ((TextView) preview.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(player.isPlaying());

        tap(preview, R.id.btn_ok);
        // The video preview confirms with result code 3 rather than the picture preview's 2.
        assertEquals(3, shadowOf(preview).getResultCode());
        shadowOf(camera).receiveResult(shown, 3, shadowOf(preview).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera hands back exactly one path for the video.
        assertEquals(1, shadowOf(camera).getResultIntent().getStringArrayListExtra("extra_result_selection_path").size());
    }

    /**
     * Returns the first child whose left edge equals the pager's scroll offset, that is, the page
     * on screen. For example, with scrollX 480 and pages at 0 and 480, it returns the second page.
     * It throws an AssertionError when no child lines up.
     */
    private static View shownChild(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page shows");
    }

    /** Two fingers moving apart over the view. */
    private static void pinch(View view) {
        // Every event is stamped from this base time, with the moves 20 ms apart.
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // The first finger alone goes down at cx - 10.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, cx, cy, 10));
        // The second pointer goes down with index 1 packed into the action's pointer-index bits,
        // so the two fingers start 20 px apart.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, 10));
        // Five moves raise the half-gap from 40 to 160 px (10 + step * 30), so the fingers spread
        // from 20 px to 320 px apart.
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(event(t + step * 20, MotionEvent.ACTION_MOVE, 2, cx, cy, 10 + step * 30));
        }
        // The second finger lifts at the widest spread, then the first finger lifts with only
        // pointer 0 left.
        view.dispatchTouchEvent(event(t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, 160));
        view.dispatchTouchEvent(event(t + 140, MotionEvent.ACTION_UP, 1, cx, cy, 160));
    }

    /**
     * Builds an event whose pointers lie on one horizontal line through cy: pointer 0 at cx - half
     * and every other pointer at cx + half. For example, cx 100 and half 40 give x 60 and x 140.
     */
    private static MotionEvent event(long time, int action, int fingers, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time equals event time. The trailing arguments are metaState 0, buttonState 0, x
        // and y precision 1, then deviceId, edgeFlags, source and flags all 0.
        return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
