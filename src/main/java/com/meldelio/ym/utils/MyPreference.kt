/*
 * Wraps one app-private SharedPreferences file behind a shared instance. Instance() returns that
 * object, initPref(context) must run first to open the file, and the typed getters and put methods
 * then read and write keys in it.
 */
package com.meldelio.ym.utils

import android.content.Context
import android.content.SharedPreferences

class MyPreference {

    var PREF_IS_PREMIUM = "pref_premium"

    private var sharedPref:SharedPreferences? = null

    companion object {
        @Volatile
        private var _instance: MyPreference? = null

        /**
         * Creates an instance only while none exists, so later calls return the same object.
         */
        fun Instance(): MyPreference? {
            if (_instance == null)
                synchronized(MyPreference::class.java) {
                    _instance = MyPreference()
                }
            return _instance
        }
    }

    fun initPref(context:Context){
        sharedPref = context.getSharedPreferences(
            "PHOTO_STAMP_PREF",
            Context.MODE_PRIVATE
        )
    }


    /**
     * Until initPref has run, each getter returns null instead of the default.
     */
    fun getBooleanvalue(key:String,defAlt:Boolean): Boolean? {
        return sharedPref?.getBoolean(key,defAlt)
    }

    fun getIntvalue(key:String,defAlt:Int): Int? {
        return sharedPref?.getInt(key,defAlt)
    }

    fun getStringvalue(key:String,defAlt:String?): String? {
        return sharedPref?.getString(key,defAlt)
    }

    /**
     * Throws NullPointerException if initPref has not run; commit writes to storage before
     * returning.
     */
    fun putBooleanPref(key:String,value:Boolean){
        val editor = sharedPref?.edit()
        editor!!.putBoolean(key, value)
        editor.commit()
    }

    fun putStringPref(key:String,value:String){
        val editor = sharedPref?.edit()
        editor!!.putString(key, value)
        editor.commit()
    }

    fun putIntPref(key:String,value:Int){
        val editor = sharedPref?.edit()
        editor!!.putInt(key, value)
        editor.commit()
    }
}
