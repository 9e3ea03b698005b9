package com.ixravio.system.instrument.diagnosticcontext;

/**
 * An implementation of {@link DiagnosticContext} that takes in any key and value pair and provides a simple key/value
 * pair formatting {@link #getDiagnosticText() method}. This implementation just uses the string representation of the
 * key and value in the following format:<br />
 * <code>key=value</code>.<br />
 * As an example two contexts could be created using the example data below:<br />
 * <ul>
 * <li><code>Timestamp=132456171717</code></li>
 * <li><code>Hostname=samplehost</code></li>
 * </ul>
 * 
 */
public class KeyValueDiagnosticContext implements DiagnosticContext {
	
	/**
	 * The value of the key that was provided at construction.
	 */
	private final Object key;
	
	/**
	 * The reference to the value object that was provided at construction.
	 */
	private final Object value;
	
	/**
	 * Creates a new {@link KeyValueDiagnosticContext}.
	 * 
	 * @param key
	 *            The object that represents the key in the <code>key=value</code> format the diagnostic text will be
	 *            displayed as.
	 * @param value
	 *            The reference to the object that will represent the value in the <code>key=value</code> format the
	 *            diagnostic text will be displayed as.
	 * 
	 * @throws NullPointerException
	 *             If either <code>key</code> or <code>value</code> are <code>null</code>.
	 */
	public KeyValueDiagnosticContext(Object key, Object value) {
		// Both checks run at construction, so getDiagnosticText() can call toString() on key and
		// value without a null test.
		if (key == null) {
			throw new NullPointerException(Messages.get("nullParameterKey"));
		}
		
		if (value == null) {
			throw new NullPointerException(Messages.get("nullParameterValue"));
		}
		this.key = key;
		this.value = value;
	}
	
	@Override
	public String getDiagnosticText() {
		// Evaluated on each call, not cached, so a mutable value shows its current state. For
		// example, key "Hostname" and value "samplehost" give "Hostname=samplehost".
		return key.toString() + '=' + value.toString();
	}
	
	@Override
	public String toString() {
		return getDiagnosticText();
	}
}
