package com.ixravio.edc.framework.client.messaging.ftransfer;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
  *
  * Factory class for {@link FileTransfer}. Provides transport specific reference to the
  * file transfer interface.
  */
@Deprecated
public class FileTransferFactory
{
  /** Error reporter for exceptions and errors */
  private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(FileTransferFactory.class);

  /**
   * Create a new File transfer instance.
   * @param _env - the env to look up the type of file transfer implementation.
   * @return An instance of {@link FileTransfer}
   * @throws FileTransferException
   */
  private static FileTransfer createFileTransferInstance(String _env) throws FileTransferException
  {
    // Any Throwable from lookup or instantiation, Errors included, ends up as a
    // FileTransferException.
    try
    {
      // The implementation class is chosen by the primary connection type configured for _env.
      Class<FileTransfer> impl = CoreClientUtils.lookupImplementation(
          FileTransfer.class,
          FileTransfer.class.getClassLoader(),
          EnvironmentUtils.getPrimaryConnType(_env));

      return ClassAssistant.instantiateClass(impl);
    }
    catch (Throwable t)
    {
      // The original throwable is reported here. The thrown exception carries only its message
      // text and error code 9.
      ERROR.report(FileTransferFactory.class.getName() + ".failedToCreateFileTransfer", t, new Object[] { t.getMessage() });
      throw new FileTransferException(resource(".failedToCreateFileTransfer", t.getMessage()), 9);
    }

  }
  
  /**
   * Get the file transfer instance for the corresponding env.
   * @param _env - the env.
   * @return An instance of {@link FileTransfer}
   * @throws FileTransferException
   */
  public static FileTransfer getFileTransfer(String _env) throws FileTransferException
  {
    // Instances are cached per env under "CONTEXT_FILE_TRANSFER". A cached instance is returned
    // without calling setEnv again.
    FileTransfer retVal = (FileTransfer) EDCContextManager.getContext(_env, "CONTEXT_FILE_TRANSFER");

    if (retVal != null)
    {
      return retVal;
    }

    retVal = createFileTransferInstance(_env);
    
    if(retVal == null)
    {
      ERROR.report(FileTransferFactory.class.getName() + ".failedToCreateFileTransfer");
      throw new FileTransferException(resource(".failedToCreateFileTransfer"));
    }

    // The instance is cached only after setEnv succeeded. If setEnv throws, nothing is cached, and
    // the next call creates a fresh instance.
    retVal.setEnv(_env);
    EDCContextManager.setContext(_env, "CONTEXT_FILE_TRANSFER", retVal);
    
    return retVal;
  }

  private static String resource(String _key)
  {
    return ResourceAssistant.getString(FileTransferFactory.class.getName() + _key);
  }
  
  /**
   * Uses MessageFormat, so "{0}" in the resource pattern receives the first argument, and quotes
   * and braces in the pattern are treated as syntax.
   */
  private static String resource(String _key, Object ... _args)
  {
    return MessageFormat.format(resource(_key), _args);
  }
}
