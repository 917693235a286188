package am.planogr.planogram;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: the launcher routes a first-time user to the intro. */
@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void firstStartReachesTheIntro() throws Exception {
        Activity screen = AppStart.launch();
        assertEquals("am.planogr.planogram.tutorialrebrand.TutorialRebrandActivity", screen.getClass().getName());
    }
}
