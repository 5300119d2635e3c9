/*
 * Reports the version of the client library: the Implementation-Version of the jar manifest when
 * the classes run from a jar that has one, otherwise the version compiled into the library.
 */
package oracle.stellent.ridc.common.util;

import oracle.stellent.ridc.RIDCVersionProperties;

/**
 * Reads the library version from the manifest.
 */
public final class VersionManifest {

    private VersionManifest() {
    }

    /**
     * @return the implementation version; never null
     */
    public static String getImplementationVersion() {
        Package pkg = VersionManifest.class.getPackage();
        String version = (pkg != null) ? pkg.getImplementationVersion() : null;
        return StringTools.isEmpty(version) ? RIDCVersionProperties.getVersion() : version;
    }
}
