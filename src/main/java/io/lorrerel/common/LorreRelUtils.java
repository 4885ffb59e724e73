/*
 * Static helpers for an SDK: thread and permission checks, null guards, Base64, hashing,
 * language-code mapping, resource lookup, package inspection and query-string building. The
 * methods are independent except that encode(String), decode and getGraphQLId chain through the
 * Base64 helpers, and getStringByRes, getWebviewParams read the application context from the
 * LorreRel singleton. Failures are mostly swallowed and turned into an empty string, null or -1
 * rather than thrown, so callers must check results.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

public class LorreRelUtils {
    /**
     * Shared, publicly reassignable generator used by getRandomString; replacing it changes every
     * later random string.
     */
    public static Random RANDOM = new Random();
    /**
     * Alphabet of 62 characters; getRandomString picks each character from it uniformly by index.
     */
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public LorreRelUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED, so any other result counts as denied.
        return context.checkCallingOrSelfPermission(permission) == 0;
    }

    public static void runningOnUiThread() {
        // Compares the main looper with the current thread's looper; a thread without a looper
        // gets null here and also fails.
        if(!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalThreadStateException("This method should be called from the UI thread");
        }
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if(reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    public static <T> T checkNotNull(T reference) {
        if(reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    public static String encode(String str) {
        try {
            // Text goes to UTF-8 bytes first; a null str raises inside the try and yields "".
            // DEFAULT flags wrap lines and end with a newline.
            return encode(str.getBytes("UTF-8"),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encode(byte[] indata, int flags) {
        try {
            return Base64.encodeToString(indata,flags);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decode(String base64) {
        try {
            // Malformed Base64 makes Base64.decode throw, which is caught and turned into "".
            return new String(Base64.decode(base64,Base64.DEFAULT),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getLanguageCode(String lanCode) {
        LorreRelLog.v("getLanguageCode - " + lanCode);
        String resultLanCode = Locale.ENGLISH.getLanguage();
        // Examples traced below: "zh-CN" gives "zh-Hans", "zh-TW" gives "zh-Hant", "en-US" stays
        // "en-US", "iw" gives "he", "a-b-c" falls back to "en". A null argument throws here.
        String[] split = lanCode.split("-");
        if(split != null) {
            //for lang-area
            if (split.length == 2) {
                resultLanCode = split[0];
                if(resultLanCode.equalsIgnoreCase("zh")) {
                    if (split[1].equalsIgnoreCase("CN"))
                        resultLanCode = resultLanCode + "-Hans";//simple chinese
                    else
                        resultLanCode = resultLanCode + "-Hant";//traditional chinese
                }else {
                    // Keeps the region, unlike getSENSLanguageCode, which drops it.
                    resultLanCode = resultLanCode + "-" + split[1];
                }
                //for lang
            } else if(split.length == 1) {
                // An empty input splits to one empty part, so the result is "" rather than "en".
                resultLanCode = split[0];
                //this condition is a workaround for the hebrew's weird ISO language code.
                if(resultLanCode.equalsIgnoreCase("iw"))
                    resultLanCode = "he";
            } else {
                LorreRelLog.d("set to default");
            }
        } else {
            LorreRelLog.d("set to default");
        }
        LorreRelLog.d("result language code = " + resultLanCode);
        return resultLanCode;
    }

    public static String getSENSLanguageCode(String lanCode) {
        LorreRelLog.v("getSENSLanguageCode - " + lanCode);
        String resultLanCode = Locale.ENGLISH.getLanguage();
        // Same mapping as getLanguageCode except that non-Chinese two-part codes keep only the
        // language, e.g. "en-US" gives "en".
        String[] split = lanCode.split("-");
        if(split != null) {
            //for lang-area
            if (split.length == 2) {
                resultLanCode = split[0];
                if(resultLanCode.equalsIgnoreCase("zh")) {
                    if (split[1].equalsIgnoreCase("CN"))
                        resultLanCode = resultLanCode + "-Hans";//simple chinese
                    else
                        resultLanCode = resultLanCode + "-Hant";//traditional chinese
                }
                //for lang
            } else if(split.length == 1) {
                resultLanCode = split[0];
                //this condition is a workaround for the hebrew's weird ISO language code.
                if(resultLanCode.equalsIgnoreCase("iw"))
                    resultLanCode = "he";
            } else {
                LorreRelLog.d("set to default");
            }
        } else {
            LorreRelLog.d("set to default");
        }
        LorreRelLog.d("result language code = " + resultLanCode);
        return resultLanCode;
    }

    public static String getStringByRes(int iResId) {
        // Returns null when the singleton has no context, while the overload below returns "" for
        // a null context.
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        } else {
            return getStringByRes(LorreRel.getInstance().getApplicationContext(), iResId);
        }
    }

    public static String getStringByRes(Context context, int iResId) {
        String str ="";
        if (context != null) {
            // Looks the string up through LorreRelLocale's resources rather than the context's
            // own, so the chosen locale applies.
            str = LorreRelLocale.getResource(context).getResources().getString(iResId);
        }

        LorreRelLog.d("result - "+str);
        return str;
    }

    public static int getResourceId(Context context, String name, String defType, String defPackage)
    {
        try
        {
            // getIdentifier reports an unknown name as 0; -1 is returned only when the call
            // throws.
            return context.getResources().getIdentifier(name, defType, defPackage);
        }
        catch (Exception e)
        {
            e.printStackTrace(); }
        return -1;
    }

    public static String getMD5(String str)
    {
        try
        {
            MessageDigest algorithm;
            algorithm = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            algorithm.update(str.getBytes());
            byte[] messageDigest = algorithm.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
            {
                // Adding 256 gives a three-digit hex value whose leading 1 is dropped, keeping
                // zero padding: byte 0x0A gives 266, "10a", then "0a". The result is 32 lowercase
                // hex characters.
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 256, 16).substring(1));
            }
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean validateEmailWithString(String str) {
        return !TextUtils.isEmpty(str) &&str.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
    }

    public static boolean hasClass(String className) {
        try {
            // Class.forName also initializes the class when found, running its static
            // initializers.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static String getApplicationSignature(Context context) {
        if (context == null)
            return "";

        try {

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                return "";

            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0)
                return "";

            // Hashes only the first signing certificate with SHA-1.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(packageInfo.signatures[0].toByteArray());
            // DEFAULT flags append a newline, so the returned string ends with one.
            return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean isConnectivity(Context context) {
        // A network that is still connecting counts as available.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (info == null || !info.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Builds a query string starting with '?' with projectid, store, optional memberid, device,
     * sdkversion and language, in that order.
     */
    public static String getWebviewParams (String projectid, String projectStore) {

        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        }


        StringBuilder builder = new StringBuilder();
        builder.append("?projectid=").append(projectid);

        builder.append("&store=").append(projectStore);

        // memberid is left out entirely when the member id is null or empty.
        if (!TextUtils.isEmpty(LorreRel.getInstance().getMemberId())) {
            builder.append("&memberid=").append(LorreRel.getInstance().getMemberId());
        }

        builder.append("&device=android");

        try {
            // The key is written before the lookup, so a missing resource leaves "&sdkversion="
            // with an empty value.
            builder.append("&sdkversion=");
            final String VERSION = LorreRel.getInstance().getApplicationContext().getResources().getString(ResourceIds.resIdJ);
            builder.append(VERSION);
        } catch (Resources.NotFoundException e) {
            LorreRelLog.e("lorrerel_common_version is empty",e);
        }


        builder.append("&language=").append(LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));

        return builder.toString();
    }

    public static String getGraphQLId (String base64) {
        String result = decode(base64);

        try {
            // Takes the text between the first and second colon: "User:42" gives "42". Without a
            // colon the split has one part, the index fails, and the whole decoded string is
            // returned.
            return result.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
            LorreRelLog.e("id is wrong!");
            return result;
        }

    }

    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            // Flags 0 ask only for basic info; any installed package succeeds, an unknown one
            // throws NameNotFoundException.
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getSHA256(String str, String defaultStr) {
        String encodeSHA = "";

        MessageDigest algorithm;

        // Null or empty input skips hashing and returns defaultStr directly.
        if(TextUtils.isEmpty(str)) {
            return defaultStr;
        }

        try
        {
            algorithm = MessageDigest.getInstance("SHA-256");
            algorithm.update(str.getBytes());
            byte[] messageDigest = algorithm.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
            {
                // Same zero-padded hex formatting as getMD5, giving 64 hex characters.
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 256, 16).substring(1));
            }
            encodeSHA = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();

        }

        // Reached when the algorithm was unavailable, so the caller gets defaultStr instead of "".
        if(TextUtils.isEmpty(encodeSHA)) {
            LorreRelLog.e("sha was wrong. return fallback.");
            encodeSHA = defaultStr;
        }
        return encodeSHA;
    }

    public static String getRandomString(int iSize)
    {
        // Zero means the default length of 16; a negative size makes the StringBuilder constructor
        // throw.
        if (iSize == 0) {
            iSize = 16;
        }

        StringBuilder sb = new StringBuilder(iSize);
        int strLen = DATA.length();
        for(int i = 0; i < iSize; i++) {
            sb.append(DATA.charAt(RANDOM.nextInt(strLen)));
        }
        return sb.toString();
    }
}
