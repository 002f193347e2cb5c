/*
 * Creates a temporary project of a plain passing script, an always-failing one and a data-driven
 * one, each appending its URL and thread name to a record file. Each test clears that file, runs
 * the batch with different options and checks result counts, the text report, Allure output,
 * per-URL parallel runs and the expansion of data rows into tests. The modal welcome is answered
 * by a background thread started once before any run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import junit.framework.Test;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import net.sourceforge.marathon.junit.MarathonTestCase;
import net.sourceforge.marathon.junit.StdOutConsole;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/** The batch runs through Globals (licence check included) on a project of three scripts. */
public class BatchRunnerTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	static File project, record;

	/**
	 * Without a URL $url interpolates as empty, so the line starts with a space, as the serial
	 * test expects.
	 */
	static final String RECORD = "  File.open(ENV_JAVA['test.record'], 'a') { |f| f.puts \"#{$url} #{java.lang.Thread.currentThread.getName}\" }\n";

	@BeforeClass
	public static void createProject() throws Exception {
		project = folder.newFolder("project");
		record = new File(project, "record.txt");
		// Set before any run, since the scripts read the record path through ENV_JAVA.
		System.setProperty("test.record", record.getPath());
		// Its header sets the severity and feature attributes checked in the Allure test; every
		// sums.csv row has b equal to a + 1, so it passes.
		write("TestCases/pass.rb", "#{{{ Marathon\n"
				+ "Java::NetSourceforgeMarathonApi::TestAttributes.put('marathon.test.severity', 'critical')\n"
				+ "Java::NetSourceforgeMarathonApi::TestAttributes.put('marathon.test.features', ['Login'].to_java(:string))\n"
				+ "#}}} Marathon\n\ndef test\n" + RECORD
				+ "  with_data('sums.csv') { raise 'bad sum' unless $a.to_i + 1 == $b.to_i }\nend\n");
		write("TestCases/fail.rb", "def test\n" + RECORD + "  raise 'expected 3 rows, found 2'\nend\n");
		// Each users.csv row becomes its own test named by marathon_test_name, and each user is
		// that name upper-cased, so both rows pass.
		write("TestCases/login.rb", "#{{{ Marathon\nuse_data_file('users.csv')\n#}}} Marathon\n\ndef test\n" + RECORD
				+ "  raise \"row #{$marathon_test_name} has user #{$user}\" unless $user == $marathon_test_name.upcase\nend\n");
		write(".project", "marathon.test.dir=TestCases\nmarathon.data.dir=TestData\n");
		write("TestData/users.csv", "marathon_test_name,user\nadmin,ADMIN\nguest,GUEST\n");
		write("TestData/sums.csv", "a,b\n1,2\n5,6\n");
		answerWelcome();
	}

	static void write(String path, String text) throws Exception {
		File file = new File(project, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	/** A fresh preferences folder stores a trial and shows the modal welcome first: press its OK. */
	static void answerWelcome() {
		Thread answer = new Thread(() -> {
			// 600 tries of 100 ms give the welcome about a minute to appear.
			for (int i = 0; i < 600; i++) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && "Welcome".equals(((JDialog) window).getTitle())) {
						// Disposed on the event thread, as Swing needs.
						SwingUtilities.invokeLater(() -> ((JDialog) window).dispose());
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answer.setDaemon(true);
		answer.start();
	}

	static TestResult run(String... args) throws Exception {
		// Removes the previous run's lines so each test sees only its own.
		record.delete();
		return Globals.runBatch(args);
	}

	static String report() throws Exception {
		return new String(Files.readAllBytes(new File(project, "TestReports/results.txt").toPath()));
	}

	@org.junit.Test
	public void serialRunPrintsEachTestAndTotals() throws Exception {
		TestResult result = run("-batch", project.getPath());
		// Four runs: fail, two login rows and pass; the sums rows run inside the one pass test.
		assertEquals(4, result.runCount());
		assertEquals(1, result.failureCount());
		assertEquals(0, result.errorCount());
		assertEquals("fail: FAILED: (RuntimeError) expected 3 rows, found 2\nlogin[admin]: passed\nlogin[guest]: passed\npass: passed\n"
				+ "Tests run: 4, Failures: 1, Errors: 0\n", report());
		// One runtime, on this thread, and no URL.
		assertEquals(new HashSet<>(Arrays.asList(" " + Thread.currentThread().getName())),
				new HashSet<>(Files.readAllLines(record.toPath())));
	}

	@org.junit.Test
	public void allureResultsHoldOneSuiteWithEachCase() throws Exception {
		// Cleared first so the only suite file found is this run's.
		File results = new File("target/allure-results");
		for (File file : results.exists() ? results.listFiles() : new File[0])
			file.delete();
		run("-batch", "-allure", project.getPath(), "pass", "fail");
		File[] suites = results.listFiles((dir, name) -> name.endsWith("-testsuite.xml"));
		assertEquals(1, suites.length);
		// Whitespace between tags is removed so the patterns below can match adjacent elements.
		String xml = new String(Files.readAllBytes(suites[0].toPath())).replaceAll(">\\s+<", "><");
		assertTrue(xml, xml.contains("<name>AllTests</name>"));
		assertTrue(xml, xml.matches("(?s).*status=\"failed\"><name>fail</name><title>fail</title><failure><message>"
				+ "AssertionFailedError: \\(RuntimeError\\) expected 3 rows, found 2</message>.*"));
		assertTrue(xml, xml.matches("(?s).*status=\"passed\"><name>pass</name>.*<labels><label name=\"feature\" value=\"Login\"/>"
				+ "<label name=\"severity\" value=\"critical\"/></labels></test-case>.*"));
		for (String page : new String[] { "index.html", "app.js", "styles.css" })
			assertTrue(page, new File(project, "TestReports/allure-reports/" + page).isFile());
	}

	@org.junit.Test
	public void urlRunsTheTestsInParallelEachWithTheUrl() throws Exception {
		TestResult result = run("-batch", "-url", "http://127.0.0.1:8000/app", project.getPath());
		assertEquals(4, result.runCount());
		assertEquals(1, result.failureCount());
		List<String> lines = Files.readAllLines(record.toPath());
		assertEquals(4, lines.size());
		Set<String> threads = new HashSet<>();
		for (String line : lines) {
			assertTrue(line, line.matches("http://127.0.0.1:8000/app pool-\\d+-thread-\\d+"));
			threads.add(line);
		}
		// With one processor a single thread is expected; with two or more, at least two distinct
		// ones.
		assertEquals(Math.min(2, Runtime.getRuntime().availableProcessors()), Math.min(2, threads.size()));
	}

	@org.junit.Test
	public void dataDrivenScriptBecomesOneTestPerRow() throws Exception {
		// Set directly because this test builds the suite without going through the batch.
		System.setProperty("marathon.test.dir", new File(project, "TestCases").getPath());
		System.setProperty("marathon.data.dir", new File(project, "TestData").getPath());
		UrlTestCreator creator = new UrlTestCreator(new UrlTestRunner(new java.net.URL("http://127.0.0.1/")), new StdOutConsole());
		Enumeration<Test> rows = ((TestSuite) creator.getTest("login")).tests();
		MarathonTestCase admin = (MarathonTestCase) rows.nextElement();
		MarathonTestCase guest = (MarathonTestCase) rows.nextElement();
		assertEquals("login[admin]", admin.getFullName());
		assertEquals("login[guest]", guest.getFullName());
		assertTrue(!rows.hasMoreElements());
	}
}
