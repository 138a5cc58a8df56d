/*
 * Launches the app against BackendStandIn and waits up to the driver's timeout for the splash
 * destination to be left. It then prints the current destination's resource name and each shown
 * text line, and stops the backend in finally, even if launch throws.
 */
package com.syrivik.qbonos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend stand-in, launches the app under Robolectric
 * against it, prints what the screen shows once the splash has passed, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.launch();
            // The wait's result is ignored, so after the timeout the screen is printed as it is,
            // even if it is still the splash.
            driver.waitUntil(() -> driver.nav().getCurrentDestination().getId() != com.syrivik.bono_xunta.R.id.nav_splash);
            System.out.println("Screen: "
                    + driver.activity.getResources().getResourceEntryName(driver.nav().getCurrentDestination().getId()));
            for (String line : driver.screen()) {
                System.out.println("  " + line);
            }
        } finally {
            driver.stop();
        }
    }
}
