/*
 * Reads and writes boolean flags in one private preferences file, and every getter returns false
 * for a key that was never written. Each getter and setter opens the file through the application
 * context, so all callers share the same file. Each getter/setter pair uses one key constant, and
 * each setter writes only that key with commit.
 */
package com.alvonor.bluetoothpair.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvonor.bluetoothpair.activity.TermsActivity;

public class AppPref {
    /**
     * Name of the shared preferences file that holds all the flags.
     */
    static final String MyPref="userPref";
    static final String IS_TERMS_ACCEPT="IS_TERMS_ACCEPT";
    static final String LOCATION_DIALOG="LOCATION_DIALOG";
    static final String IS_RATEUS="IS_RATEUS";
    static final String IS_ADFREE="IS_ADFREE";
    static final String IS_RATEUS_ACTION="IS_RATEUS_ACTION";
    static final String CURRENT_SELECTED="CURRENT_SELECTED";
    static final String SAVED_URI="savedUri";



    /**
     * Returns false until setIsTermsAccept has stored true.
     */
    public static boolean IsTermsAccept(Context context){
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        // getBoolean returns a primitive, so the boxed value is never null and unboxes without
        // error.
        Boolean state=pref.getBoolean(IS_TERMS_ACCEPT,false);
        return  state;

    }

    /**
     * Takes a TermsActivity rather than a Context, so only that activity type can call it.
     */
    public static void setIsTermsAccept(TermsActivity termsActivity , boolean state) {
        SharedPreferences pref=termsActivity.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(IS_TERMS_ACCEPT,state);
        // commit writes synchronously on the calling thread, so the value is stored when this
        // method returns.
        edit.commit();
    }

    /**
     * Reads the LOCATION_DIALOG key; false until setIsFirstDialog stores true.
     */
    public static boolean IsFirstDialog(Context context){
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        Boolean state=pref.getBoolean(LOCATION_DIALOG,false);
        return  state;

    }

    /**
     * Writes the same LOCATION_DIALOG key that IsFirstDialog reads.
     */
    public static void setIsFirstDialog(Context context, boolean state) {
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(LOCATION_DIALOG,state);
        edit.commit();
    }

    /**
     * Reads IS_RATEUS, which is separate from the IS_RATEUS_ACTION key.
     */
    public static boolean IsRateUs(Context context){
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        Boolean state=pref.getBoolean(IS_RATEUS,false);
        return  state;

    }

    public static void setIsRateus(Context context, boolean state) {
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(IS_RATEUS,state);
        edit.commit();
    }

    /**
     * Defaults to false, so the ad-free state is off until it is set.
     */
    public static boolean getIsAdfree(Context context){
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        Boolean state=pref.getBoolean(IS_ADFREE,false);
        return  state;

    }

    public static void setIsAdfree(Context context, boolean state) {
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(IS_ADFREE,state);
        edit.commit();
    }

    /**
     * Reads IS_RATEUS_ACTION, which is stored independently of IS_RATEUS.
     */
    public static boolean IsRateUsAction(Context context){
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        Boolean state=pref.getBoolean(IS_RATEUS_ACTION,false);
        return  state;

    }

    /**
     * Writes the key read by IsRateUsAction and blocks until the commit finishes.
     */
    public static void setRateUsAction(Context context, boolean state) {
        SharedPreferences pref=context.getApplicationContext().getSharedPreferences(MyPref,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        edit.putBoolean(IS_RATEUS_ACTION,state);
        edit.commit();
    }




}
