/*
 * Static helpers for file checks and writes, reading packaged assets, saving Base64 images, device
 * and app-directory info, and battery level through BatteryReceiver. Init stores the context used
 * by the asset, device-id and app-dir helpers and registers the battery receiver. It must
 * therefore run before any of those helpers, because gContext is null until then.
 */
package com.ixvivia.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
    static String TAG = "Util";
    private static Context gContext = null;

	//判断文件是否存在
    public static boolean FileIsExists(String strFile) {
        // Any exception during the check, such as a SecurityException, is treated as the file not
        // existing.
        try{
            File f=new File(strFile);
            if(!f.exists()) {
                return false;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String GetDeviceId(){

        WifiManager wifi = (WifiManager)gContext.getSystemService(Context.WIFI_SERVICE);
        // The ID is the lowercase hex MD5 of this MAC string: 16 digest bytes at two hex digits
        // each give 32 characters.
        String wifiMac = wifi.getConnectionInfo().getMacAddress();

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays empty when MD5 is unavailable.
        String strMd5 = "";

        if (null != digest){
            digest.update(wifiMac.getBytes());
            byte[] res = digest.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for(byte b:res){
                // b&0xFF maps the byte into 0–255 before formatting, so -1 becomes "ff".
                stringBuilder.append(String.format("%02x", b&0xFF));
            }
            strMd5 = stringBuilder.toString();
        }

        return strMd5;
    }

	// 读取Asset的文件
	public static byte[] ReadFromAsset(String strFileName) {
		byte[] buffer = null;

		try {
			InputStream is = gContext.getResources().getAssets().open(strFileName);
			// The buffer is sized from available(), and readFully reads exactly that many bytes.
			int iSize = is.available();
			buffer = new byte[iSize];
			new DataInputStream(is).readFully(buffer);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than a partly filled buffer.
			buffer = null;
		}

		return buffer;
	}

    /**
     * Returns the text after the last dot, so "a.b.png" gives "png"; a name with no dot, a name
     * ending in a dot such as "photo.", and null or empty input are all returned unchanged.
     */
    public static String GetExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static boolean SaveImageByBase64(String content, String filename){

        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        String ext = GetExtensionName(filename);
        File file = new File(filename);//将要保存图片的路径

        try (FileOutputStream bos = new FileOutputStream(file)) {
            // The extension match is case-sensitive, so "PNG" or "JPG" falls to the else branch;
            // quality 90 affects only JPEG, because PNG is lossless.
            if (ext.equals("png")){
                Log.d(TAG, "Is Png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
            }else if(ext.equals("jpg") || ext.equals("jpeg")){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            }else{
                // For an unsupported extension, the file that the stream just created is deleted
                // and false is returned.
                file.delete();
                return false;
            }

            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.d(TAG, "save ok!");

        return true;
    }

    public static String GetAppDir(){
        // Absolute path of the app-specific directory on external storage.
        return gContext.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
    }

	public static String GetDeviceInfo() {
		// VERSION.SDK is the API level as a string.
		return "Product Model: " + android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE + ","
				+ android.os.Build.MANUFACTURER;
	}
	
	public static int GetBatteryLevel(){
		// Raw level, not a percentage; the matching scale is in BatteryReceiver.
		return BatteryReceiver.GetLevel();
	}

    public static void Init(Context context) {
        gContext = context;
		BatteryReceiver.Register(gContext);
    }

    public static boolean WriteToFile(String filename, byte[] array){
        boolean bRet = true;
        // Opening the stream creates or truncates the file before the whole array is written; any
        // exception, including one while opening, yields false.
        try (FileOutputStream fos = new FileOutputStream(filename))
        {
            fos.write(array);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            bRet = false;
        }
        return bRet;
    }
}
