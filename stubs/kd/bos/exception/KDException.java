// Stand-in for the platform's class: unchecked, its message is the error code's text.
package kd.bos.exception;

public class KDException extends RuntimeException {
	public KDException(Throwable cause, ErrorCode errorCode, Object... args) {
		super(String.format(errorCode.getMessage(), args), cause);
	}
}
