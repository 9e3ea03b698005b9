package progress.message.resources;

/**
 * One message of a prBundle: its text, the class that uses it, and the translation notes that
 * travel with it.
 */
public class TranslatableString
{
    private String m_text;
    private String m_origin;
    private double m_number;
    private String m_comment;
    private boolean m_translate;

    public TranslatableString(String text, String origin, double number, String comment, boolean translate)
    {
        m_text = text;
        m_origin = origin;
        m_number = number;
        m_comment = comment;
        m_translate = translate;
    }

    public String toString()
    {
        return m_text;
    }
}
