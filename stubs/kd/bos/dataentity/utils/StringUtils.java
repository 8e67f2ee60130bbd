// Stand-in for the platform's class.
package kd.bos.dataentity.utils;

public class StringUtils {
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
