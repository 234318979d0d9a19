/*
 * Reads a deployment environment choice from a content provider and exposes it as an int code. The
 * constructor stores the context and calls getValue once, but only when AppCommonUtility.isDebug()
 * is true. getValue queries the setting URI, compares the first column of the first row against
 * the per-environment URLs, and sets ENV_CASE. getEnv returns that field, which stays 0 (online)
 * in non-debug builds or when the query yields nothing. Each method first checks the static
 * changeQuickRedirect and, if PatchProxy reports support, uses its result instead of the body
 * below.
 */
package com.alipay.mobile.artvc.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * This is for test or develop project.
 * **/
@MpaasClassInfo(ExportJarName="api",BundleName="mobile-artvcs-arm",Level="base-component",Product="MRTC")
public class EnvSwitcher {

    public static final int ENV_CASE_ONLINE = 0;
    public static final int ENV_CASE_PRE = 1;
    public static final int ENV_CASE_DEV = 2;
    public static final int ENV_CASE_TEST = 3;
    public static final int ENV_CASE_SANDBOX = 4;
    /**
     * Instance state written only by getValue and read by getEnv; it starts at ENV_CASE_ONLINE.
     */
    private int ENV_CASE = 0;

    private static final String TAG = "EnvSwitcher";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All five strings are resolved once at class load by URLUtility; getValue compares the stored
     * value with the last four using equals.
     */
    private static final String ENV_SETTING_URI = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.SETTING);
	private static final String ENV_SETTING_ONLINE = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.ONLINE);
	private static final String ENV_SETTING_TEST = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.TEST);
	private static final String ENV_SETTING_DEV = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.DEV);
    private static final String ENV_SETTING_PRE = URLUtility.getEnvUrl(URLUtility.ENV_TYPE.PRE);

    private Context context;
    
    public EnvSwitcher(Context context){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null){
            // If PatchProxy returns a constructor code, it runs afterSuper on this object and the
            // normal setup, including the context assignment, is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if(code != null){
                code.afterSuper(this);
                return;
            }
        }
    	this.context = context;
        // Outside debug builds the setting is never read, so getEnv reports online.
        if(AppCommonUtility.isDebug()){
            getValue();
        }
    }
	
  /**
  * 读取db中env的设置
   */
    private void getValue()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported){
            return;
        }
        Cursor cursor = null;
        try
        {
            ContentResolver resolver = DexAOPEntry.android_content_Context_getContentResolver_proxy(context);
        	cursor = DexAOPEntry.android_content_ContentResolver_query_proxy(resolver, Uri.parse(ENV_SETTING_URI), null, null, null, null);
            // A null or empty cursor leaves ENV_CASE unchanged.
            if(cursor != null && cursor.getCount() > 0){
            	cursor.moveToFirst();
                // Only column 0 of the first row is used; a null value makes equals throw, which
                // the catch logs while ENV_CASE keeps its prior value.
                String envUrl = cursor.getString(0);
                Log.D(TAG, "getValue " + ENV_SETTING_URI + ": " + envUrl);
                if(envUrl.equals(ENV_SETTING_ONLINE)){
                    ENV_CASE = ENV_CASE_ONLINE;
                }else if(envUrl.equals(ENV_SETTING_DEV)){
                    ENV_CASE = ENV_CASE_DEV;
                }else if(envUrl.equals(ENV_SETTING_TEST)){
                    ENV_CASE = ENV_CASE_TEST;
                }else if(envUrl.equals(ENV_SETTING_PRE)){
                    ENV_CASE = ENV_CASE_PRE;
                }else{
                    // Any string matching none of the four URLs maps to online.
                    ENV_CASE = ENV_CASE_ONLINE;
                }
                Log.D(TAG, "ENV_CASE =  " + ENV_CASE );
            }
        }
        catch(Exception e)
        {
			Log.D(TAG, "getValue failed, " + e.getMessage());
        }
        finally{
            // Closing in finally releases the cursor even when reading or comparing fails.
            if(cursor != null){
                cursor.close();
            }
        }
    }
    
    public int getEnv(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(redirect != null){
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if(result.isSupported){
                return (Integer) result.result;
            }
        }
        // Returns the value captured at construction; the provider is not queried again.
        return ENV_CASE;
    }
}
