/*
 * Builds request URLs for the quiz API by appending query parameters to a base address that is
 * re-read from a system property on every call, so changing the property redirects every later
 * URL. Several builders also log the URL with the api code replaced by asterisks before returning
 * the unmasked version.
 */
package com.cydarex.soru.Utils;

import android.util.Log;

public class URLGenerate {
    /** The API's base URL; the system property soru.api points it at another server. */
    private static String api() {
        return System.getProperty("soru.api", "https://api-host.example/nouserquiz/api/");
    }

    /**
     * Example: getparam "exams" and apicode "k1" give the base plus
     * "index2.php?get=exams&apicode=k1".
     */
    public static String setDefaultURL(String getparam,String apicode){

        // The api code is a credential and is kept out of the log
        Log.e("baglanti",api()+"index2.php?get="+getparam+"&apicode=***");
        return api()+"index2.php?get="+getparam+"&apicode="+apicode;
    }

    /**
     * Like setDefaultURL with id appended last; the logged copy masks only the api code, so id
     * still appears in the log.
     */
    public static String setDefaultURLwithID(String getparam, String apicode, String id) {
        Log.e("idlibaglanti",api()+"index2.php?get="+getparam+"&apicode=***"+"&id="+id);
        return api()+"index2.php?get="+getparam+"&apicode="+apicode+"&id="+id;
    }

    /**
     * Sends no api code, only the class and device id.
     */
    public static String setRegisterGuestURL(String sinif, String androidid) {
        return api()+"index2.php?get=regviaguest&sinif="+sinif+"&android="+androidid;
    }

    public static String setTemizle(String apicode) {
        return api()+"index2.php?get=temizle"+"&apicode="+apicode;
    }

    public static String setWrongQuesURL(String apicode, String question, String umsg) {
        return api()+"index2.php?get=wrongques"+"&apicode="+apicode+"&question="+question+"&umsg="+umsg;
    }

    /**
     * Parameters go into the URL as ans, exam, total, sinif, which differs from the argument
     * order.
     */
    public static String setSendAnsURL(String apicode, String ans, String total, String exam, String sinif) {
        Log.e("baglanti",api()+"index2.php?get=sendans"+"&apicode=***"+"&ans="+ans+"&exam="+exam+"&total="+total+"&sinif="+sinif);
        return api()+"index2.php?get=sendans"+"&apicode="+apicode+"&ans="+ans+"&exam="+exam+"&total="+total+"&sinif="+sinif;
    }

    /**
     * The class value sinif is sent under the id key, not under sinif.
     */
    public static String setRndQuesURL(String apicode, String limit, String sinif) {
        Log.e("baglanti",api()+"index2.php?get=rndquestions"+"&apicode=***"+"&limit="+limit+"&id="+sinif);
        return api()+"index2.php?get=rndquestions"+"&apicode="+apicode+"&limit="+limit+"&id="+sinif;
    }

    /**
     * Builds on profil.php rather than index2.php, passes the device id as the get value and sends
     * no api code.
     */
    public static String setprofilurl(String android) {
        return api()+"profil.php?get="+android;
    }


}
