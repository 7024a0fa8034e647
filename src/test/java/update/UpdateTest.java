package update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.syleno.client.ui.home.HomeActivity;
import com.syleno.lib_common.R;
import com.syleno.lib_common.activity.UpdateActivity;
import com.syleno.lib_common.dialog.GoogleUpdateDialog;
import com.syleno.lib_common.dialog.UpdateDialog;

import org.junit.Test;

import app.config2.AppGlobals;
import testsupport.AppTest;

public class UpdateTest extends AppTest {

    @Test
    public void forcedUpdateDownloadsAndStartsTheInstall() {
        backend.offerUpgrade(2, 2, "1.1.0");
        loginAs("923000001", "1234");
        launch(HomeActivity.class);
        UpdateActivity update = launch(UpdateActivity.class, expectStarted(UpdateActivity.class));
        waitUntil(() -> shownDialog(UpdateDialog.class) != null);
        UpdateDialog dialog = shownDialog(UpdateDialog.class);
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCancel).getVisibility());
        assertFalse(update.isFinishing());

        click(dialog.findViewById(R.id.tvUpdate));
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.linearProgressBar)).getProgress());
    }

    @Test
    public void optionalUpdateIsOfferedOncePerVersion() {
        backend.offerUpgrade(1, 2, "1.1.0");
        loginAs("923000001", "1234");
        launch(HomeActivity.class);
        UpdateActivity update = launch(UpdateActivity.class, expectStarted(UpdateActivity.class));
        waitUntil(() -> shownDialog(UpdateDialog.class) != null);
        click(shownDialog(UpdateDialog.class).findViewById(R.id.tvCancel));
        assertTrue(update.isFinishing());

        launch(HomeActivity.class);
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void storeBuildOpensTheStorePage() {
        AppGlobals.setChannel("google_play");
        backend.offerUpgrade(1, 2, "1.1.0");
        UpdateActivity update = launch(UpdateActivity.class);
        waitUntil(() -> shownDialog(GoogleUpdateDialog.class) != null);
        click(shownDialog(GoogleUpdateDialog.class).findViewById(R.id.tvUpdate));
        assertEquals("market://details?id=com.syleno.client", nextStarted().getDataString());
        assertFalse(update.isFinishing());
    }
}
