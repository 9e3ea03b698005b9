package com.ixravio.system.instrument.diagnosticcontext;

/**
 * A diagnostic context is an immutable object container that provides additional context information to any
 * exception that may occur.
 * 
 * Each DiagnosticContext is basically just an object that provides diagnostic information. To give each thread its
 * own set of diagnostic contexts, contexts can be managed by the {@link DiagnosticContextManager}.
 * 
 */
public interface DiagnosticContext {
	
	/**
	 * Gets the text contained in this diagnostic context.
	 * 
	 * @return The context information.
	 */
	public String getDiagnosticText();
}
