/*
 * Selects a test's error screenshots: names made of the provider's name, "-error", optional digits
 * and ".png".
 */
package unnamed;

import com.brateria.marathonite.main.MarathonTestProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class ErrorScreenshotFilter implements FilenameFilter {
  private MarathonTestProvider provider;

  public ErrorScreenshotFilter(final MarathonTestProvider provider) {
    this.provider = provider;
  }

  public final boolean accept(final File file, final String name) {
    // Pattern.quote keeps dots in fName literal, and String.matches needs the whole name to match;
    // for "login" it accepts "login-error.png" and "login-error12.png".
    return name.matches(Pattern.quote(provider.fName) + "-error[0-9]*.png");
  }
}
