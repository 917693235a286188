package am.planogr.planogram;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubs.backend.BackendStub;

/**
 * Robolectric as the program's host. Like Android, it creates the manifest's content providers (androidx.startup's
 * InitializationProvider runs the app's initializers there) before Application.onCreate; Robolectric leaves that off.
 * Build.VERSION_CODES stays as Android has it (only int constants: the app looks its SDK name up among them).
 * Each test runs in its own sandbox, as each start of the app is a new process: no static state carries over.
 * The backend stand-in runs on this machine for each test, and the app is pointed at it before it starts; its classes
 * are shared with the test (not loaded again in the sandbox), so a test reaches it through BackendStub.running().
 * An exception that no thread of the app catches ends the app on a phone; here it fails the test that is running
 * (threads that an earlier test's app left behind are not this app's).
 */
public class AppRunner extends RobolectricTestRunner {

    private static int processes;
    private BackendStub backend;
    private volatile Throwable uncaught;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("android.os.Build$VERSION_CODES")
                .doNotAcquirePackage("stubs.backend")
                .doNotAcquireClass("process." + ++processes).build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        backend = AppStart.startBackend();
        uncaught = null;
        ClassLoader app = Thread.currentThread().getContextClassLoader();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // a thread left over from an earlier test belongs to an app whose process has ended
            if (uncaught == null && thread.getContextClassLoader() == app) uncaught = e;
            e.printStackTrace();
        });
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        backend.stop();
        if (uncaught != null) throw new AssertionError("the app crashed: " + uncaught, uncaught);
    }
}
