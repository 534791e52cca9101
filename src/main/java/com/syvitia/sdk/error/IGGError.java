package com.syvitia.sdk.error;

/**
 * The result of an SDK operation: none, or a remote (transport), business (server code) or
 * system (local) error. The code is the exception's message: the server's errCode for a
 * business error.
 */
public class IGGError {
	public enum Type { NONE, REMOTE, BUSINESS, SYSTEM }

	private final Type type;
	private final Exception exception;
	private final String message;
	private final String raw;

	private IGGError(Type type, Exception exception, String message, String raw) {
		this.type = type;
		this.exception = exception;
		this.message = message;
		this.raw = raw;
	}

	public static IGGError NoneError() {
		return new IGGError(Type.NONE, null, null, null);
	}

	public static IGGError remoteError(Exception e, String message, String raw) {
		return new IGGError(Type.REMOTE, e, message, raw);
	}

	public static IGGError businessError(Exception e) {
		return new IGGError(Type.BUSINESS, e, null, null);
	}

	public static IGGError businessError(Exception e, String message, String raw) {
		return new IGGError(Type.BUSINESS, e, message, raw);
	}

	public static IGGError systemError(Exception e, String message, String raw) {
		return new IGGError(Type.SYSTEM, e, message, raw);
	}

	public boolean isNone() {
		return type == Type.NONE;
	}

	public boolean isOccurred() {
		return type != Type.NONE;
	}

	public Type getType() {
		return type;
	}

	public String getCode() {
		return exception == null ? null : exception.getMessage();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return type + " " + getCode() + " " + message;
	}
}
