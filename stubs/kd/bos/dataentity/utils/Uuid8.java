// Stand-in for the platform's class: a short random id.
package kd.bos.dataentity.utils;

import java.util.UUID;

public class Uuid8 {
	public static String generateShortUuid() {
		return UUID.randomUUID().toString().substring(0, 8);
	}
}
