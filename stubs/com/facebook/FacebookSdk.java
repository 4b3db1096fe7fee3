// Stand-in for the Facebook SDK (sign-in and analytics service): sends nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	public static void sdkInitialize(Context context) {}
}
