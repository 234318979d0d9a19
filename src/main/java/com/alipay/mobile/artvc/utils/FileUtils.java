/*
 * Copies a file or stream into a target file, deleting any existing target first. copyFile opens
 * the source, hands the stream to copyToFile and closes it afterwards; both report failure by
 * returning false.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FileUtils {
    private static String TAG = "FileUtils";


    public static boolean copyFile(File source, File target){
        try
        {
            InputStream in = new FileInputStream(source);
            try
            {
                return copyToFile(in, target);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException ex) {}
        return false;
    }

    public static boolean copyToFile(InputStream inputStream, File target)
    {
        try
        {
            // A failed delete raises an IOException here, which the catch below turns into false.
            deleteFile(target);
            FileOutputStream out = new FileOutputStream(target);
            try
            {
                byte[] buffer = new byte[4096];
                int bytesRead;
                // Copies in 4096-byte chunks until read returns -1; the caller's stream is not
                // closed here.
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            finally
            {
                out.flush();
                out.close();
            }
            return true;
        }
        catch (IOException ex) {}
        return false;
    }

    @SneakyThrows
    public static void deleteFile(File dstFile)  {
        // Only existing regular files are deleted; a missing path or a directory is left as it is.
        if ((dstFile.exists()) && (dstFile.isFile()))
        {
            boolean ret = dstFile.delete();
            if (!ret) {
                // @SneakyThrows lets this checked exception escape without a throws clause.
                throw new IOException("FileUtils delete dstFile failed!!");
            }
        }
    }

}
