package stubs;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main (stand-in host for the native game): runs Console under Robolectric with the test class path.
 */
public final class Start {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Console.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
