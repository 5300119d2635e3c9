package oracle.stellent.ridc;

import java.util.ArrayList;
import java.util.List;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;

/**
 * Contains library version information.
 */
public class RIDCVersionProperties {

	/**
	 * Get the library version.
	 * @return the library version
	 */
	public static String getVersion() {
		return "11.1.1.7.0.7873";
	}

	/**
	 * Utility method for checking the runtime library version against
	 * application constants. Should be used statically during initialization.
	 *
	 * @param reqVersion the required version at runtime
	 * @return true if reqVersion is less than or equal to the current version, false otherwise
	 * @throws NumberFormatException
	 */
	public static boolean isCompatible(String reqVersion) throws NumberFormatException {
		List<Integer> required = new ArrayList<Integer>();
		List<Integer> library = new ArrayList<Integer>();
		// Currently only working on numeric character segments, ignoring string versions for now.

		String libVersion = getVersion();
		if (!StringTools.isEmpty(libVersion)) {
			String [] segments = libVersion.split("\\.");
			for (String segment : segments) {
				library.add(new Integer(segment));
			}
		}

		if (!StringTools.isEmpty(reqVersion)) {
			String [] segments = reqVersion.split("\\.");
			for (String segment : segments) {
				required.add(new Integer(segment));
			}
		}


		if (required.size() > library.size()) {
			throw new NumberFormatException(RIDCMessages.required_version_more_specific(reqVersion, libVersion).toString());
		}

		for (int i=0; i<required.size(); i++) {
			if (required.get(i).intValue() > library.get(i).intValue()) {
				return false;
			}
			if (required.get(i).intValue() < library.get(i).intValue()) {
				return true;
			}
		}

		return true;

	}

}
