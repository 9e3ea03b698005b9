/*
 * Keeps an on-disk local store for a client's connections. The constructor checks the client id
 * and base directory and works out sizes and timeouts. init, run once through createZConnection,
 * scans leftover numbered connection directories into a recovery list and sets up the worker
 * manager and the error store. createSaveAndRestoreSupport gives each new connection its own
 * numbered directory with a recovery log and store; userDisconnect deletes that directory if empty
 * or else queues it for recovery. onInitialConnection replays the queued directories.
 * m_nextConnSeqno is kept one above the highest number in use or awaiting recovery.
 */
package progress.message.sf;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import progress.message.client.EDefaultHandlerNotSet;
import progress.message.client.EGeneralException;
import progress.message.client.EInvalidApplicationId;
import progress.message.client.EInvalidUserId;
import progress.message.client.ENetworkFailure;
import progress.message.jclient.Connection;
import progress.message.jclient.RejectionListener;
import progress.message.jimpl.IPSControl;
import progress.message.jimpl.RejectionProcessor;
import progress.message.ps.AsyncWorkMgr;
import progress.message.ps.RecoveryLog;
import progress.message.ps.StoreMgr;
import progress.message.ps.util.LongLimiter;
import progress.message.ps.util.Sorter;
import progress.message.ps.util.StoreUtil;
import progress.message.resources.prMessageFormat;
import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.util.IndexedList;
import progress.message.zclient.DebugObject;
import progress.message.zclient.MessageHandler;

public class SaveAndRestoreSupportManager extends DebugObject 
                                          implements IPSControl, FilenameFilter
{
 /**
  * Becomes true only after init returns without throwing, so an init that fails is tried again on
  * the next createZConnection.
  */
 private boolean m_init = false;
 /**
  * Volatile, so a value written by setRestoring is seen by isRestoring callers on other threads
  * without locking.
  */
 private volatile boolean m_isRestoring = false;
 private String m_storeDir;          // root directory of local store
 private int  m_nextConnSeqno = 1;   // next connection sequence number
 /**
  * Bytes: LocalStoreSize is given in kilobytes and defaults to 10240000 bytes when absent.
  */
 private long m_maxStoreSize;        // max store size in bytes
 /**
  * Keyed by the number parsed from each directory name, so remove(dirnum) in onInitialConnection
  * and appendNoDup with the same number find one entry.
  */
 private IndexedList m_recoveryList; // of files; represents directories to
                                     //  be recovered
 private IndexedList m_currentConns; // of SFConnection objects, String 
                                     //  representing directories of active  
                                     //  connection (Connxxxxxx)
 long m_maxSFLogFileSize;            // max size of local store files
 /**
  * Store size rounded up to whole 16384-byte blocks; it sets the limit of m_sizeLimiter, and a
  * quarter of it becomes m_maxSFLogFileSize.
  */
 long m_adjustedStoreSize;           
 int  m_windowSize = SFConstants.DEFAULT_WINDOW_SIZE;

 private long m_reconnectInterval = SFConstants.DEFAULT_RECONNECT_INTERVAL;
 private long m_reconnectTimeout = SFConstants.DEFAULT_RECONNECT_TIMEOUT;

 private String m_localStoreListenerFactoryClass = null;

 /**
  * Null until init; createStore hands it to every StoreMgr, and cleanup shuts it down.
  */
 AsyncWorkMgr m_awm;

 private Connection m_jcon;

 /**
  * Created by initErrorHandler, so setRejectionListener and cleanup need init to have run first.
  */
 UndelMessageHandler m_undelErrorHandler;

 LongLimiter m_sizeLimiter;

 /**
  * Milliseconds; any positive value makes new connection supports asynchronous.
  */
 private long m_senderWaitTime = 0L;
 /**
  * Connection told about errors passed to reportException; while null, those errors are dropped.
  */
 private SFConnection m_internalExceptionHandler;


 /**
  * Fails with code 2502 when the client id is null or empty, when faultTolerant is true without a
  * connect id, or when the base store directory does not exist.
  */
 public SaveAndRestoreSupportManager( Hashtable env, 
                                      Connection jcon,
                                      String connectIdParm ) throws EStoreException
 {
  super( (DebugState.GLOBAL_DEBUG_ON ? "SaveAndRestoreSupportManager" : null) );
  m_jcon = jcon;
  m_storeDir = (String)env.get("LocalStoreDirectory");
  String id = null;
  // Any failure to read the client id leaves id null, which then raises the CLIENTID_REQUIRED
  // error below.
  try {
  id = jcon.getClientID();
  } catch ( Exception e )
  {
  // do nothing; leave id null
  }

  if ( id == null || ( id != null && id.length() == 0 ) ) // check for null or ""
  {
   throw new EStoreException( 2502,
                              prAccessor.getString( "CLIENTID_REQUIRED" ) );
  }

  Boolean faultTolerant = (Boolean) env.get("faultTolerant");
  boolean isFt = faultTolerant != null ? faultTolerant.booleanValue() : 
                                         false;
  if ( isFt && 
       ( connectIdParm == null || 
         ( connectIdParm != null && connectIdParm.length() == 0 ) ) )
  {
   throw new EStoreException( 2502,
                             prAccessor.getString("CONNECTID_REQUIRED") );
  }

  // notes on checking path specification
  // first, need to make sure the separator at the end
  // second, try creating a file with path-name, and check if exists 

  if ( m_storeDir == null )
  {
   // With no LocalStoreDirectory the store lives under the current working directory.
   m_storeDir = "." + File.separator;
  } else
  {
   m_storeDir = m_storeDir + File.separator;
  }
  File f = new File( m_storeDir );
  if ( !f.exists() )
  {
   throw new EStoreException( 2502,
                              prMessageFormat.format(
                                   prAccessor.getString("DIRECTORY_NOT_FOUND"),
                                   new Object[] { new String(m_storeDir) } ) );
  }
  // Only the base directory had to exist; on a '/' platform "data" becomes
  // "data/Connection/<clientId>/", which initErrorHandler creates on demand.
  m_storeDir = m_storeDir + "Connection" + File.separator + id + File.separator;


  Long value = (Long) env.get("LocalStoreSize");
  if (value != null)
  {
   // For example a LocalStoreSize of 1000 gives 1024000 bytes.
   m_maxStoreSize = value.longValue() * 1024L;// convert to bytes from Kbytes 
  } else
  {
   m_maxStoreSize = 10240000L;
  }
  
  Integer ivalue = (Integer)env.get( "ReconnectTimeout" );
  if (ivalue != null ) 
  {
   // For example 5 minutes becomes 300000 ms.
   m_reconnectTimeout = ivalue.intValue() * 1000 * 60;  // convert to milliseconds from minutes
  } 
  ivalue = (Integer)env.get( "ReconnectInterval" );
  if (ivalue != null ) 
  {
   m_reconnectInterval = ivalue.intValue() * 1000 ;  // convert to milliseconds from seconds
  }
  // code to enable a local store listener for test purposes
  // is activated by supplying property LocalStoreListenerFactoryClass (that's the factory class)
  //  or DEBUG_BIT 64. m_localStoreListenerFactoryClass is used in
  //  createZConnection to create the listener.
  //   The class is expected to implement ILocalStoreListenerFactory
  String tempStr = (String) env.get("LocalStoreListenerFactoryClass");
  if ( tempStr != null )
  {
   m_localStoreListenerFactoryClass = tempStr;
   if ( DEBUG ) debug("m_localStoreListenerFactoryClass= "+m_localStoreListenerFactoryClass);
  }
  // Debug flag 64 supplies the default factory only when none was configured.
  if (checkDebugFlags(64) )
  {
   if ( m_localStoreListenerFactoryClass == null ) 
   {
    m_localStoreListenerFactoryClass = "progress.message.sf.DefaultLocalStoreListenerFactory";
   }
  }
  if (checkDebugFlags(64) )
  {
   debug("m_localStoreListenerFactoryClass= "+m_localStoreListenerFactoryClass);
  }
 
  // set file size to be a multiple of 16kb blocks
  // NOTE: (+1) rounds up to the next block
  m_adjustedStoreSize = ( m_maxStoreSize / 16384L + 1L ) * 16384L;
  // With the default 10240000 bytes: 10240000 / 16384 = 625 exactly, plus one gives 626 blocks =
  // 10256384 bytes, so an exact multiple still gains a block; a quarter, 2564096 bytes, caps each
  // log file.
  m_maxSFLogFileSize = m_adjustedStoreSize / 4L;

  // This single limiter is passed to every StoreMgr built through createStore.
  m_sizeLimiter = new LongLimiter( m_adjustedStoreSize );

  if ( DebugState.GLOBAL_DEBUG_ON ) debugName( "SaveAndRestoreSupportManager "+m_storeDir );
  if ( DEBUG ) debug("m_adjustedStoreSize = "+m_adjustedStoreSize+
                     " m_maxSFLogFileSize= "+m_maxSFLogFileSize);

  ivalue = (Integer)env.get("LocalStoreWaitTime");
  if (ivalue != null ) 
  {
   // Seconds converted to milliseconds.
   m_senderWaitTime = ivalue.intValue() * 1000;
  } 
  if ( DEBUG ) debug("m_senderWaitTime = "+m_senderWaitTime);
 }

 UndelMessageHandler getErrorHandler()
 {
  return m_undelErrorHandler;
 }

 int getWindowSize()
 {
  return m_windowSize;
 }

 boolean hasRecoveryList()
 {
  // False before init, since the list is only built there.
  return m_recoveryList != null && m_recoveryList.count() > 0;
 }

 long getSenderWaitTime()
 {
  return m_senderWaitTime;
 }

 boolean isRestoring()
 {
  return m_isRestoring;
 }

 void setRestoring(boolean value)
 {
  m_isRestoring = value;
  if ( DEBUG ) debug("setRestoring called; value= "+value);
 }

 /**
  * Forwarded as a disconnect with reason -1 and the exception text.
  */
 void reportException(progress.message.zclient.Connection con,EGeneralException ex)
 {
  if ( m_internalExceptionHandler != null )
  {
   // notify the real connection
   m_internalExceptionHandler.disconnected( con,ex.toString(),-1 );
  }
 }

 /**
  * Synchronized so that taking a sequence number and recording the connection in m_currentConns
  * cannot interleave. The initial connection gets an SFInitialConSupport with no directory and
  * takes no number.
  */
 public synchronized ISaveAndRestoreSupport createSaveAndRestoreSupport
                     ( SFConnection con,
                      boolean initialCon) throws EStoreException
 {
  if ( initialCon )
  {
   return new SFInitialConSupport(this,con);
  }

  SFSaveAndRestoreSupport srSupport = null;

  int cnum = 0;
  cnum = m_nextConnSeqno;
  m_nextConnSeqno++;
  // The name is "Conn" followed by the number written to the fixed width that getDirNum later
  // parses back.
  String sconndir = m_storeDir +  
                    StoreUtil.makeFileName( "Conn",cnum,SFConstants.ZCON_DIR_NAMELEN_INTEGER_PART,null ); 
  try {
  File conndir = new File( sconndir );
  // An existing directory of that name is reused rather than treated as an error.
  if ( !conndir.exists() )
  {
   boolean res = conndir.mkdirs();
   if ( !res )
   {
    if ( DEBUG ) debug("mkdirs failed for "+sconndir);
    throw new EStoreException( 2500,
                               prMessageFormat.format(
                                   prAccessor.getString("CANT_CREATE_DIR"),
                                   new Object[] { new String(sconndir) } ) );
   } else
   {
    if ( DEBUG ) debug("createSaveAndRestoreSupport: created directory: "+sconndir);
   }
  }
  if ( DEBUG ) debug("createSaveAndRestoreSupport: directory exists: "+sconndir);
  RecoveryLog rlog = new RecoveryLog(sconndir,"ClientRecoveryLog",
                                     SFConstants.RLOG_BLOCKSIZE,true );
  
  rlog.setHeader(new SFConnectEvt("","",0L,0));
  StoreMgr storeMgr = createStore( rlog,sconndir );
  if ( DEBUG ) debug("createSaveAndRestoreSupport: created StoreMgr "+sconndir);
  StoreHelper sh = new StoreHelper( rlog,storeMgr,this,m_windowSize,false );
  // Async only when LocalStoreWaitTime gave a positive wait.
  boolean async = m_senderWaitTime > 0L;
  srSupport = new SFSaveAndRestoreSupport( this,con,sh,async );
  // Maps the connection to its directory path, which userDisconnect looks up and
  // recalculateNextConnSeqno scans.
  m_currentConns.appendNoDup( con, sconndir );
  if ( DEBUG ) debug( "createSaveAndRestoreSupport: completed; numcurentConn= "+
                                m_currentConns.count() );
  return srSupport;
  } catch( IOException e )
  {
   if ( DEBUG ) e.printStackTrace();
   // IOException is rethrown as code 2500; the sequence number taken above stays consumed.
   throw new EStoreException( 2500, e.getMessage()  );
  } 

 }


 public ISaveAndRestoreSupport createSaveAndRestoreSupport
               ( SFConnection con ) throws EStoreException
 {
  return createSaveAndRestoreSupport( con,false );
 }

 /**
  * Builds the store for undeliverable messages directly in the client directory, with data files
  * prefixed "E", and replays its recovery log when one is present.
  */
 private void initErrorHandler( RejectionProcessor rejectionProc ) throws EStoreException
 {
  // store directory already reflects the client id
  String errordir = m_storeDir;
  RecoveryLog rlog = null;
  StoreMgr storeMgr = null;
  try {
  File f = new File( errordir );
  if ( !f.exists() )
  {
   boolean res = f.mkdirs();
   if ( !res )
   {
    if ( DEBUG ) debug("mkdirs failed for "+errordir);
    throw new EStoreException( 2500,
                               prMessageFormat.format(
                                   prAccessor.getString("CANT_CREATE_DIR"),
                                   new Object[] { new String(errordir) } ) );
   } else
   {
    if ( DEBUG ) debug("initErrorHandler: created "+errordir);
   }
  }
  if ( DEBUG ) debug("initErrorHandler: errordir exists "+errordir);
  // directory is present
  rlog = new RecoveryLog(errordir,"ClientRecoveryLog",
                       SFConstants.RLOG_BLOCKSIZE,false );
  storeMgr = createStore( rlog,errordir,"E" );
  if ( DEBUG ) debug("initErrorHandler: created StoreMgr "+errordir);
  boolean recovered = false;
  // When a previous log exists, it is read, the store restored from it, then the log switched back
  // to writing and the store reopened for adding and getting, in that order.
  if ( rlog.exists() )
  {
   if ( DEBUG ) debug("initErrorHandler: recovering error store ");
   rlog.beginRead();
   storeMgr.restore( rlog );
   rlog.beginWrite();
   storeMgr.initAdd();
   storeMgr.initGet();
   recovered = true;
  } else
  {
   if ( DEBUG ) debug("initErrorHandler: No recovery log; bypassing recovery ");
  }
  // The handler is told whether an earlier log was replayed.
  m_undelErrorHandler = new UndelMessageHandler( rlog,storeMgr,recovered,rejectionProc );
  if ( DEBUG ) debug("Created ErrorHandler");
  } catch( IOException e )
  {
   if ( DEBUG ) e.printStackTrace();
   // close the log and the store so they can be recovered again
   try {
    // A failure while closing is ignored, so the original IOException is still what the caller
    // sees.
    if ( rlog != null ) rlog.close();
   } catch( IOException ex ) {}
   if ( storeMgr != null ) storeMgr.close();
   throw new EStoreException( 2500, e.getMessage()  );
  }
 }

 /**
  * Only the one-time init runs under the lock; building the connection does not. A test listener
  * is attached only for appIds ending in "$CONNECTION$", and any error loading the factory is
  * swallowed so the connection is still returned.
  */
 public progress.message.zclient.Connection createZConnection(
                String appId,
                Principal principal,
                MessageHandler defaultMessageHandler,
                RejectionProcessor rejectionProc)
               throws EGeneralException, 
                      EDefaultHandlerNotSet, 
                      EInvalidApplicationId, 
                      EInvalidUserId 
 {
  synchronized ( this )
  {
   if ( !m_init )
   {
    init( rejectionProc );
   }
   m_init = true;
  }
  SFConnection con = null;
  con = new SFConnection( appId, principal,
                          defaultMessageHandler, this );
   con.setReconnectInterval(m_reconnectInterval);
   con.setReconnectTimeout(m_reconnectTimeout);

   if ( m_localStoreListenerFactoryClass != null  )
   {
    if ( appId.endsWith( "$CONNECTION$" ) ) 
    {
     try {
      Class clz = Class.forName( m_localStoreListenerFactoryClass );
      ILocalStoreListenerFactory f = (ILocalStoreListenerFactory)clz.newInstance();
      ILocalStoreListener l = f.create( m_jcon );
      con.setLocalStoreListener( l );
     } catch ( Exception e0 ) {}
    }
   } 
  return con;
 }

 /**
  * Order matters: makeRecoveryList fills m_recoveryList created just above, and initErrorHandler
  * calls createStore, which needs m_awm.
  */
 public void init( RejectionProcessor rejectionProc ) throws EStoreException
 {
  m_recoveryList = new IndexedList();
  m_currentConns = new IndexedList();
  makeRecoveryList();
  // one worker thread
  m_awm = new AsyncWorkMgr(SFConstants.NUM_FILEWRITER_THREADS);
  m_awm.init();
  initErrorHandler( rejectionProc );

 }
  /**
   * Filter for makeRecoveryList: keeps names that begin with "Conn".
   */
  public boolean accept(File dir, String name)
  {
   return name.indexOf("Conn") == 0;
  }

 /**
  * Needs init first. The client directory is removed only when empty, so any leftover connection
  * directory keeps it.
  */
 public void cleanup() 
 {
  // shutdown of undel store
  m_undelErrorHandler.shutdown();
  m_awm.shutdown();
  File f = new File(m_storeDir );

  // delete store directory, only if no connections exist,
  //  i.e. list() is empty
  if ( f.exists() )
  {
   String [] dirlist = f.list();
   if ( dirlist != null && dirlist.length == 0 )
   {
    boolean res = f.delete();
    if ( DEBUG )
    {
     if ( res ) debug( "cleanup: deleted "+m_storeDir );
     else       debug( "cleanup: delete failed "+m_storeDir ); 
    }
   } else
   {
    if ( DEBUG ) debug( "cleanup: storedir not deleted "+m_storeDir );
   }
  }
 } // cleanup

 /**
  * Removes the connection's entry; an empty directory is deleted and the next number recomputed,
  * while a non-empty or undeletable one goes on the recovery list under its number.
  */
 public synchronized void userDisconnect(SFConnection con)
 {
  String storeDir = (String)m_currentConns.remove(con).obj;
  if ( DEBUG ) debug( "userDisconnect starting storeDir= "+storeDir+
                      " numcurentConn= "+m_currentConns.count()  );
  if ( storeDir != null )
  {
   File f = new File( storeDir );
   if ( f.exists() )
   {
    String name = f.getName();
    // getDirNum gives 0 when the name's digits do not parse.
    int icnum = getDirNum(name);

    // delete store directory, only if no messages remain
    //  i.e. list() is empty
    String [] dirlist = f.list();
    if ( dirlist != null && dirlist.length == 0 )
    {
      boolean result = f.delete();
      if ( result )
      {
       if ( DEBUG ) debug( "userDisconnect: deleted "+name );
       // check if we can reclaim a connection seqno
       recalculateNextConnSeqno();
      } else
      {
       m_recoveryList.appendNoDup(icnum,f); // add to recovery list as best effort
       if ( DEBUG ) debug( "userDisconnect: delete failed; added to recovery list "+name );
      }
    } else
    {
     m_recoveryList.appendNoDup(icnum,f);  // add to recovery list
     if ( DEBUG ) debug( "userDisconnect: added to recovery list "+name );
    }
   }
  }
  if ( DEBUG ) debug( "userDisconnect completed; numcurrentConn= "+
                      m_currentConns.count()+
                      " numrecoveryList= "+m_recoveryList.count() );
 } // userDisconnect

/**
 * Sets the next number to one above the highest directory number among active connections and the
 * recovery list; for example active 2 and 5 with 3 awaiting recovery gives 6, and none at all
 * gives 1. Both callers hold this object's lock.
 */
private void recalculateNextConnSeqno()
{
  Enumeration enu = m_currentConns.elements();
  int maxdnum = 0;
  while ( enu.hasMoreElements() )
  {
   // The elements are the directory path strings recorded by createSaveAndRestoreSupport.
   String inuseDir = (String) enu.nextElement();
   File f = new File( inuseDir );
   String name = f.getName();
   try
   {
    int dnum = getDirNum(name);
    if ( dnum > maxdnum ) 
    {
     maxdnum = dnum;
    }
   } catch ( NumberFormatException e )
   {
    throw new EAssertFailure("NumberFormatException on "+name); 
   }
  } 
  if ( DEBUG )
  {
   debug("recalculateNextConnSeqNo, after currentConns enum: maxdnum= "+maxdnum);
  }
  enu = m_recoveryList.elements();
  while ( enu.hasMoreElements() )
  {
   File f = (File) enu.nextElement();
   String name = f.getName();
   try
   {
    int dnum = getDirNum(name);
    if ( dnum > maxdnum ) 
    {
     maxdnum = dnum;
    }
   } catch ( NumberFormatException e )
   {
    throw new EAssertFailure("NumberFormatException on "+name); 
   }
  } 
  if ( DEBUG )
  {
   debug("recalculateNextConnSeqNo, after recoverylist enum: maxdnum= "+maxdnum);
  }
  m_nextConnSeqno = maxdnum + 1;
  if ( DEBUG )
  {
   debug("recalculateNextConnSeqNo: m_nextConnSeqno= "+m_nextConnSeqno);
  }
} // recalculateNextConnSeqno

 public void disconnected(SFConnection con, int reason)
 {
 }

 public void setRejectionListener(RejectionListener listener)
 {
  m_undelErrorHandler.setRejectionListener( listener );
 }

 public void setInternalExceptionHandler(SFConnection con)
 {
  m_internalExceptionHandler = con;
 }

 /**
  * Scans the client directory for "Conn" entries in sorted order; empty directories are deleted,
  * the rest are queued for recovery, and the next sequence number is pushed above every queued
  * number. A missing or unreadable directory leaves the list empty.
  */
 private void makeRecoveryList()
 {
  // NOTE Pathname operation
  File dir = new File(m_storeDir);
  if ( !dir.exists() )
  {
   return;
  }
  String [] list = dir.list(this);
  if ( list == null ) return;
  String [] sortedList = list;
  Sorter.sort( sortedList );

  for ( int i =0;i < sortedList.length; i++ )
  {
   int icnum = 0;
   File f = null;
   f = new File( m_storeDir, sortedList[i] );
   if ( f.isDirectory() )
   {
     // icnum must be a valid integer, or do not consider for recovery
     try {
      icnum = getDirNum( sortedList[i] );
     } catch( NumberFormatException e )
     {
       if ( DEBUG ) debug("NumberFormatException on "+sortedList[i] );
       continue;
     }
     // check if directory is empty, if yes delete
     list = f.list();
     if ( list != null && list.length == 0 )
     {
      boolean deleted = f.delete();
      if ( deleted )
      {
       if ( DEBUG ) debug("makeRecoveryList: deleted "+f.getPath() );
       continue;
      }
     }
     // add to recovery list
     if ( DEBUG ) debug("makeRecoveryList: Recovery Required for "+f.getPath());
     m_recoveryList.appendNoDup( icnum,f ); // add directories to recovery list
     // For example, finding a directory numbered 4 while the next number is 1 raises it to 5.
     if ( icnum >= m_nextConnSeqno )
     {
      icnum++;
      m_nextConnSeqno = icnum;  
     }
   }
  }
  if ( DEBUG )
  {
   debug("makeRecoveryList: m_nextConnSeqNo= "+m_nextConnSeqno );
  }
 }

 /**
  * Replays each queued directory through its own MessageRecoveryHandler and deletes it once empty.
  * An ENetworkFailure stops the loop and is rethrown, but the finally block still drops the
  * directories already deleted and recomputes the next number under the lock, so completed work is
  * kept.
  */
 public void onInitialConnection( progress.message.zclient.Connection conn ) 
      throws EGeneralException 
 {
  /////////////////////////////////////////
  // This code is for Recovery only
  /////////////////////////////////////////
  Enumeration enu = m_recoveryList.elements();
  
  Vector recovered = new Vector();
  int totct = m_recoveryList.count();
  try {
  int ct = 0;
  while ( enu.hasMoreElements() )
  {
   File dir =  (File) enu.nextElement();
   MessageRecoveryHandler mr = new MessageRecoveryHandler(this,dir.getPath(),conn);
   ct++;
   if ( DEBUG ) debug( 
              "onInitialConnection Restoring dir "+
               ct+" out of "+totct+"path= "+
               dir.getPath() );
   if ( CALLBACK ) callback( "SaveAndRestoreSupportManager",0,
                             new Object[] { new Integer(ct), 
                                            new Integer(totct) } );

   try {
   mr.recoverMessages();
   String dirname = dir.getName();
   int dirnum = 0;
   try {
    // A name that does not parse leaves dirnum at 0.
    dirnum = getDirNum( dirname );
   } catch ( NumberFormatException e )
   {
    // ignore
   }
   boolean deleted = false;
   if ( dir.exists() )
   {
    String [] dirlist = dir.list();
    if ( dirlist != null && dirlist.length == 0 )
    {
     // Only directories actually deleted are noted; the rest stay on the recovery list for a later
     // attempt.
     boolean result = dir.delete();
     if ( result ) 
     {
      recovered.add( new Integer(dirnum) );
      deleted = true;
     }
    }
   }
   if ( DEBUG )
   {
    if ( deleted )
    {
     debug( "Completed restore of "+dirname+"; Directory marked for deletion" ); 
    } else
    {
     debug( "Completed restore of "+dirname+"; Deletion of directory unsuccessful" ); 
    }
   }
   } catch ( ENetworkFailure enf )
   {
    if ( DEBUG ) debug("Exception during recovery "+enf.toString() );
    throw enf;
   }
  } 
  } finally
  {
   synchronized(this)
   {
    // remove deleted directories from recovery list
    while ( recovered.size() > 0 )
    {
     int dirnum  = ((Integer)recovered.firstElement()).intValue();
     m_recoveryList.remove(dirnum);
     recovered.removeElementAt(0);
    }
    recalculateNextConnSeqno();
   }
  }
 } // onInitialConnection

 /**
  * Connection stores use file prefix "F", apart from the error store's "E".
  */
 StoreMgr createStore( RecoveryLog rlog, String storedir )
                       throws IOException
 {
  return createStore( rlog,storedir,"F" );
 }

 StoreMgr createStore( RecoveryLog rlog, String storedir, String filenamePrefix )
                       throws IOException
 {
  return new StoreMgr( m_awm,rlog,storedir,filenamePrefix,
                              m_maxSFLogFileSize,m_windowSize,m_sizeLimiter );
 }

 /**
  * Reads the fixed-width digits after "Conn"; a parse failure is caught here and gives 0 instead
  * of reaching the caller.
  */
 int getDirNum( String dirname ) throws NumberFormatException
 {
   String cnum;
   int icnum=0;
   try {
    cnum = dirname.substring( "Conn".length(),
                              "Conn".length()+SFConstants.ZCON_DIR_NAMELEN_INTEGER_PART );
    icnum = Integer.parseInt(cnum); 
   } catch ( NumberFormatException e )
   {
    if ( DEBUG ) debug("NumberFormatException on "+dirname );
   }
   return icnum;
 }

  private final class RecoveryThread extends Thread
  {
   RecoveryThread()
   {
    super( "Local Store RecoveryThread" );
   }

   public void run()
   {
   }
  }
}
