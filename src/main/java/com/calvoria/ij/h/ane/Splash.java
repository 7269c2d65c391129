/*
 * Registers a splash ad through the ADShow singleton and relays its callbacks as broadcast events.
 * Each event name is a SplashManager prefix with this instance's target appended, so listeners can
 * tell concurrent splashes apart.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADShow;
import com.calvoria.ij.h.ADSplashListener;

public class Splash implements ADSplashListener {


    private ADShow.ADSplash splash;
    private String target;

    public Splash(Activity activity,int fetchDelay, String target){
    this.target = target;
    splash = ADShow.getInstance().addSplash(activity, null,null,fetchDelay,this);
}

    /**
     * Identical to the constructor above except that isStretch is passed on to addSplash.
     */
    public Splash(Activity activity,int fetchDelay, String target,boolean isStretch){
        this.target = target;
        splash = ADShow.getInstance().addSplash(activity, null,null,fetchDelay,isStretch,this);
    }






    @Override
    public void onError(ADError adError) {
        // The payload joins the error code and message with a comma, e.g. code 5 and "timeout"
        // give "5,timeout".
        AneEventBroadcast.broadcast(SplashManager.onError+target,adError.getErrorCode()+","+adError.getErrorMsg());
    }

    @Override
    public void onSuccess() {
        AneEventBroadcast.broadcast(SplashManager.onSuccess+target,"");
    }



    @Override
    public void onDismissed() {
        AneEventBroadcast.broadcast(SplashManager.onDismiss+target,"");
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onClicked() {
        AneEventBroadcast.broadcast(SplashManager.onClick+target,"");
    }


}
