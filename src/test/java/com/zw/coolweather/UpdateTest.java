/*
 * Checks the update prompt that the main screen shows after loading the home data from the local
 * site server. WithSite starts that server before the class and closes the screens after each
 * test. Each test sets the installed version in the shadow package manager, launches the main
 * screen and takes the latest AlertDialog. The tests cover the dismissible hint, the forced
 * dialog, downloading the package with progress before starting the installer, and the missing SD
 * card case.
 */
package com.zw.coolweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.zw.coolweather.sample.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home data's appinfo (version 1.2, lowest 0.9) against the app's own version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends TestApp.WithSite {

	/** The device has this version of the app installed. */
	private static void installedVersion(String version) {
		// Must run before launchMain, because the version check reads versionName while the main
		// screen loads.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
	}

	private static AlertDialog updateDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog must be showing, and its title names the site's latest version.
		assertEquals("请升级APP至版本1.2", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void hintDialogCancelStopsItShowingAgain() {
		installedVersion("1.0");
		MainActivity main = TestApp.launchMain();
		AlertDialog dialog = updateDialog();
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.idleFor(100);
		assertFalse(dialog.isShowing());

		// Clears the recorded dialog, so a null at the end proves no new prompt appeared after
		// switching tabs away and back.
		ShadowAlertDialog.reset();
		main.findViewById(com.lornevia.dai.R.id.home_tab_two).performClick();
		main.findViewById(com.lornevia.dai.R.id.home_tab_one).performClick();
		TestApp.idleFor(1500);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void appBelowTheLowestVersionGetsTheForcedDialog() {
		installedVersion("0.8");
		TestApp.launchMain();
		AlertDialog dialog = updateDialog();
		// Below the lowest version the cancel button is hidden, so only the confirm button is
		// left.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void confirmDownloadsThePackageWithProgressAndStartsTheInstaller() {
		installedVersion("1.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = TestApp.externalFile("Test.apk");
		// Any earlier download is deleted first, so a matching length at the end proves this test
		// wrote the file.
		apk.delete();
		MainActivity main = TestApp.launchMain();
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idleUntil(() -> main.pBar != null);
		long size = new File("stubs/site/app/update/lend.apk").length();
		// The progress bar's maximum is the byte size of the served package.
		assertEquals(size, main.pBar.getMax());
		// peek leaves the intent queued for nextStarted below. By then the whole file has been
		// counted and the progress dialog closed.
		TestApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(size, main.pBar.getProgress());
		assertFalse(main.pBar.isShowing());
		Intent install = TestApp.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer is opened with ACTION_VIEW, the package-archive MIME type and a file Uri
		// for the downloaded file.
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals(size, apk.length());
	}

	@Test
	public void confirmWithoutSdCardSaysSo() {
		installedVersion("1.0");
		// With external storage removed, confirming only shows a toast and never creates the
		// progress bar.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity main = TestApp.launchMain();
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idleFor(300);
		assertEquals("SD卡不可用，请插入SD卡", ShadowToast.getTextOfLatestToast());
		assertNull(main.pBar);
	}
}
