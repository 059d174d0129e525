/*
 * Starts the DroidGap web app from the bundled index page and gives its scripts a JsExtend bridge
 * under the name appControl.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.phonegap.DroidGap;

public class warlock1Activity extends DroidGap {
    /** Called when the activity is first created. */
	static Context mCont;
	JsExtend scriptHandler; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Set before anything else so that the static ShowAlert builds its dialogs on the most
    	// recently created activity.
    	mCont=this;
        super.onCreate(savedInstanceState);
        super.init();
        scriptHandler = new JsExtend(this, appView);
        // Registered after init() creates appView and before loadUrl, so the page's scripts can
        // reach appControl.
        appView.addJavascriptInterface(scriptHandler, "appControl"); 
    	super.loadUrl("file:///android_asset/www/index.html");
    
    }
    
    public static void ShowAlert(String Message){
    	   AlertDialog.Builder builder2 = new AlertDialog.Builder(mCont);
    	    builder2.setMessage(Message).setCancelable(false).setPositiveButton("Ок", new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int id) {
    	                 dialog.cancel();
    	            }
    	       });   	    
    	    AlertDialog alert2 = builder2.create();
    	    alert2.show();    	     	    
    }
}
