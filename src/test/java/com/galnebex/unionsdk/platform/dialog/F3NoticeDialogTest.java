/*
 * Shows one notice dialog with a title, an HTML body and a custom confirm word. It then checks the
 * rendered texts, the window width, that back does not close it, and that tapping confirm runs the
 * listener.
 */
package com.galnebex.unionsdk.platform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.galnebex.unionsdk.platform.options.MDKResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class F3NoticeDialogTest {

    @Test
    public void showsTitleHtmlBodyAndButtonWordStaysOpenAndConfirmRunsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = {false};
        // The setters return the dialog, so they chain. The listener and the text are set before
        // show.
        F3NoticeDialog dialog = new F3NoticeDialog(activity).setConfirmClickListener(v -> confirmed[0] = true)
                .setConfirmText("去更新");
        dialog.show("公告", "<b>Server</b> update<br>at 10:00");

        TextView title = dialog.findViewById(MDKResourceUtil.getIdId(activity, "f3game_confirm_dialog_title"));
        TextView body = dialog.findViewById(MDKResourceUtil.getIdId(activity, "union_clipping_time"));
        assertEquals("公告", title.getText().toString());
        // The body is rendered from HTML, so the tags are dropped and <br> becomes a newline.
        assertEquals("Server update\nat 10:00", body.getText().toString());
        TextView word = dialog.findViewById(MDKResourceUtil.getIdId(activity, "union_known_text"));
        assertEquals("去更新", word.getText().toString());
        int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The window width is 80% of the display width, truncated to an int.
        assertEquals((int) (displayWidth * 0.8), dialog.getWindow().getAttributes().width);

        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog is not cancelable, so back leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // The click goes to the union_known view, not to the text view inside it.
        dialog.findViewById(MDKResourceUtil.getIdId(activity, "union_known")).performClick();
        assertTrue(confirmed[0]);
    }
}
