/*
 * Checks that the source-screen ad counter signals an ad on each multiple of the configured
 * interval and that the web-view counter runs on its own.
 */
package com.pritatra.newslibrary.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatra.newslibrary.Fixtures;
import com.pritatra.newslibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void adsShowOnEveryIntervalOfTheirOwnScreenCount() {
        AdManager adManager = new AdManager(Fixtures.app());
        // The modulo expectation in the loop below relies on this interval of 3.
        assertEquals("3", Fixtures.app().getString(R.string.admob_interstitial_source_interval));

        assertFalse(adManager.showAdWhenSourceFragment());
        // Counts 1 and 2 give false, 3 gives true, 4 and 5 false, and 6 true again.
        for (int count = 1; count <= 6; count++) {
            adManager.incrementAdCountWhenSourceFragment();
            assertEquals(count % 3 == 0, adManager.showAdWhenSourceFragment());
        }
        // Six source-screen increments leave this counter at zero; three of its own then reach the
        // interval.
        assertFalse(adManager.showAdWhenWebViewActivity());
        adManager.incrementAdCountWhenWebViewActivity();
        adManager.incrementAdCountWhenWebViewActivity();
        adManager.incrementAdCountWhenWebViewActivity();
        assertTrue(adManager.showAdWhenWebViewActivity());
    }
}
