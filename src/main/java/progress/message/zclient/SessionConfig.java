package progress.message.zclient;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Session-wide settings and the session log.
 */
public class SessionConfig
{
    /**
     * True when the code runs inside a broker. This library runs in client programs.
     */
    public static boolean IN_BROKER = false;

    /**
     * TCP_NODELAY for the sockets that a client opens.
     */
    public static boolean TCP_NODELAY = true;

    private static final Logger s_log = Logger.getLogger("progress.message");

    public static int getLevelInfo()
    {
        return Level.INFO.intValue();
    }

    public static int getLevelWarning()
    {
        return Level.WARNING.intValue();
    }

    public static int getLevelSevere()
    {
        return Level.SEVERE.intValue();
    }

    /**
     * @param level one of getLevelInfo(), getLevelWarning(), getLevelSevere()
     */
    public static void logMessage(String message, int level)
    {
        s_log.log(Level.parse(String.valueOf(level)), message);
    }
}
