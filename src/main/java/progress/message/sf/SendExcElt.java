/*
 * A store element for a send that failed, holding an exception type byte, an error message, an
 * error code and the message itself, written and read back in that order. Empty strings stand in
 * for null on disk: the constructor turns null into "", and readbody turns "" back into null.
 */
package progress.message.sf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import progress.message.msg.IMgram;
import progress.message.msg.MgramFactory;
import progress.message.ps.EInvalidStoreElement;
import progress.message.ps.StoreElement;
import progress.message.util.DebugState;
import progress.message.zclient.EMgramFormatError;

public class SendExcElt extends StoreElement
{

 /**
  * Values stored in m_excType.
  */
 static byte EXC_JMS=0;
 static byte EXC_JMSSECURITY=1;
 byte    m_excType;
 String m_errMsg;
 String m_errCode;
 IMgram  m_msg;

 public SendExcElt()
 {
  if ( DebugState.GLOBAL_DEBUG_ON ) debugName("SendExcElt( ");
 }

 public SendExcElt(byte exctype,String errmsg, String errcode, 
                  IMgram msg)
 {
  if ( DebugState.GLOBAL_DEBUG_ON ) debugName("SendExcElt");
  m_msg = msg;
  m_excType = exctype;
  m_errMsg = errmsg;
  if ( m_errMsg == null ) m_errMsg = "";
  m_errCode = errcode;
  if ( m_errCode == null ) m_errCode = "";
 }

 protected short type() { return SENDEXC_TYPE; }

 protected void writebody(DataOutput out) throws IOException
 {
  out.writeByte( m_excType );
  out.writeUTF( m_errMsg );
  out.writeUTF( m_errCode );
  // The cast requires the stream passed in to also be an OutputStream; readbody likewise casts its
  // input to InputStream.
  m_msg.writeMgramToStream( (OutputStream)out ); 
 }

 String getErrMsg()
 {
  return m_errMsg;
 }

 String getErrCode()
 {
  return m_errCode;
 }

 byte getExcType()
 {
  return m_excType;
 }

 IMgram getMsg()
 {
  return m_msg;
 }

 protected void readbody(DataInput in ) throws IOException,
                                               EInvalidStoreElement 
 {
  m_excType = in.readByte();
  m_errMsg = in.readUTF();
  // After reading, both an original null and an original "" come back as null.
  if ( m_errMsg.equals("") ) m_errMsg = null;
  m_errCode = in.readUTF();
  if ( m_errCode.equals("") ) m_errCode = null;
  try {
  m_msg = MgramFactory.getMgramFactory().createMgram((InputStream)in);
  } catch( EMgramFormatError e )
  {
   throw new EInvalidStoreElement( e.getMessage() );
  }
 }

 protected int sizeBody()
 {
  // An estimate: a fixed 9 bytes plus the character count of each string and the message's network
  // length; for example "timeout", an empty code and a 100-byte message give 9 + 7 + 0 + 100 =
  // 116.
  int size = 9;

  // allow slop for string type overhead
  if ( m_errMsg != null ) size += m_errMsg.length();
  if ( m_errCode != null ) size += m_errCode.length();

  size += m_msg.networkLength();
  return size;
 }

 public String toString()
 {
  return super.toString()+" SendExcElt";
 }

}
