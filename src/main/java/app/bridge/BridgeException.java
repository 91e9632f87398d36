package app.bridge;

/** Exceção de tempo de execução com mensagem e causa. */
public final class BridgeException extends RuntimeException {

	/**
	 * Passes the message and cause to RuntimeException unchanged; either may be null.
	 */
	public BridgeException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
}
