/*
 * Runs one JUnit class, named by the first argument or LaunchApp by default, prints each failure's
 * header and stack trace, and exits with 0 if all passed, 1 otherwise.
 */
package com.telriro.level;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Runs a Robolectric class outside surefire: mvn -q test-compile exec:exec@run-app */
public class AppRunner {
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(Class.forName(args.length > 0 ? args[0] : "com.telriro.level.LaunchApp"));
        for (Failure f : result.getFailures()) System.out.println("FAILED: " + f.getTestHeader() + "\n" + f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
