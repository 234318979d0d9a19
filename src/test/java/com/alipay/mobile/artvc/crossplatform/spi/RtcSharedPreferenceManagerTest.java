/*
 * Checks that values written through the shared RtcSharedPreferenceManager land in the private
 * preferences file "mrtc_cloudrender". A second manager built on the same Context reads them back,
 * a missing key yields the caller's default, and a direct read of the file shows the same int.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcSharedPreferenceManagerTest {

    @Test
    public void cloudRenderCacheKeepsValuesInItsPreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        RtcSharedPreferenceManager cache = RtcSharedPreferenceManager.getInstance(context);
        cache.putInt("decodeCapability", 3);
        cache.putString("vqcPreference", "1080p");

        // A separately constructed manager, not getInstance, shows the values outlived the object
        // that wrote them; the check at the end reads the file itself to pin down its name.
        RtcSharedPreferenceManager reopened = new RtcSharedPreferenceManager(context);
        assertEquals(3, reopened.getInt("decodeCapability", -1));
        assertEquals("1080p", reopened.getString("vqcPreference", null));
        assertEquals(-1, reopened.getInt("missing", -1));
        assertEquals(3, context.getSharedPreferences("mrtc_cloudrender", Context.MODE_PRIVATE).getInt("decodeCapability", 0));
    }
}
