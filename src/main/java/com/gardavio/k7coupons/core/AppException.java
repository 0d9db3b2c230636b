/*
 * Unchecked exception for app-level failures; one constructor carries a message, the other wraps
 * an underlying cause.
 */
package com.gardavio.k7coupons.core;

/**
 * Failure of an app-level operation (encryption, file upload). Unchecked, so callers may catch it
 * or let it pass.
 */
public class AppException extends RuntimeException {

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}
