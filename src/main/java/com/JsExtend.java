/*
 * Lets the app's web page close the activity and keep game saves as Base64 text files in a warlock
 * folder on external storage. Save and load both pass the caller's file name through resolveInDir,
 * so neither works on a file outside that folder.
 */
package com;

import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import com.phonegap.DroidGap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class JsExtend {
	private static final String TAG = "jsIQplayerDroid";
	private DroidGap mGap;
	private WebView mAppView;
	
	public JsExtend(DroidGap context, WebView appView) {
		mAppView = appView;
		mGap = context;
	}
	
	public void Exit(){
		mGap.finish();
	}
	
	/**
	 * Writes the Base64 form of the default-charset bytes of s over any older save. It returns the
	 * requested path on success, or text starting with "Error: " on any failure, so callers must
	 * check for that prefix.
	 */
	public String saveGame(String s, String filename) {
		  String path;
		  try {
		   File root = Environment.getExternalStorageDirectory();
	       File saveDir = new File(root.getAbsolutePath() + "/warlock" );
	       saveDir.mkdirs();
	       path=root.getAbsolutePath() + "/warlock/" + filename;
	       File saveFile = resolveInDir(saveDir, filename);
	       saveFile.delete();
	       saveFile.createNewFile();
	       BufferedWriter outfile = new BufferedWriter(new FileWriter(saveFile));
	       String buf = Base64.encodeToString(s.getBytes(),Base64.DEFAULT );	       
	       try {
	       	outfile.write(buf);
	       } finally {
	       	outfile.close();
	       }
		  } catch (Throwable e) {
			  return "Error: " + e.getLocalizedMessage();
		  }
		  return path;
	 }
	
	
	/**
	 * Returns the decoded text, or an empty string when the file is missing, unreadable or
	 * rejected by resolveInDir.
	 */
	public String loadGame(String filename) {
		File root = Environment.getExternalStorageDirectory();
		String outString = "";
		try {
			 File saveFile = resolveInDir(new File(root.getAbsolutePath() + "/warlock"), filename);
			 BufferedReader reader = new BufferedReader( new FileReader(saveFile));
			 String         line = null;
			 StringBuilder  stringBuilder = new StringBuilder();			 
			 // Base64.DEFAULT wraps its output across lines, so the lines are joined with no
			 // separators to rebuild one Base64 string.
			 while( ( line = reader.readLine() ) != null ) {
			     stringBuilder.append( line );
			 }
			 reader.close();
			 
			 outString = new String(Base64.decode(stringBuilder.toString(),Base64.DEFAULT));
			
		} catch (IOException e) {
		}
		return outString;
	}
	
	/**
	 * Accepts only names whose canonical path lies strictly inside dir. For example, "../x"
	 * resolves beside the folder and fails, and an empty name resolves to dir itself, which lacks
	 * the trailing separator, so it fails too.
	 */
	private static File resolveInDir(File dir, String filename) throws IOException {
		File file = new File(dir, filename);
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		if (!path.startsWith(base + File.separator)) {
			throw new IOException("Invalid file name: " + filename);
		}
		return file;
	}
	
}
