package com.zenlabex.nc7kne;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PathQuickLog {
    
    public static final String MSG_JW001 = "JW001";
    public static final String MSG_JW002 = "JW002";
    public static final String MSG_JW003 = "JW003";
    public static final String MSG_JI001 = "JI001";
    public static final String MSG_JI002 = "JI002";
    public static final String MSG_JI003 = "JI003";
    public static final String MSG_JI004 = "JI004";
    public static final String MSG_JI005 = "JI005";
    public static final String MSG_JE001 = "JE001";
    
    private static final String tag = "NC7KNE";
    /**
     * Every log method checks this flag. With false, nothing is written to logcat and processLog()
     * never reads conf.
     */
    private static final boolean ENABLE_LOG = false;
    private static Properties conf = null;
    private static final String PROPERTY_FILE = "/resources/message.properties";

    static{
        try {
            conf = new Properties();
            // The leading slash resolves the path from the classpath root rather than from this
            // class's package.
            InputStream in = PathQuickLog.class.getResourceAsStream(PROPERTY_FILE);
            conf.load(in);
            in.close();
        } catch (IOException e) {
            Log.e(tag, "not find properties");
        }
    }

    /**
     * Log print debug message
     * @param message log
     */
    public static void debugLog(String message){
        if(ENABLE_LOG)
            Log.d(tag, message);
    }

    /**
     * Log print error message
     * @param message log
     */
    public static void errorLog(String message){
        if(ENABLE_LOG)
            Log.e(tag, message);
    }

    /**
     * Log print infomation message
     * @param message log
     */
    public static void infoLog(String message){
        if(ENABLE_LOG)
            Log.i(tag, message);
    }

    public static void processLog(String messageId){
        processLog(messageId,null);
    }

    /**
     * Log print process log
     * @param messageId
     * @param message move to next line message. ex)Exception etc
     */
    public static void processLog(String messageId, String message){
        if(ENABLE_LOG){
            String errCode="No error code.";
            // A given id is replaced by its text from message.properties. A null id logs the fixed
            // fallback text.
            if(null != messageId)  errCode = conf.getProperty(messageId);
            if(ENABLE_LOG) Log.d(tag, errCode);
            if(null != message) if(ENABLE_LOG) Log.d(tag,"     "+"["+message+"]");
        }
    }

    /**
     * Log print verbose message
     * @param message log
     */
    public static void verboseLog(String message) {
        if(ENABLE_LOG)
            Log.v(tag, message);
    }

    /**
     * Log print warn message
     * @param message log
     */
    public static void warnLog(String message) {
        if(ENABLE_LOG)
            Log.w(tag, message);
    }


    /**
     * Log print trace log start
     * @param traceName trace class name
     * @param methodName trace mathod name
     */
    public static void traseLogStart(String traceName, String methodName){
        if(ENABLE_LOG)
            Log.v(tag, "-----Start : "+traceName+"."+methodName+"-----");
    }



    /**
     * Log print trace log finish
     * @param traceName trace class name
     * @param methodName trace mathod name
     */
    public static void traseLogEnd(String traceName, String methodName){
        if(ENABLE_LOG)
            Log.v(tag, "-----Finish: "+traceName+"."+methodName+"-----");
    }

}
