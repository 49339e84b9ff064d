/*
 * Drives the account screens through Robolectric. Each test opens a screen with open, types into
 * and clicks its views by resource id, then checks toasts, the next started intent and whether the
 * screen is finishing. The register tests wait for the page data by reflection before acting, and
 * inspect both the code the site recorded and the request body it received. The forgotten-password
 * test advances the main looper's clock to run the countdown. Toasts that follow a site reply are
 * awaited with toast, while toasts shown straight from a click are checked at once.
 */
package com.zw.coolweather;

import static com.zw.coolweather.TestApp.nextStarted;
import static com.zw.coolweather.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.lornevia.dai.R;
import com.zw.coolweather.sample.MainActivity;
import com.zw.coolweather.sample.fourth.security_center.ModifyLoginPasswAcitvity;
import com.zw.coolweather.sample.fourth.setting.help_center.HelpCenterMainActivity;
import com.zw.coolweather.sample.register_login.ForgetPasswActivity;
import com.zw.coolweather.sample.register_login.LoginActivity;
import com.zw.coolweather.sample.register_login.RegisterActivity;
import com.zw.coolweather.sample.register_login.RegisterSucActivity;
import com.zw.coolweather.sample.register_login.ResetPwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Register, login, forgotten password, register success and the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestApp.WithSite {

	/**
	 * Runs the activity through its full setup lifecycle before returning it, so its views are
	 * inflated and its listeners are attached.
	 */
	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Waits through TestApp.idleUntil because these toasts come only after a site reply. A direct
	 * read right after the click could still see the previous toast.
	 */
	private static void toast(String expected) {
		TestApp.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The screen fills its private registerPageDateModel field asynchronously. Reading it by
	 * reflection and waiting until it is non-null keeps later clicks from acting before the page
	 * data exists.
	 */
	private static RegisterActivity openRegisterWithPageData() throws Exception {
		RegisterActivity reg = open(RegisterActivity.class);
		Field pageData = RegisterActivity.class.getDeclaredField("registerPageDateModel");
		pageData.setAccessible(true);
		TestApp.idleUntil(() -> {
			try {
				return pageData.get(reg) != null;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		return reg;
	}

	@Test
	public void registerAsksTheSiteForACodeAndRegistersWithIt() throws Exception {
		// The permission and device id are set before the screen opens, so anything the screen
		// reads while it is created already sees them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("865000000000001");
		RegisterActivity reg = openRegisterWithPageData();
		List<Request<?>> sent = new ArrayList<>();
		// Collects every finished request, so the register submit can be taken from the end of the
		// list after the flow completes.
		reg.getRequestQueue().addRequestFinishedListener(sent::add);

		// A five-digit number fails the local phone check, and that toast appears at once on the
		// click without any site call.
		type(reg, R.id.reist_number, "12345");
		click(reg, R.id.register_act_get_verification_code_btn);
		assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());

		// The phone number is "139" plus eight zero-padded random digits, for example 42 becomes
		// 13900000042, which is eleven digits. A fresh number keeps a rerun from hitting the
		// already-registered reply too early.
		String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
		type(reg, R.id.reist_number, phone);
		click(reg, R.id.register_act_get_verification_code_btn);
		toast("获取验证码成功。");
		Button codeBtn = reg.findViewById(R.id.register_act_get_verification_code_btn);
		assertTrue(codeBtn.getText().toString().endsWith("S后重新发送"));
		assertFalse(codeBtn.isClickable());
		String code = TestApp.smsCodes.get(phone);
		assertNotNull(code);

		String password = "se&cr=et 88";
		type(reg, R.id.reist_psw, password);
		((CheckBox) reg.findViewById(R.id.regist_check_box)).setChecked(true);
		// This is always a code different from the real one: if the site's code is 000000, the
		// test types 111111, otherwise it types 000000.
		type(reg, R.id.login_verification, code.equals("000000") ? "111111" : "000000");
		click(reg, R.id.register_btn);
		toast("验证码错误");
		// A rejected code must not move on to the success screen.
		assertNull(nextStarted());

		type(reg, R.id.login_verification, code);
		click(reg, R.id.register_btn);
		toast("注册成功");
		assertEquals(RegisterSucActivity.class.getName(), nextStarted().getComponent().getClassName());
		// the password goes whole in the request body, never in the address
		Request<?> submit = sent.get(sent.size() - 1);
		assertTrue(submit.getUrl().contains("submit.html") && !submit.getUrl().contains("password"));
		String body = new String(submit.getBody(), StandardCharsets.UTF_8);
		// The first form field, once URL-decoded, is the whole password. The & and = inside it
		// were encoded, which is why splitting the raw body on & does not cut the value apart.
		assertEquals("password=" + password, URLDecoder.decode(body.split("&")[0], "UTF-8"));

		// The toast is cleared so the wait below cannot match an earlier toast. The button is made
		// clickable again because the countdown had disabled it. Asking again for the same phone
		// must now report that it is registered.
		ShadowToast.reset();
		reg.findViewById(R.id.register_act_get_verification_code_btn).setClickable(true);
		click(reg, R.id.register_act_get_verification_code_btn);
		toast("该手机号已注册");
	}

	@Test
	public void registerNeedsTheAgreementTickedAndItsBackArrowCloses() throws Exception {
		RegisterActivity reg = openRegisterWithPageData();
		type(reg, R.id.reist_number, "13900000000");
		type(reg, R.id.login_verification, "123456");
		type(reg, R.id.reist_psw, "secret88");
		click(reg, R.id.register_btn);
		// Without the agreement box ticked, the register button must stay silent. After a second
		// of idling there is still no toast at all.
		TestApp.idleFor(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		click(reg, R.id.register_act_fall_back);
		assertTrue(reg.isFinishing());
	}

	@Test
	public void registerSaysSoWhenTheSiteCannotBeReached() throws Exception {
		RegisterActivity reg = openRegisterWithPageData();
		// The site is restarted in finally, so later tests find it running even when an assertion
		// here fails.
		TestApp.stopSite();
		try {
			type(reg, R.id.reist_number, "13900000000");
			click(reg, R.id.register_act_get_verification_code_btn);
			toast("获取验证码失败。");
			type(reg, R.id.login_verification, "123456");
			type(reg, R.id.reist_psw, "secret88");
			((CheckBox) reg.findViewById(R.id.regist_check_box)).setChecked(true);
			click(reg, R.id.register_btn);
			toast("注册失败");
		} finally {
			TestApp.startSite();
		}
	}

	@Test
	public void loginClearButtonsFollowFocusAndLinksOpenScreens() {
		LoginActivity login = open(LoginActivity.class);
		View phoneClear = login.findViewById(R.id.login_edit_phon_delect_are);
		View pswClear = login.findViewById(R.id.login_edit_pasw_delect_are);
		type(login, R.id.login_number, "13800000000");
		// Focus decides which clear area is visible. Giving focus to the phone field shows its
		// clear area, and moving focus to the password field below hides it again.
		login.findViewById(R.id.login_number).requestFocus();
		assertEquals(View.VISIBLE, phoneClear.getVisibility());
		click(login, R.id.login_edit_phon_delect_btn);
		assertEquals("", text(login, R.id.login_number));

		type(login, R.id.login_psw, "pw");
		login.findViewById(R.id.login_psw).requestFocus();
		assertEquals(View.GONE, phoneClear.getVisibility());
		assertEquals(View.VISIBLE, pswClear.getVisibility());
		click(login, R.id.login_edit_pasw_delect_are);
		assertEquals("", text(login, R.id.login_psw));

		click(login, R.id.login_to_regiset_btn);
		assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(login, R.id.login_forget_password);
		assertEquals(ForgetPasswActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(login, R.id.login_fall_back_are);
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgottenPasswordCodeButtonCountsDownAndComesBack() {
		ForgetPasswActivity forget = open(ForgetPasswActivity.class);
		Button code = forget.findViewById(R.id.forget_passw_get_verification_code_btn);
		code.performClick();
		// One idle lets the first countdown tick set the 60 second text.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("60S后重新发送", code.getText().toString());
		assertFalse(code.isClickable());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// Either 29 or 30 is accepted, because the ticks need not line up exactly with the 30
		// seconds of advanced clock.
		assertTrue(code.getText().toString().matches("(29|30)S后重新发送"));
		// In total 61 seconds pass, which is beyond the 60 second countdown, so the button text
		// and clickability come back.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("获取验证码", code.getText().toString());
		assertTrue(code.isClickable());
	}

	@Test
	public void registerSuccessBackOpensMain() {
		RegisterSucActivity suc = open(RegisterSucActivity.class);
		click(suc, R.id.login_succ_fall_back);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void settingsScreensOpenWithTheirButtonsDoingNothing() {
		Activity[] screens = {open(ResetPwActivity.class), open(ModifyLoginPasswAcitvity.class),
				open(HelpCenterMainActivity.class)};
		// The expected button counts, in the same order as screens: 2, 3 and 8. Tapping all of
		// them must start nothing and close no screen.
		int[] buttons = {2, 3, 8};
		for (int i = 0; i < screens.length; i++) {
			int found = tapAll(screens[i].getWindow().getDecorView());
			assertEquals(buttons[i], found);
			assertNull(nextStarted());
			assertFalse(screens[i].isFinishing());
		}
	}

	/** Taps every button under the view and counts them. */
	private static int tapAll(View view) {
		// ImageButton is not a Button subclass, so it is tested separately. A matched view is
		// counted and clicked without searching inside it, and it must be visible.
		if (view instanceof Button || view instanceof android.widget.ImageButton) {
			assertEquals(View.VISIBLE, view.getVisibility());
			view.performClick();
			return 1;
		}
		// A leaf that is neither kind of button adds 0. A group adds up the counts of all its
		// children.
		int n = 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				n += tapAll(((ViewGroup) view).getChildAt(i));
		return n;
	}
}
