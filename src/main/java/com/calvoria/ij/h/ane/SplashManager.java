/*
 * Handles host calls through the FRE function interface, acting only when funKey is "addSplash".
 * It reads the delay, target and stretch flag from the arguments and starts one of two splash
 * activities, passing target and fetchDelay as extras. If a check fails before launch, it
 * broadcasts an error event instead. The prefix constants are shared with Splash.
 */
package com.calvoria.ij.h.ane;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREObject;

public class SplashManager extends AneFunction {

    /**
     * Prefixes are concatenated with the target without a separator, e.g. onError plus "home"
     * gives "ad_splash_onErrorhome".
     */
    public static final String onSuccess = "ad_splash_onSuccess";
    public static final String onClick = "ad_splash_onClick";
    public static final String onError = "ad_splash_onError";
    public static final String onDismiss = "ad_splash_dismiss";


    @Override
    protected FREObject execute(FREObject[] argv) throws Exception {

        try {
            if (funKey.equals("addSplash")) {
                // This path does not read argv[0]. A short or mistyped argument array throws here
                // and is only logged, so no event is broadcast.
                int fetchDelay =  argv[1].getAsInt();
                String target = argv[2].getAsString();
                boolean isStretch = argv[3].getAsBool();
                addSplash(fetchDelay,target,isStretch);
            }
        } catch (Exception e) {
            Log.e("ADTools.initSdk", e.getMessage());
        }
        // Results go back only through broadcasts, so the return value is always null.
        return null;
    }


    private void addSplash(int fetchDelay, String target,boolean isStretch) {

        // SDK initialisation is checked before the activity, so the "sdk not init" error takes
        // precedence.
        if (isInit) {
            if (isValidActivity(freContext.getActivity())) {
                // Both branches put the same "target" and "fetchDelay" extras and differ only in
                // the activity class started.
                if(isStretch){
                    Intent intent = new Intent(freContext.getActivity(), ADSplashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("target", target);
                    bundle.putInt("fetchDelay", fetchDelay);
                    intent.putExtras(bundle);
                    freContext.getActivity().startActivity(intent);
                }else{
                    Intent intent = new Intent(freContext.getActivity(), ADSplashNotStretchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("target",target);
                    bundle.putInt("fetchDelay",fetchDelay);
                    intent.putExtras(bundle);
                    freContext.getActivity().startActivity(intent);
                }

            } else {
                // These error payloads are plain text, unlike the "code,message" form Splash
                // sends.
                AneEventBroadcast.broadcast(onError+target,"Activity is not running");
            }
        } else {
            AneEventBroadcast.broadcast(onError+target,"sdk not init");
        }
    }


}
