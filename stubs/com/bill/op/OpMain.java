// Stand-in for the billing and ads library: it shows no ad and sells nothing.
package com.bill.op;

import android.app.Activity;

public class OpMain {
	public OpMain(Activity activity, boolean a, boolean b, boolean c, String publicKey, String products) {}
	public void setBannerPos(int x, int y) {}
	public void initInterstitialCall() {}
	public void googleConnet() {}
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void finish() {}
	public boolean onBackPressed() { return false; }
}
