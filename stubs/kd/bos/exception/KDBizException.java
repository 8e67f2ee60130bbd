// Stand-in for the platform's class: unchecked, with the given message.
package kd.bos.exception;

public class KDBizException extends RuntimeException {
	public KDBizException(String message) {
		super(message);
	}
}
