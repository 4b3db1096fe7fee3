// Stand-in for the Umeng analytics helper: loads and reports nothing.
package com.umeng.mobclickcpp;

import android.app.Activity;

public class MobClickCppHelper {
	public static void loadLibrary() {}
	public static void init(Activity activity) {}
}
