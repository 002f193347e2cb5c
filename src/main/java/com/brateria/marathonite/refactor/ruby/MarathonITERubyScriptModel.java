/*
 * Ruby script model with refactoring support: it creates extract-function refactorings, checks and
 * derives Ruby identifiers, and names a script by its path relative to a capture directory.
 */
package com.brateria.marathonite.refactor.ruby;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.marathon.ruby.RubyScriptModel;
import net.sourceforge.marathon.runtime.api.Constants;

import unnamed.ExtractFunctionRefactoring;
import unnamed.Refactoring;
import unnamed.RefactoringSupport;

public class MarathonITERubyScriptModel extends RubyScriptModel implements RefactoringSupport {

	@Override
	public final Refactoring createToken(String document, int offset, int length) {
		return new ExtractFunctionRefactoring(document, offset, length);
	}

	@Override
	public final boolean isValidIdentifier(String candidate) {
		// Starts as true, and each check can only clear it. The final regex needs a lowercase
		// letter or underscore followed by word characters, so "Foo" fails and "_x1" passes.
		// "true" and "false" match the regex but are rejected separately.
		boolean isValid = true;

		boolean onlyDigits = Pattern.matches("^\\d+$", candidate);
		boolean containsSpaces = candidate.contains(" ");
		boolean isBlank = candidate.length() == 0;

		isValid = onlyDigits ? false : isValid;
		isValid = containsSpaces ? false : isValid;
		isValid = isBlank ? false : isValid;
		isValid = (candidate.equals("true") || candidate.equals("false")) ? false : isValid;

		boolean match = Pattern.matches("[_a-z]\\w*", candidate);
		isValid = match ? isValid : false;

		return isValid;
	}

	@Override
	public final String toRubyIdentifier(String name) {
		// name must be non-empty, since charAt(0) is read. Matching surrounding quotes are
		// stripped first.
		String result = name;
		char start = name.charAt(0);
		int stopIndex = name.length();
		char end = name.charAt(stopIndex - 1);
		if (start == end && (start == '\'' || start == '"')) {
			result = name.substring(1, stopIndex - 1);
		}

		StringBuilder identifier = new StringBuilder();

		// "1,000.5" reduces to the digits "10005", so it gets "n_". Commas are then dropped and
		// the dot becomes an underscore, giving "n_1000_5".
		boolean onlyDigits = Pattern.matches("^\\d+$", result.replaceAll("\\W", ""));
		if (onlyDigits) {
			identifier.append("n_");
			result = result.replaceAll(",", "");
			result = result.replaceAll("\\.", "_");
		} else if (result.length() == 0 || !Character.isLetter(result.charAt(0))) {
			// Empty text or a leading non-letter gets "s_"; other non-word characters become
			// underscores below.
			identifier.append("s_");
		} else if (result.equals("true") || result.equals("false")) {
			// "true" becomes "b_true".
			identifier.append("b_");
		}

		String str = result.replaceAll("\\W", "_");

		// Only the first character is lowercased: "Hello World" becomes "Hello_World", then
		// "hello_World".
		for (int i = 0; i < str.length(); i++) {
			if (i == 0) {
				identifier.append(Character.toLowerCase(str.charAt(i)));
			} else {
				identifier.append(str.charAt(i));
			}
		}
		return identifier.toString();
	}

	@Override
	public final String getScriptName(File file) throws IOException {
		String dirName = null;
		List<File> dirs = Arrays
				.asList(Constants.getMarathonDirectories("marathon.capture.dir"));
		File parentFile = file.getParentFile();
		// Climbs through the parent directories until one is among the capture directories.
		while (!dirs.contains(parentFile)) {
			parentFile = parentFile.getParentFile();
		}
		dirName = parentFile.getAbsolutePath();
		String absolutePath = file.getAbsolutePath();
		// With dir "/proj/tests", file "/proj/tests/a/b.rb" and suffix ".rb", the result is
		// substring(12, 15) = "a/b".
		return absolutePath.substring(dirName.length() + 1, absolutePath.length() - getSuffix().length());
	}

}
