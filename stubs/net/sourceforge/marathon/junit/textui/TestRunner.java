// Stand-in for the host IDE's batch runner: runs the project's tests (all, or the named ones), prints each
// test and the totals, and writes the same into results.txt in the report folder.
package net.sourceforge.marathon.junit.textui;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.junit.IHasFullname;
import net.sourceforge.marathon.junit.StdOutConsole;
import net.sourceforge.marathon.junit.TestCreator;

public class TestRunner {
    private final StringBuilder report = new StringBuilder();

    public TestResult runTests(ArgumentProcessor argumentProcessor) throws Exception {
        File reportDir = new File(argumentProcessor.getReportDir());
        reportDir.mkdirs();
        System.setProperty("marathon.report.dir", reportDir.getPath());
        TestCreator creator = createTestCreator();
        Test test;
        if (argumentProcessor.getTests().isEmpty()) {
            test = creator.getTest("AllTests");
        } else {
            TestSuite suite = new TestSuite("AllTests");
            for (String name : argumentProcessor.getTests()) {
                suite.addTest(creator.getTest(name));
            }
            test = suite;
        }
        TestResult result = new TestResult();
        result.addListener(new Printer());
        runSuite(test, result);
        print("Tests run: " + result.runCount() + ", Failures: " + result.failureCount() + ", Errors: " + result.errorCount());
        try (PrintWriter writer = new PrintWriter(new File(reportDir, "results.txt"))) {
            writer.print(report);
        }
        return result;
    }

    protected TestCreator createTestCreator() throws IOException {
        return new TestCreator(false, new StdOutConsole());
    }

    protected void runSuite(Test test, TestResult result) {
        test.run(result);
    }

    private synchronized void print(String line) {
        System.out.println(line);
        report.append(line).append('\n');
    }

    /** One line per test when it ends: passed, FAILED or ERROR with the message. */
    private final class Printer implements TestListener {
        private final Map<Test, String> outcomes = Collections.synchronizedMap(new HashMap<Test, String>());

        public void startTest(Test test) {
        }

        public void addFailure(Test test, AssertionFailedError e) {
            outcomes.put(test, "FAILED: " + e.getMessage());
        }

        public void addError(Test test, Throwable e) {
            outcomes.put(test, "ERROR: " + e);
        }

        public void endTest(Test test) {
            String outcome = outcomes.remove(test);
            print((test instanceof IHasFullname ? ((IHasFullname) test).getFullName() : test.toString()) + ": "
                    + (outcome == null ? "passed" : outcome));
        }
    }
}
