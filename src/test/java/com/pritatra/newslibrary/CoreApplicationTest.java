/*
 * Checks under Robolectric that starting the application builds its component, injects both
 * repositories and starts JanitorService.
 */
package com.pritatra.newslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritatra.newslibrary.service.JanitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void startBuildsComponentInjectsRepositoriesAndStartsJanitor() {
        // Robolectric creates the application from the manifest before the test runs, so this
        // checks the state left by the application's startup.
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.getApplicationComponent());
        assertNotNull(app.articleRepository);
        assertNotNull(app.sourceRepository);
        // getNextStartedService takes the earliest service start the shadow has recorded, so the
        // test passes only if JanitorService is the first service the application starts.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JanitorService.class.getName(), started.getComponent().getClassName());
    }
}
