/*
 * Shared HTTP constants, including the enum naming each supported client library.
 */
package oracle.stellent.ridc.common.http.utils;

public class RIDCHttpConstants {
	public static final String ANY = "any";
	public static enum HttpLibrary { apache3, apache4, oracle };
}
