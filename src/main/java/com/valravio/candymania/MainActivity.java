/*
 * Runs a Cocos2d-x game activity that loads its native libraries when the class loads, then in
 * onCreate starts the Facebook SDK and the Umeng analytics helper, and builds one shared OpMain
 * from a billing public key and a product list. Each lifecycle callback calls the superclass and
 * then forwards to opMain, except finish, which calls opMain first. Activity results go to the
 * Google Play billing helper first, and back presses go to opMain first. Every use of opMain
 * depends on onCreate having run.
 */
package com.valravio.candymania;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import com.bill.op.OpMain;
import com.bill.op.util.GooglePlayBillingUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
	final static String TAG = "candymania";
	/**
	 * Static and assigned only in onCreate, so every later callback that uses it needs onCreate to
	 * have run first.
	 */
	public static OpMain opMain;
	static {
		// Runs once when the class loads, before any instance exists, so the native code is ready
		// before any activity method runs.
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("game");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// When the billing helper does not take the result, the result is logged and passed to the
		// superclass, and opMain.googleConnet is called unless the response is RESULT_CANCELED.
		if (!GooglePlayBillingUtil.getInstance().onActivityResult(requestCode, responseCode,
				intent)) {
			Log.e("onActivityResult","request :"+requestCode+"response :"+responseCode+"data :"+intent);
			super.onActivityResult(requestCode, responseCode, intent);
			if (RESULT_CANCELED!=responseCode) {
				opMain.googleConnet();
			}
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	    // Must run before the AppEventsLogger calls in onResume and onPause.
	    FacebookSdk.sdkInitialize(getApplicationContext());
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    MobClickCppHelper.init(this);
		//google
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4CN4aiQ1qG9Xy0fyansPFOvhqspZQGe7jWb3UngWHbk2jGraVZfsrqfUViXkjWkBrR3h6zG2eyr/ny76di+CUSWM9Xy3jIHiJXAnaKWEzY8dZ8ZU2WlMxOT0/L0mvn4GqzirT6aiI1kHslU54pAd3iKsgjGQPMC0OQ5V2nIkv1elx69iyoWWt+vTypdJBstAsEfx2aNrNKa15RPdXVA3RZipysi6gMshBVS23/1JadEIC9eUHU3tD5xuvTB4FOdA+7HaH60D25L7cQ7dEF6+snjA4/6YmY6tL279xP0f/JznH1FQhy0afunyOdn2PWdE4tn4F6oDgMNvoM1ODa6qwQIDAQAB";

		// One comma-separated string of product IDs handed to OpMain as is.
		String product = "com.valravio.candymania.coins1,com.com.rrg.candymania.coins2,com.valravio.candymania.coins3,com.valravio.candymania.coins4,com.valravio.candymania.coins5";
 		opMain = new OpMain(this, true, true, true, base64EncodedPublicKey, product);
    	opMain.setBannerPos(12, 13);
     	opMain.initInterstitialCall();
     	
     	try {
            // Logs a Base64 SHA hash of each signing certificate of this package; a missing
            // package or algorithm is caught and skipped.
            PackageInfo info = getPackageManager().getPackageInfo("com.valravio.candymania",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // digest() resets the digest, so compute the hash once
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
              
            	Log.e("KeyHash:", keyHash);
                System.out.println("KeyHash:"+ 
                		keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    
    
	}

	
	@Override
	protected void onResume() {
		// Logs 'install' and 'app activate' App Events.
	    super.onResume();
	    AppEventsLogger.activateApp(this);
		opMain.onResume();
	}
	@Override
	protected void onStart() {
		
		
		super.onStart();
		opMain.onStart();
	}
	@Override
	protected void onPause() {
		// Logs 'app deactivate' App Event.
	    super.onPause();
	    AppEventsLogger.deactivateApp(this);
		opMain.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop...");
		opMain.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy...");
		opMain.onDestroy();
	}
	@Override
	public void finish() {
		// opMain finishes before the activity does, which is the reverse of the other overrides.
		opMain.finish();
		super.finish();
		System.out.println("finish...");
	}
	@Override
	public void onBackPressed() {
		// The default back behaviour runs only when opMain returns false.
		if (!opMain.onBackPressed())
			super.onBackPressed();
	}
	
	/**
	 * Asks for RGB565 colour (5+6+5 = 16 bits) with no alpha, a 16-bit depth buffer and an 8-bit
	 * stencil buffer.
	 */
	public Cocos2dxGLSurfaceView onCreateView() {
	
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    int redSize = 5;
	    int greenSize = 6;
	    int blueSize = 5;
	    int alphaSize = 0;
	    int depthSize = 16;
	    int stencilSize = 8;
	    glSurfaceView.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);

		return glSurfaceView;
	}

	/**
	 * Static, so it can be called without an instance; it logs at error level under the tag
	 * "showlog".
	 */
	public static void callShowlog(String showlogs) {
		Log.e("showlog", showlogs);
	}
	
}
