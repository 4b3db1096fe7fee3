/*
 * Robolectric tests of MainActivity, each starting from create(), which signs the package and
 * builds the activity from its launcher intent. Most tests then put the recorder into the static
 * MainActivity.opMain slot. The activity's forwarded calls are then checked against the recorder's
 * call string. The tests also check the log lines written under fixed tags through ShadowLog.
 */
package com.valravio.candymania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bill.op.OpMain;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Each recorded call name is followed by a space, so the expected strings end with a space.
	 * JUnit makes a fresh test instance per method, so this starts empty in every test.
	 */
	final StringBuilder calls = new StringBuilder();
	boolean consume;
	/**
	 * Records each lifecycle call by name, and answers back presses with the consume flag.
	 */
	final OpMain recorder = new OpMain(null, false, false, false, "", "") {
		@Override public void googleConnet() { calls.append("googleConnet "); }
		@Override public void onStart() { calls.append("onStart "); }
		@Override public void onResume() { calls.append("onResume "); }
		@Override public void onPause() { calls.append("onPause "); }
		@Override public void onStop() { calls.append("onStop "); }
		@Override public void onDestroy() { calls.append("onDestroy "); }
		@Override public void finish() { calls.append("finish "); }
		@Override public boolean onBackPressed() { return consume; }
	};

	// Signs the package, as an installer would, and creates MainActivity from its launcher intent.
	ActivityController<MainActivity> create() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Two signatures are set here, so launchShowsGameViewAndLogsKeyHashes expects exactly two
		// KeyHash: log entries, in this order.
		shadowOf(pm).getInternalMutablePackageInfo("com.valravio.candymania").signatures = new Signature[] {
				new Signature("cert-one".getBytes()), new Signature("cert-two".getBytes()) };
		return Robolectric.buildActivity(MainActivity.class,
				pm.getLaunchIntentForPackage("com.valravio.candymania")).create();
	}

	@Test
	public void launchShowsGameViewAndLogsKeyHashes() {
		MainActivity activity = create().start().resume().get();
		assertNotNull(MainActivity.opMain);
		// Only the FLAG_FULLSCREEN bit is tested; other window flags may be set or not.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// The GL view's config chooser is read by reflection to check the requested channel sizes:
		// 5/6/5 colour bits, no alpha, 16 depth bits and 8 stencil bits.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		List<Object> sizes = new ArrayList<>();
		for (String size : new String[] { "Red", "Green", "Blue", "Alpha", "Depth", "Stencil" })
			sizes.add(ReflectionHelpers.getField(chooser, "m" + size + "Size"));
		assertEquals(List.of(5, 6, 5, 0, 16, 8), sizes);
		List<String> hashes = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KeyHash:"))
			hashes.add(item.msg);
		// Each expected message keeps its trailing newline.
		assertEquals(List.of("jaO5UN0DffT3Cd4BbBrgqhLQIIc=\n", "UahTTQQlwwA6clKZLX9Z6LfubRc=\n"), hashes);
	}

	@Test
	public void unconsumedResultsReconnectUnlessCanceled() {
		MainActivity activity = create().get();
		// This is set after onCreate, so the recorder replaces the instance that onCreate stored
		// and sees only later calls.
		MainActivity.opMain = recorder;
		// A result of -1 (OK) should reconnect and 0 (canceled) should not, yet both are logged.
		activity.onActivityResult(1, -1, null);
		activity.onActivityResult(2, 0, null);
		assertEquals("googleConnet ", calls.toString());
		assertEquals(2, ShadowLog.getLogsForTag("onActivityResult").size());
	}

	@Test
	public void backPressFinishesOnlyWhenOpMainDoesNotConsumeIt() {
		MainActivity activity = create().start().resume().get();
		MainActivity.opMain = recorder;
		consume = true;
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		consume = false;
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesOpMainInOrder() {
		ActivityController<MainActivity> controller = create();
		MainActivity.opMain = recorder;
		controller.start().resume().pause().stop();
		// Calling finish between stop and destroy places "finish" before "onDestroy" in the
		// expected string.
		controller.get().finish();
		controller.destroy();
		assertEquals("onStart onResume onPause onStop finish onDestroy ", calls.toString());
	}

	@Test
	public void callShowlogLogsUnderShowlog() {
		create();
		MainActivity.callShowlog("level 3");
		assertEquals("level 3", ShadowLog.getLogsForTag("showlog").get(0).msg);
	}
}
