/*
 * Checks under Robolectric that three resource ids keep fixed numeric values, and that the welcome
 * layout inflates and a string resolves through them. It runs with a plain Application, so the
 * app's own application class is not started.
 */
package cydaria.gtkj.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The resources that aapt built keep the original ids, and a layout inflates through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutsInflateThroughPinnedIds() {
        Application app = RuntimeEnvironment.getApplication();
        // If the resource build renumbers ids, these equalities fail first.
        assertEquals(2131427513, R.layout.activity_welcome);
        assertEquals(2131232119, R.id.tv_jump);
        assertEquals(0x7f110449, R.string.str_1307);

        View root = LayoutInflater.from(app).inflate(R.layout.activity_welcome, null);
        assertTrue(root.findViewById(R.id.tv_jump) instanceof TextView);
        assertEquals("str_1307", app.getString(R.string.str_1307));
    }
}
