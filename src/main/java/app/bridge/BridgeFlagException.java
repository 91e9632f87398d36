package app.bridge;

/** Exceção de tempo de execução com mensagem e causa opcionais. */
public final class BridgeFlagException extends RuntimeException {

	/**
	 * Descarta a mensagem se o bit 1 estiver ativo e a causa se o bit 2 estiver ativo.
	 *
	 * @param flags    - Bits que controlam o descarte de mensagem e causa.
	 * @param message   - Mensagem, quando mantida.
	 * @param exception - Causa, quando mantida.
	 */
	public BridgeFlagException(final int flags, final String message, final Exception exception) {
		// For example, flags 2 keeps the message and drops the cause, flags 3 drops both, and
		// higher bits are ignored.
		super(
				/* Resolução de mensagem */
				(flags & 1) != 0 ? null : message,
				/* Resolução de cause */
				(flags & 2) != 0 ? null : exception);
	}

	/**
	 * @param message   - Mensagem de erro.
	 * @param throwable - Causa.
	 */
	public BridgeFlagException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
}
