package app.util2;

import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {
    @Test
    public void downloadServiceIsNotRunningBeforeItIsStarted() {
        assertFalse(ExitHelper.isDownloadServiceRunning(RuntimeEnvironment.getApplication()));
    }
}
