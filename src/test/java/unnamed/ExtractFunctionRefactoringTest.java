/*
 * Exercises the Ruby script model's refactorings without any dialog. A token is cut from a script
 * by character offsets, and parseSelection turns it into a Function of parameters and constants.
 * The test picks constants as a dialog would, and refactor produces the rewritten script, the
 * generated function text, or the data rows. Further tests check the messages for selections the
 * model refuses, as well as its identifier checks and its naming helpers. All tests share one
 * model and a temporary project whose lib folder defines login(user, password).
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;

import org.jrubyparser.Parser;
import org.jrubyparser.parser.ParserConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

import com.brateria.marathonite.refactor.ruby.MarathonITERubyScriptModel;

public class ExtractFunctionRefactoringTest {

    /**
     * Shared by every test; it both creates the tokens and supplies toRubyIdentifier and
     * isValidIdentifier.
     */
    private static final MarathonITERubyScriptModel model = new MarathonITERubyScriptModel();
    private static File project;

    @BeforeClass
    public static void makeProject() throws Exception {
        // The project holds lib/login.rb so that extraction can see the parameter names of login.
        // The first test expects the "secret" argument to become a parameter called password,
        // which is login's second parameter.
        project = Files.createTempDirectory("refactor").toFile();
        new File(project, "lib").mkdir();
        Files.write(new File(project, "lib/login.rb").toPath(), "def login(user, password)\nend\n".getBytes());
        System.setProperty("marathon.project.dir", project.getPath());
        System.setProperty("marathon.capture.dir", ".");
    }

    private static Refactoring select(String script, String selection) {
        // Offsets come from the first occurrence, so the selection text must be unique in the
        // script or the earlier match is taken.
        int start = script.indexOf(selection);
        return model.createToken(script, start, start + selection.length());
    }

    /** Chooses the constants a dialog would, naming each by its value or suggestion, in order. */
    private static void choose(Function function, String... literals) {
        // Parameters take the lowest indices, so chosen constants are numbered after them. For
        // example, with one parameter the first chosen literal gets index 1.
        int index = 0;
        for (Object o : function.getParameters()) {
            ((ExtractItem) o).setIndex(index++);
        }
        for (String literal : literals) {
            for (Object o : function.getConstants()) {
                ExtractItem item = (ExtractItem) o;
                if (item.getName().equals(literal)) {
                    item.setReturned(true);
                    item.setIndex(index++);
                    // When the constant's display name is the literal itself, its value becomes
                    // the identifier derived from it. Otherwise the value is set to null.
                    item.setValue(item.getDisplayName().equals(literal) ? model.toRubyIdentifier(literal) : null);
                }
            }
        }
    }

    @Test
    public void extractsFunctionWithParametersReturnAndWindow() throws Exception {
        String script = "#{{{ Marathon\nrequire 'lib/login'\n#}}} Marathon\n\ndef test\n    name = \"fred\"\n"
                + "    with_window(\"Login\") {\n        count = 0\n        login(name, \"secret\")\n        count = 3\n"
                + "        puts count\n    }\nend\n";
        // The selection lies inside the with_window block. It assigns count, which the code after
        // it prints, so count becomes the function's return value and the call is written as an
        // assignment.
        Refactoring refactoring = select(script, "        login(name, \"secret\")\n        count = 3\n");
        Function function = refactoring.parseSelection(DialogType.EXTRACT_FUNCTION);
        // Only "secret" is chosen, so it becomes a parameter with a default. name is a local
        // assigned before the selection, so it stays a plain parameter.
        choose(function, "\"secret\"");
        function.setName("do_login");
        function.setDescription("Logs in");
        // The source names the file to require, and its require line is inserted just before the
        // header's closing marker.
        function.setSource("lib/other");
        GenerationResult result = refactoring.refactor(DialogType.EXTRACT_FUNCTION, function);

        assertEquals(script.replace("        login(name, \"secret\")\n        count = 3\n", "        count = do_login(name, \"secret\")\n")
                .replace("#}}} Marathon", "require 'lib/other'\n#}}} Marathon"), result.script);
        assertTrue(result.function, result.function.startsWith("\n=begin\nLogs in\n=end\ndef do_login name, password = \"secret\"\n"));
        assertTrue(result.function, result.function.contains("with_window(\"Login\") {"));
        assertTrue(result.function, result.function.contains("login(name, password)"));
        assertTrue(result.function, result.function.contains("return count"));
        // The parser throws on a syntax error, so this checks that the generated function is valid
        // Ruby.
        new Parser().parse("function", new StringReader(result.function), new ParserConfiguration());
    }

    @Test
    public void makesTestDataDriven() throws Exception {
        // The Ruby source holds the literal "fr\\ed\n", whose value is fr, a backslash, ed and a
        // newline. Offsets 0..0 select nothing, so the whole test method is converted.
        String script = "def test\n  with_window(\"Login\") {\n    select(\"user\", \"fr\\\\ed\\n\")\n    select(\"count\", \"12\")\n  }\nend\n";
        Refactoring refactoring = model.createToken(script, 0, 0);
        Function function = refactoring.parseSelection(DialogType.TEST_METHOD);
        choose(function, "\"fr\\\\ed\\n\"", "\"12\"");
        function.setPath("login.csv");
        GenerationResult result = refactoring.refactor(DialogType.TEST_METHOD, function);

        // The script had no header block, so one is created to hold use_data_file. Each chosen
        // literal is replaced by a global named after it.
        assertEquals("#{{{ Marathon\nuse_data_file('login.csv')\n#}}} Marathon\ndef test\n  with_window(\"Login\") {\n"
                + "    select(\"user\", $fr__ed_n)\n    select(\"count\", $n_12)\n  }\nend\n", result.script);
        // Row 0 is the header: the test-name column, then one variable per chosen constant in
        // index order. Row 1 holds the values; the first literal appears unescaped, with a real
        // backslash and newline.
        assertArrayEquals(new String[] { "marathon_test_name", "fr__ed_n", "n_12" }, result.data[0]);
        assertArrayEquals(new String[] { "Extracted Data", "fr\\ed\n", "\"12\"" }, result.data[1]);
    }

    @Test
    public void wrapsSelectionInDataLoop() throws Exception {
        String script = "def test\n  with_window(\"Login\") {\n    select(\"user\", 'fred')\n    click(\"OK\")\n  }\nend\n";
        Refactoring refactoring = select(script, "    select(\"user\", 'fred')\n");
        Function function = refactoring.parseSelection(DialogType.DATA_LOOP);
        choose(function, "'fred'");
        function.setPath("users.csv");
        GenerationResult result = refactoring.refactor(DialogType.DATA_LOOP, function);

        assertEquals("def test\n  with_window(\"Login\") {\n    with_data('users.csv') {\n        select(\"user\", $fred)\n"
                + "    }\n    click(\"OK\")\n  }\nend\n", result.script);
        // For a data loop the result holds just the chosen column: its variable name, then its
        // value.
        assertArrayEquals(new String[][] { { "fred" }, { "fred" } }, result.data);
    }

    @Test
    public void refusesSelectionsItCannotRefactor() {
        // Both a and b are assigned in the selection and read after it, so extraction would need
        // two return values.
        String twoAssigned = "def test\n  a = 1\n  b = 2\n  puts a, b\nend\n";
        // An empty range (3 to 3) selects nothing.
        assertRefused("Invalid selection", model.createToken("a = 1\n", 3, 3), DialogType.EXTRACT_FUNCTION);
        assertRefused("Selection can't contain method definition", select("def f\nend\n", "def f\nend"), DialogType.EXTRACT_FUNCTION);
        assertRefused("Selection can't contain class definition", select("class A\nend\n", "class A\nend"), DialogType.DATA_LOOP);
        assertRefused("Selection can't contain module definition", select("module M\nend\n", "module M\nend"), DialogType.EXTRACT_FUNCTION);
        assertRefused("Selection can't contain string interpolation", select("puts \"#{x}\"\n", "puts \"#{x}\""), DialogType.EXTRACT_FUNCTION);
        assertRefused("No refactorable code is selected", select("a = 1\n# note\n", "# note"), DialogType.EXTRACT_FUNCTION);
        assertRefused("More than one local variable assigned in the code block", select(twoAssigned, "  a = 1\n  b = 2\n"), DialogType.EXTRACT_FUNCTION);
        assertRefused("No test method found in the source", model.createToken("puts 1\n", 0, 0), DialogType.TEST_METHOD);
        assertRefused("More than one test method in the source", model.createToken("def test\nend\ndef test\nend\n", 0, 0), DialogType.TEST_METHOD);
        // The def has no end, so the script cannot be parsed.
        assertRefused("Parse of script failed", model.createToken("def test\n", 0, 5), DialogType.EXTRACT_FUNCTION);
    }

    /**
     * The message must match exactly. The AssertionError from fail is not a ScriptException, so it
     * passes through the catch.
     */
    private static void assertRefused(String message, Refactoring refactoring, int dialogType) {
        try {
            refactoring.parseSelection(dialogType);
            fail("refused: " + message);
        } catch (ScriptException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void checksAndSuggestsIdentifiersAndNamesScripts() throws Exception {
        for (String valid : new String[] { "name", "_x", "user_name2" }) {
            assertTrue(valid, model.isValidIdentifier(valid));
        }
        // Refused, in order: empty, all digits, a space, the keyword true, a capital first letter,
        // a leading digit, a hyphen and a backslash.
        for (String invalid : new String[] { "", "123", "a b", "true", "Name", "1a", "a-b", "a\\b" }) {
            assertFalse(invalid, model.isValidIdentifier(invalid));
        }
        // Worked examples: quotes are stripped, a space becomes an underscore and the first letter
        // is lowercased. A number gets the n_ prefix, with its comma dropped and its dot turned
        // into an underscore. The word true gets b_, and a leading # gives s__.
        assertEquals("hello_World", model.toRubyIdentifier("\"Hello World\""));
        assertEquals("n_1200_5", model.toRubyIdentifier("'1,200.5'"));
        assertEquals("b_true", model.toRubyIdentifier("\"true\""));
        assertEquals("s__tag", model.toRubyIdentifier("\"#tag\""));
        // A script's name is its path relative to the project, without the .rb extension.
        assertEquals("lib/login", model.getScriptName(new File(project, "lib/login.rb")));
    }
}
