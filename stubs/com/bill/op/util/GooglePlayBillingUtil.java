// Stand-in for the Google Play billing helper: no purchase is started, so it consumes no result (unpaid).
package com.bill.op.util;

import android.content.Intent;

public class GooglePlayBillingUtil {
	private static final GooglePlayBillingUtil instance = new GooglePlayBillingUtil();
	public static GooglePlayBillingUtil getInstance() { return instance; }
	public boolean onActivityResult(int requestCode, int responseCode, Intent intent) { return false; }
}
