/*
 * Routes a command-line call to one of four tool entry points and passes them every argument after
 * the first. The tool is chosen by a case-insensitive substring match on the first argument.
 * Before dispatching, and only when the system class loader is a URLClassLoader, each non-empty
 * entry of the CUSTOM_CLASSPATH environment variable is added to that loader through a reflective
 * addURL call. Classes in those entries then become loadable by the tools.
 */
package oracle.ucm.client;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;

/**
 * UCM Conduit / Entity class that dispatches to the tool classes with main() defined.
 * Also initializes the System Class Loader with entries specified in the "CUSTOM_CLASSPATH" environment variable.
 */
public class JarEntryClass {
	public static void main(String args[]) {
		// Setting the debugtool system property to true prints progress messages while the custom
		// classpath entries are added.
		boolean debug = Boolean.parseBoolean(System.getProperty("debugtool", "false"));

		if (args == null || args.length < 1) {
			usage();
		} else {
			if (ClassLoader
					.getSystemClassLoader() instanceof URLClassLoader) {
				URLClassLoader systemClassLoader = (URLClassLoader) ClassLoader
						.getSystemClassLoader();

				String customClasspath = System
						.getenv("CUSTOM_CLASSPATH");
				if (customClasspath != null) {
					if (debug) {
						System.out
								.println("CUSTOM_CLASSPATH environment variable detected");
					}
					// The platform decides the separator, so "a.jar:lib" gives two entries on
					// Linux, while Windows expects "a.jar;lib" because drive letters contain
					// colons.
					boolean isWindows = (System
							.getProperty("os.name") != null && System.getProperty("os.name")
							.toLowerCase(Locale.US)
							.startsWith("windows")) ? true
							: false;
					String separator = isWindows ? ";"
							: ":";
					String[] classTokens = customClasspath
							.split(separator);
					for (String token : classTokens) {
						// Doubled or trailing separators produce empty tokens, such as the middle
						// of "a.jar::b.jar", and these are skipped.
						if (token != null && token.length() > 0) {
							File entry = new File(token);
							if (debug) {
								System.out
										.println("Attempting to add "
												+ entry
												+ " to system class loader ...");
							}
							addFileToUrlClassLoader(
									systemClassLoader, entry);
						}
					}

				}

			}

			// Drops the tool selector, so ["upload", "--file=x"] becomes ["--file=x"]; a lone
			// selector yields an empty array.
			String[] destArgs = new String[args.length - 1];
			System.arraycopy(args, 1, destArgs, 0, args.length - 1);

			// The first pattern that matches wins, and matching is by substring, so "UploadTool",
			// "upload" and "myUPLOADx" all reach UploadTool.
			if (args[0].matches("(?i:.*UPLOAD.*)")) {
				UploadTool.main(destArgs);
			} else if (args[0].matches("(?i:.*DOWNLOAD.*)")) {
				DownloadTool.main(destArgs);
			} else if (args[0].matches("(?i:.*SEARCH.*)")) {
				SearchTool.main(destArgs);
			} else if (args[0].matches("(?i:.*STORAGE.*)")) {
				StorageTool.main(destArgs);
			} else {
				usage();
			}
		}
	}

	/**
	 * Appends a file or directory URL to the given loader, returning silently when the path does
	 * not exist. Reflection failures are printed, not thrown, so one bad entry does not stop the
	 * remaining ones from being added.
	 */
	private static void addFileToUrlClassLoader(
			URLClassLoader cl, File file) {
		if (file != null) {
			if (!file.exists()) {
				return;
			}
			if (file.isDirectory()) {
			} else if (file.isFile()) {
			}
		}
		try {
			// addURL is protected, so it is invoked reflectively
			Method addUrlMethod = URLClassLoader.class
					.getDeclaredMethod("addURL",
							new Class[] { URL.class });
			// addURL is protected, so access must be forced before the invoke call can succeed.
			addUrlMethod.setAccessible(true);
			addUrlMethod.invoke(cl,
					new Object[] { file.toURI().toURL() });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	private static void logLoader(URLClassLoader cl) {
		System.err.println("\nURLClassLoader entries:");
		for (URL u : cl.getURLs()) {
			System.err.println(u);
		}
	}

	/**
	 * Returns a fixed string from which SearchTool.getToolClassAndRevision extracts a revision
	 * through ClientUtils.getRevision.
	 */
	public static Object idcVersionInfo(Object obj) {
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 120490 $";
	}

	private static void usage() {
		System.out
				.println("Usage: java -jar oracle.ucm.fa_client_11.1.1.jar UploadTool|DownloadTool|SearchTool|StorageTool options*");
	}
}
