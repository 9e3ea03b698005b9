package com.ixravio.system.enterprise.csa;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One shared instance serves the CSA encoding, so setIgnoreInvalidNodes changes it for every
 * caller of getInstance.
 */
public class CSATransformer {
  private static final CSATransformer INSTANCE = new CSATransformer();

  boolean ignoreInvalidNodes;

  /**
   * @param encoding
   *          the requested encoding; only {@link CSAEncoding#CSA} is
   *          supported.
   * @return the shared transformer.
   */
  public static CSATransformer getInstance(CSAEncoding encoding) {
    // A null encoding fails this equals test and gets IllegalArgumentException, not
    // NullPointerException.
    if (CSAEncoding.CSA.equals(encoding)) {
      return INSTANCE;
    } else {
      throw new IllegalArgumentException(
          "The encoding passed is not supported: " + encoding + ".");
    }
  }

  CSATransformer() {
    super();
  }

  public void setIgnoreInvalidNodes(boolean value) {
    this.ignoreInvalidNodes = value;
  }

  public boolean getIgnoreInvalidNodes() {
    return ignoreInvalidNodes;
  }

  /**
   * @param document
   *          the document to write.
   * @param out
   *          the stream the UTF-8 encoded document text is written to.
   * @throws CSATransformException
   *           if writing fails.
   */
  public void transform(CSADocument document, OutputStream out) throws CSATransformException {
    if (document == null) {
      throw new NullPointerException(
          "The CSA document parameter is null.");
    } else if (out == null) {
      throw new NullPointerException("The output stream parameter is null.");
    }

    try {
      // Writes exactly document.toString() as UTF-8. The stream is neither flushed nor closed
      // here; the caller owns it.
      out.write(document.toString().getBytes("UTF-8"));
    } catch (IOException x) {
      throw new CSATransformException(x);
    }
  }
}
