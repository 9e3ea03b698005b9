/*
 * Mutable box holding one boolean, read by get and replaced by set.
 */
package progress.message.sf;

class BooleanHolder {

  private boolean m_val = false;

  public BooleanHolder(boolean b) {
    m_val = b;
  }

  public boolean get() {
    return m_val;
  }

  public void set(boolean b) {
    m_val = b;
  }
}
