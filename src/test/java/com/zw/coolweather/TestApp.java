package com.zw.coolweather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zw.coolweather.base.AppActivityManager;
import com.zw.coolweather.config.SharedpreferncesHelp;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.service.MainService;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the stand-in site server (stubs/SiteServer.java) as a child process, plays the device
 * (service binding, main looper) and reads what the screens show.
 */
public final class TestApp {

	/** Base of the tests that talk to the stand-in site: starts it, and closes the screens each test left open. */
	public abstract static class WithSite {
		/**
		 * This runs once per test class, and starting the server is a no-op when one already
		 * answers.
		 */
		@BeforeClass
		public static void site() throws Exception {
			startSite();
		}

		@After
		public void closeScreens() {
			closeAll();
		}
	}

	/** The last text-message code the stand-in sent to each phone. */
	public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

	/**
	 * Synchronized, and it checks the port first, so one run starts at most one server.
	 */
	public static synchronized void startSite() throws Exception {
		if (siteAnswers())
			return;
		String java = System.getProperty("java.home") + "/bin/java";
		String standin = System.getProperty("standin.dir");
		// Java launches the single .java source file directly. The arguments are the key store
		// under standin.dir and the site files.
		Process p = new ProcessBuilder(java, "stubs/SiteServer.java", standin + "/server.p12", "stubs/site")
				.redirectErrorStream(true).start();
		CountDownLatch ready = new CountDownLatch(1);
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					if (line.startsWith("listening"))
						ready.countDown();
					// Lines look like "SMS <phone> <code>"; a later line for the same phone
					// replaces the earlier code.
					if (line.startsWith("SMS ")) {
						String[] parts = line.split(" ");
						smsCodes.put(parts[1], parts[2]);
					}
				}
			} catch (Exception ignored) {
			}
		});
		// A daemon thread does not keep the test JVM alive after the run.
		reader.setDaemon(true);
		reader.start();
		// The test fails if the server hasn't reported listening within 60 seconds.
		assertTrue("stand-in site did not start", ready.await(60, TimeUnit.SECONDS));
	}

	/** Whether a stand-in already listens (one started by another Robolectric sandbox of this run). */
	private static boolean siteAnswers() {
		try (Socket socket = new Socket()) {
			// Any failure to connect within 500 ms counts as no server.
			socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Ends the stand-in, whichever sandbox of this run started it. */
	public static synchronized void stopSite() throws Exception {
		// Sandboxes share this JVM, so the server is its child whichever sandbox started it.
		// Waiting for exit frees the port before returning.
		ProcessHandle.current().children()
				.filter(p -> p.info().commandLine().orElse("").contains("SiteServer"))
				.forEach(p -> {
					p.destroy();
					p.onExit().join();
				});
	}

	/**
	 * Runs the main looper until cond holds, its clock following real time (Volley, timers and the service
	 * work on real threads).
	 */
	public static void idleUntil(BooleanSupplier cond) {
		// Each round advances the looper clock 50 ms, then sleeps 50 ms of real time so replies
		// from real threads can arrive. The whole wait gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean())
				return;
			// cond is checked before the deadline, so a condition that holds on the last round
			// still passes.
			assertTrue("condition not reached in time", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the app run on for a while: for checking that something does not happen. */
	public static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		// This waits at least millis of real time, in rounds of about 100 ms.
		idleUntil(() -> System.currentTimeMillis() >= end);
	}

	/** Plays the device's part in bindService: MainActivity gets the real MainService binder. */
	public static void bindMainService() {
		// This must run before MainActivity binds, that is, before its setup.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MainService.class),
				Robolectric.setupService(MainService.class).onBind(null));
	}

	/** The main screen as a returning user reaches it, with the home data loaded from the site. */
	public static MainActivity launchMain() {
		return launchMainController().get();
	}

	public static ActivityController<MainActivity> launchMainController() {
		// Setting the guided flag skips the guide, as for a returning user.
		SharedpreferncesHelp.setGuided(RuntimeEnvironment.getApplication());
		bindMainService();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A filled home title shows the home data has arrived and been drawn.
		idleUntil(() -> text(controller.get(), com.lornevia.dai.R.id.frist_item_title).length() > 0);
		return controller;
	}

	/** Hands the main screen a parsed site reply, as its request's listener does, and lets it draw. */
	public static void reply(MainActivity main, Message msg) throws Exception {
		// handle is private. The idle afterwards runs the message before returning.
		Field handle = MainActivity.class.getDeclaredField("handle");
		handle.setAccessible(true);
		((Handler) handle.get(main)).sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The site data file with its three-entry list at the given path grown to seven entries. */
	public static String sevenEntries(String file, String... path) throws Exception {
		// path names the keys down to the list, with the list's own key last.
		JsonObject data = JsonParser.parseString(RulesTest.siteJson(file)).getAsJsonObject();
		JsonObject at = data;
		for (int i = 0; i < path.length - 1; i++)
			at = at.getAsJsonObject(path[i]);
		JsonArray list = at.getAsJsonArray(path[path.length - 1]);
		// i % 3 copies entries 0, 1, 2, 0, so 3 + 4 = 7. The list needs at least three entries,
		// and deep copies keep later edits from touching the originals.
		for (int i = 0; i < 4; i++)
			list.add(list.get(i % 3).deepCopy());
		return data.toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The next screen the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the screen that the given intent asks for, as the device would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name its component explicitly.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Every text shown under the view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Hidden views and everything under them are skipped, as are empty texts. Order is depth
		// first.
		if (view.getVisibility() != View.VISIBLE)
			return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}

	/** Closes the screens a test left open, so the next test's lookups don't find them. */
	public static void closeAll() {
		AppActivityManager.getAppManager().AppExit(RuntimeEnvironment.getApplication());
	}

	public static File externalFile(String name) {
		return new File(android.os.Environment.getExternalStorageDirectory(), name);
	}
}
