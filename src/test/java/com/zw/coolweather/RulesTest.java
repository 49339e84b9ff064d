/*
 * Checks the app's parsing, utility, model and view rules under Robolectric, mostly without a
 * network. Site replies are read from JSON files by siteJson and passed to AnalysisList, and each
 * test checks the returned Message's what code, arg1 flag and obj model. Several tests share the
 * WeatherApplication singleton. A page parse stores its data there, and isNeedUpdate and the
 * fourth-page adapter read what the test put there beforehand. The rest feeds plain inputs to the
 * tools, models, an animation and a grid adapter and checks the exact results.
 */
package com.zw.coolweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zw.coolweather.analysis.AnalysisList;
import com.zw.coolweather.dialog.animation.FlipVerticalSwingEnter;
import com.zw.coolweather.model.ConfigNative;
import com.zw.coolweather.model.DTO;
import com.zw.coolweather.model.FourthPageDateModel;
import com.zw.coolweather.model.RegisterPageDateModel;
import com.zw.coolweather.model.RegisterResultModel;
import com.zw.coolweather.model.VcodeResultModel;
import com.zw.coolweather.model.WebAcitConfigModel;
import com.zw.coolweather.sample.MainActivityControl;
import com.zw.coolweather.sample.main_fragm.fourth.FourthFragmentAdapter;
import com.zw.coolweather.tool.FDCT;
import com.zw.coolweather.tool.ToolArith;
import com.zw.coolweather.tool.ToolMd5;
import com.zw.coolweather.tool.ToolString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The rules the screens rest on, and the library pieces with public calls. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Resolves the file under stubs/site/app relative to the working directory and decodes it as
	 * UTF-8 so the Chinese titles compare equal; TestApp also uses it to build longer lists.
	 */
	static String siteJson(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/site/app", file)), StandardCharsets.UTF_8);
	}

	@Test
	public void toolArithGivesTheSignOfVersionDifferences() {
		// Only the sign of sub matters for version checks: 1.0 below 1.2 gives a negative value,
		// 1.0 above 0.9 a positive one.
		assertTrue(ToolArith.sub("1.0", "1.2") < 0);
		// The strings are compared as decimals, not dotted segments, so "1.10" and "1.1" are the
		// same number and give 0.
		assertEquals(0.0, ToolArith.sub("1.10", "1.1"), 0);
		assertTrue(ToolArith.sub("1.0", "0.9") > 0);
		// With zero tolerance this needs exact decimal arithmetic, since plain double subtraction
		// of 0.2 from 0.3 gives 0.09999999999999998.
		assertEquals(0.1, ToolArith.sub("0.3", "0.2"), 0);
	}

	@Test
	public void toolStringChecksPhonesAndCutsByDisplayBytes() {
		// A phone number must be 11 digits starting with 1; the next two lines fail on length (10
		// digits) and on the first digit.
		assertTrue(ToolString.isPhone("13912345678"));
		assertFalse(ToolString.isPhone("1391234567"));
		assertFalse(ToolString.isPhone("23912345678"));
		// Wide characters count as two display bytes and ASCII as one: four Chinese characters (8)
		// plus "-101" (4) fill the 12 exactly.
		assertEquals("月月添利-101", ToolString.getSubString("月月添利-101期项目详情", 0, 12));
		// Six characters take 12 of the 13 bytes; the seventh would need 14, so it is dropped
		// instead of half kept.
		assertEquals("一二三四五六", ToolString.getSubString("一二三四五六七", 0, 13));
		// Twelve ASCII characters at one byte each fill the limit of 12.
		assertEquals("https://www.", ToolString.getSubString("https://www.lendsite.example/", 0, 12));
	}

	@Test
	public void toolMd5GivesTheKnownHexDigest() {
		// The digest is 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ToolMd5.MD5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", ToolMd5.MD5(""));
	}

	@Test
	public void analysisOfThePageResponses() throws Exception {
		// Home page: what 111 marks success and arg1 1 marks new data.
		Message first = AnalysisList.analysisUpDate(siteJson("index.html.json"));
		assertEquals(111, first.what);
		assertEquals(1, first.arg1);
		assertEquals("月月添利-101期", ((WebAcitConfigModel) first.obj).getProinfo().getTitle());
		// Parsing the same reply again in the same test run gives arg1 0, so a screen can skip
		// redrawing unchanged data.
		assertEquals(0, AnalysisList.analysisUpDate(siteJson("index.html.json")).arg1);
		// A truncated reply gives what 1 instead of throwing.
		assertEquals(1, AnalysisList.analysisUpDate("{\"proinfo\":").what);

		// The lend page uses what 5 on success and 51 for both truncated and empty input.
		Message second = AnalysisList.analysisSecondDate(siteJson("lend.html.json"));
		assertEquals(5, second.what);
		assertEquals(1, second.arg1);
		assertEquals(0, AnalysisList.analysisSecondDate(siteJson("lend.html.json")).arg1);
		// The parse also stores the page data in the application singleton; the lend reply holds
		// four invest entries.
		assertEquals(4, WeatherApplication.getInstance().getSecondPageDate().getInvest().getData().size());
		assertEquals(51, AnalysisList.analysisSecondDate("{\"invest\":[").what);
		assertEquals(51, AnalysisList.analysisSecondDate("").what);

		// The find page uses what 6 on success and 61 for text that is not JSON.
		Message third = AnalysisList.analysisThirdDate(siteJson("find.html.json"));
		assertEquals(6, third.what);
		assertEquals(1, third.arg1);
		assertEquals(0, AnalysisList.analysisThirdDate(siteJson("find.html.json")).arg1);
		assertEquals(61, AnalysisList.analysisThirdDate("not json").what);
	}

	@Test
	public void analysisOfTheRegisterAndConfigResponses() throws Exception {
		// Register page uses what 15; on broken input the what code is still set but obj stays
		// null.
		Message page = AnalysisList.analysisRegisterDate(siteJson("reg.html@app=register.json"));
		assertEquals(15, page.what);
		assertTrue(((RegisterPageDateModel) page.obj).getData().getVcodeurl().contains("?app=vcode"));
		assertNull(AnalysisList.analysisRegisterDate("{\"data\":").obj);

		// Verification-code reply (what 17) keeps the server's failure text in resultdesc.
		Message code = AnalysisList.analysisRegisterYZDate("{\"result\":\"F\",\"resultdesc\":\"校验失败\"}");
		assertEquals(17, code.what);
		assertEquals("校验失败", ((VcodeResultModel) code.obj).getResultdesc());
		assertNull(AnalysisList.analysisRegisterYZDate("{\"result\":").obj);

		// Register result is what 19. Non-JSON input leaves obj null.
		Message reg = AnalysisList.analysisRegisterResultDate("{\"result\":\"T\",\"resultdesc\":\"注册成功\"}");
		assertEquals(19, reg.what);
		assertEquals("T", ((RegisterResultModel) reg.obj).getResult());
		assertNull(AnalysisList.analysisRegisterResultDate("<html>").obj);

		// The detail page parses into the config model with what 21. The help/safety file is
		// expected to give 211 with no model.
		Message config = AnalysisList.analysisWebConfigResultDate(siteJson("lend/detail.html.json"));
		assertEquals(21, config.what);
		assertEquals("查看详情", ((WebAcitConfigModel) config.obj).getConfig().getTopdata().getRightbtn().getTitle());
		Message failed = AnalysisList.analysisWebConfigResultDate(siteJson("help/safety.html.json"));
		assertEquals(211, failed.what);
		assertNull(failed.obj);
	}

	@Test
	public void webConfigModelsAreEqualByContent() throws Exception {
		Gson gson = new Gson();
		WebAcitConfigModel a = gson.fromJson(siteJson("index.html.json"), WebAcitConfigModel.class);
		WebAcitConfigModel b = gson.fromJson(siteJson("index.html.json"), WebAcitConfigModel.class);
		// equals and hashCode compare content, so two separate parses of one file are equal.
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// Two empty models are equal, so equals must accept null fields.
		assertEquals(new WebAcitConfigModel(), new WebAcitConfigModel());
		// A change deep in one list entry must break equality, so list entries are compared by
		// content too.
		b.getSlidetop().getData().get(2).url = "https://www.lendsite.example/other.html";
		assertNotEquals(a, b);
		b = gson.fromJson(siteJson("index.html.json"), WebAcitConfigModel.class);
		// Changes under appinfo count as well: the version field alone makes the models differ.
		b.getAppinfo().getAndroid().version = "1.3";
		assertNotEquals(a, b);
		assertNotEquals(a, gson.fromJson(siteJson("lend.html.json"), WebAcitConfigModel.class));
	}

	@Test
	public void isNeedUpdateComparesTheAppWithTheSiteVersions() throws Exception {
		// isNeedUpdate reads the site versions from the home data stored here: latest 1.2, lowest
		// 0.9.
		WeatherApplication.getInstance().setFirstPageDate(
				new Gson().fromJson(siteJson("index.html.json"), WebAcitConfigModel.class));
		// No second constructor argument is needed just to compare versions.
		MainActivityControl control = new MainActivityControl(RuntimeEnvironment.getApplication(), null);
		String[] installed = {"1.0", "0.9", "0.8", "1.2"};
		// Expected codes: 1 (hint) for 1.0 and for 0.9, which equals the lowest; 2 (forced) for
		// 0.8, below the lowest; 3 (none) for 1.2, equal to the latest.
		int[] answers = {1, 1, 2, 3};
		for (int i = 0; i < installed.length; i++) {
			// The installed version changes between calls on the same control, so isNeedUpdate
			// must read the package's versionName on each call.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
					.versionName = installed[i];
			assertEquals(answers[i], control.isNeedUpdate());
		}
	}

	@Test
	public void fdctOfAConstantBlockIsAllDc() {
		double[][] block = new double[8][8];
		for (double[] row : block)
			java.util.Arrays.fill(row, 1.0);
		// All 64 inputs are 1.0. The DC term is their sum divided by 8 (64 / 8 = 8.0), and a flat
		// block leaves every other coefficient at zero.
		double[][] out = FDCT.fDctTransform(block);
		assertEquals(8.0, out[0][0], 1e-6);
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (i + j > 0)
					assertEquals(0.0, out[i][j], 1e-6);
		// The transform returns a new array and leaves the input block unchanged.
		assertEquals(1.0, block[3][5], 0);
	}

	@Test
	public void dtoIsReadOnlyOnRequestAndDropsEmptyValues() {
		DTO<String, Object> dto = new DTO<>();
		dto.put("phone", "13912345678");
		dto.put("name", "");
		dto.put("city", null);
		// Entries whose value is an empty string or null are removed, so only phone remains.
		dto.removeEmptyValueItem();
		assertEquals(1, dto.size());
		dto.setReadonly(true);
		// Once read-only, put throws a RuntimeException with this message, while get still works.
		assertEquals("属性只读", assertThrows(RuntimeException.class, () -> dto.put("name", "x")).getMessage());
		assertEquals("13912345678", dto.get("phone"));
	}

	@Test
	public void configNativeEqualityNeedsTheSameBottomData() {
		ConfigNative a = new ConfigNative();
		ConfigNative b = new ConfigNative();
		a.setModule("web");
		b.setModule("web");
		// Two fresh objects each get their own bottom data, which equals compares by identity, so
		// they differ even with the same module.
		assertNotEquals("separate bottom data compare by identity", a, b);
		// Sharing one bottom-data object makes them equal, with matching hash codes.
		b.setBottomdata(a.getBottomdata());
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// A fresh ConfigNative already has top data, and its title is compared by content.
		b.getTopdata().setTitle("标题");
		assertNotEquals(a, b);
	}

	@Test
	public void flipVerticalSwingEnterSwingsTheViewIn() {
		View view = new View(RuntimeEnvironment.getApplication());
		// playOn sets the start state at once: turned 90 degrees around the X axis and alpha 0.25.
		new FlipVerticalSwingEnter().playOn(view);
		assertEquals(90f, view.getRotationX(), 0.01f);
		assertEquals(0.25f, view.getAlpha(), 0.01f);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// After 500 ms the fade is partway, so the animation runs longer than that.
		assertTrue(view.getAlpha() > 0.25f && view.getAlpha() < 1f);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		// By 1200 ms in all it has ended upright and fully opaque.
		assertEquals(0f, view.getRotationX(), 0.01f);
		assertEquals(1f, view.getAlpha(), 0.01f);
	}

	@Test
	public void fourthAdapterShowsSixFixedTilesThenTheAccountButtons() {
		// Two site button items, the second with an empty image URL, follow six fixed tiles: 6 + 2
		// = 8.
		WeatherApplication.getInstance().setFourthPageDate(new Gson().fromJson(
				"{\"btnItem\":[{\"imgUrl\":\"https://www.lendhub.example/images/func1.png\",\"imgTextStr\":\"我的红包\"},"
						+ "{\"imgUrl\":\"\",\"imgTextStr\":\"积分商城\"}]}", FourthPageDateModel.class));
		FourthFragmentAdapter adapter = new FourthFragmentAdapter(RuntimeEnvironment.getApplication());
		assertEquals(8, adapter.getCount());
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View first = adapter.getView(0, null, parent);
		// The first fixed tile shows its second text line; the third tile hides it.
		assertEquals("账户余额", ((TextView) first.findViewById(com.lornevia.dai.R.id.fourth_tv_item_1)).getText());
		assertEquals(View.VISIBLE, first.findViewById(com.lornevia.dai.R.id.fourth_tv_item_2).getVisibility());
		View third = adapter.getView(2, null, parent);
		assertEquals("我的投资", ((TextView) third.findViewById(com.lornevia.dai.R.id.fourth_tv_item_1)).getText());
		assertEquals(View.GONE, third.findViewById(com.lornevia.dai.R.id.fourth_tv_item_2).getVisibility());
		View last = adapter.getView(7, null, parent);
		// Position 7 is the last site item, and it hides the second line.
		assertEquals("积分商城", ((TextView) last.findViewById(com.lornevia.dai.R.id.fourth_tv_item_1)).getText());
		assertEquals(View.GONE, last.findViewById(com.lornevia.dai.R.id.fourth_tv_item_2).getVisibility());
		// a scrolled grid hands a tile's view to another kind of tile: nothing of the old one stays
		ImageView icon = last.findViewById(com.lornevia.dai.R.id.fourth_iv_item);
		// Even with an empty image URL, the tile's icon holds a drawable.
		assertTrue(icon.getDrawable() != null);
		// Giving a site tile's view to fixed tile 0 must clear the icon drawable.
		adapter.getView(0, last, parent);
		assertNull(icon.getDrawable());
		// The reverse swap must clear the background and hide the second line that tile 0 had
		// shown.
		adapter.getView(7, first, parent);
		assertNull(first.findViewById(com.lornevia.dai.R.id.fourth_iv_item).getBackground());
		assertEquals(View.GONE, first.findViewById(com.lornevia.dai.R.id.fourth_tv_item_2).getVisibility());
	}
}
