/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package com.lantavio.common.exception;

public class ApplicationException extends RuntimeException {
	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
