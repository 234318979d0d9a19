/*
 * Prepares neural-network model files for native code. The first getInstance call builds the
 * single instance. Its constructor creates ARTVC/NeuralNetwork/ under the app files directory,
 * copies the model assets from the "nn" asset folder into it through loadModel, and then hands the
 * directory path to nativeSetPath. getInstance uses double-checked locking on the class so that
 * concurrent first callers share one instance. downloadModel has no body of its own.
 */
package com.alipay.mobile.artvc.neuralnetwork;

import android.content.res.AssetManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.FileUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.elsavia.RtcContext;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public class ModelManager
{  
	/**
	 * Cached instance; getInstance sets it once and nothing clears it.
	 */
	private static ModelManager manager;
    private static String TAG = "ModelManager";
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * nativeSetPath runs unless the asset manager is null or an exception is thrown; a failed
     * directory creation skips the copy but still reaches it, and a failed copy is only logged.
     */
    public ModelManager()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
        try
        {
            // With a files directory of /data/app/files, the path becomes
            // /data/app/files/ARTVC/NeuralNetwork/, ending with a separator.
            String path = DexAOPEntry.android_content_Context_getFilesDir_proxy(RtcContext.getGlobalContext()) + File.separator + "ARTVC" + File.separator + "NeuralNetwork" + File.separator;
            File sdcardPath = new File(path);
            if ((sdcardPath.exists()) || (sdcardPath.mkdirs()))
            {
                AssetManager assetManager = RtcContext.getGlobalContext().getAssets();
                if (assetManager == null)
                {
                    Log.E(TAG, "assetManager == null");
                    return;
                }
                else
                {
                    if (false == loadModel(assetManager, sdcardPath))
                    {
                        Log.E(TAG, "loadModel failed");
                    }
                }
            }
            Log.D(TAG, "ModelManager Init success!, path = " + path);
            nativeSetPath(path);
        }
        catch (Throwable e)
        {
            // Failures are only logged; the object is still returned and cached by getInstance, so
            // initialisation is not attempted again in this process.
            Log.D(TAG, "ModelManager Init Failed! " + e.toString());
        }
    }

    public static ModelManager getInstance()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", ModelManager.class);
            if (result.isSupported)
            {
                return (ModelManager) result.result;
            }
        }
        // Fast path without locking; the second check inside the lock keeps two first callers from
        // each building an instance.
        if (manager != null) {
            return manager;
        } else {
            synchronized (ModelManager.class)
            {
                if (manager == null)
                {
                    manager = new ModelManager();
                }
            }
        }
        return manager;
    }

    /**
     * Returns false only for a null asset manager, a missing directory or a failed listing; copy
     * errors are logged and it still returns true.
     */
    private boolean loadModel(AssetManager am, File cacheDir) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            Object[] args = new Object[]{am, cacheDir, AssetManager.class, File.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported)
            {
                return (Boolean) result.result;
            }
        }
        if (am == null)
        {
            Log.E(TAG, "am == null");
            return false;
        }
        if ((cacheDir == null) || (!cacheDir.isDirectory()))
        {
            Log.E(TAG, "invalid cacheDir=" + cacheDir);
            return false;
        }
        String[] files;
        try
        {
            files = am.list("nn");
        }
        catch (IOException e)
        {
            Log.E(TAG, ToolSet.getStackTraceString(e));
            Log.E(TAG, e.getMessage());
            return false;
        }

        InputStream nnmodelStream = null;
        try
        {
            for (String filename : files) {
                // Matches by substring, so both model.nn and model.nn.bak are copied.
                if (filename.contains(".nn"))
                {
                    File outFile = new File(cacheDir.getPath() + File.separator + filename);
                    // Files already present are left as they are, so an asset with the same name
                    // is never copied over them.
                    if (!outFile.exists())
                    {
                        nnmodelStream = am.open("nn" + File.separator + filename);
                        FileUtils.copyToFile(nnmodelStream, outFile);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.E(TAG, ToolSet.getStackTraceString(e));
            Log.E(TAG, e.getLocalizedMessage());
        }
        finally
        {
            if (nnmodelStream != null)
            {
                try
                {
                    nnmodelStream.close();
                }
                catch (IOException e)
                {
                    Log.E(TAG, ToolSet.getStackTraceString(e));
                }
            }
        }
        return true;
    }
    
   
    public void downloadModel() {
        // Does nothing unless a hot patch handles it.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    /**
     * Receives the model directory path, ending with a separator.
     */
    public native void nativeSetPath(String path);

}
