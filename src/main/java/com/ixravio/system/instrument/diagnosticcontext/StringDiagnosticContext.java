package com.ixravio.system.instrument.diagnosticcontext;

/**
 * An implementation of {@link DiagnosticContext} that takes in a String and just provides string from {@link #getDiagnosticText()}.
 * This implementation is very basic in that it doesn't even add a prefix to the diagnostic text that is provided.
 * 
 */
public class StringDiagnosticContext implements DiagnosticContext {
	
	/**
	 * The diagnostic text.
	 */
	private final String diagnosticText;
	
	/**
	 * Creates a new {@link StringDiagnosticContext}.
	 * 
	 * @param string
	 *            The diagnostic text for this context.
	 * 
	 * @throws NullPointerException
	 *             If <code>string</code> parameter is <code>null</code>.
	 */
	public StringDiagnosticContext(String string) {
		// Only null is rejected. An empty string is accepted and produces empty diagnostic text.
		if (string == null) {
			throw new NullPointerException(Messages.get("nullParameterString"));
		}
		diagnosticText = string;
	}
	
	@Override
	public String getDiagnosticText() {
		return diagnosticText;
	}
	
	@Override
	public String toString() {
		// Same text as getDiagnosticText(), so logging the context prints exactly its diagnostic
		// text.
		return diagnosticText;
	}
}
